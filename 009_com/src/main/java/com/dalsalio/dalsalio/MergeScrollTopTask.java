package com.dalsalio.dalsalio;

/**
 * Both views reset the same MergScroll_Bar to 0, the top.
 */
public final class MergeScrollTopTask implements Runnable {
    public MergeScrollTopTask() {}
    @Override
    public final void run() {
        if (!Dalsalio.Split_View) {
            Dalsalio.MergScroll_Bar.setValue(0);
        } else {
            Dalsalio.MergScroll_Bar.setValue(0);
        }
    }
}
