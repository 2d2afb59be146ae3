/*
 * Resets the merge component's scroll bars to zero: togpScroll_Bar when split view is off, and
 * guifScroll_Bar when it is on.
 */
package com.dalsalio.dalsalio;

class MergeScrollResetTask2 implements Runnable {

    private final DalsalioMerge merge;

    MergeScrollResetTask2(DalsalioMerge merge) {
        this.merge = merge;
    }

    public void run() {
        if (!DalsalioMerge.getComp(merge).split_View) {
            DalsalioMerge.getComp(merge).togpScroll_Bar.setValue(0);
            // Outside split view the task stops here, unless ReBu.flag is nonzero, in which case
            // guifScroll_Bar is reset too.
            if (ReBu.flag == 0) {
                return;
            }
        }
        DalsalioMerge.getComp(merge).guifScroll_Bar.setValue(0);
    }
}
