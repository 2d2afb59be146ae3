/*
 * A Runnable that sets mergScroll_Bar to 0. Both branches of the split_View test set this same
 * bar.
 */
package com.dalsalio.dalsalio;

public final class MergeScrollReset implements Runnable {

        public final DalsalioMerge merge;

        public MergeScrollReset(DalsalioMerge mm) {

            this.merge = mm;

        }


        public final void run() {

            if (!DalsalioMerge.getComp(merge).split_View) {
                DalsalioMerge.getComp(merge).mergScroll_Bar.setValue(0);
            } else {
                DalsalioMerge.getComp(merge).mergScroll_Bar.setValue(0);
            }

        }

}
