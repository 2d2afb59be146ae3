/*
 * Resets the merge scroll bar to 0; the merged and split branches set the same bar, so the view
 * mode does not change the result.
 */
package com.dalsalio.dalsalio;

public final class MergeScrollTopAltTask implements Runnable {

    public MergeScrollTopAltTask() {
    }

    @Override
    public final void run() {
        if (!DalsalioComp.currentInstance.split_View) {
            DalsalioComp.currentInstance.mergScroll_Bar.setValue(0);
        } else {
            DalsalioComp.currentInstance.mergScroll_Bar.setValue(0);
        }
    }
}
