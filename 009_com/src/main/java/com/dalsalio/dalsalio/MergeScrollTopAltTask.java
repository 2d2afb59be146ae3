package com.dalsalio.dalsalio;

/**
 * Both views reset the same MergScroll_Bar to 0, the top.
 */
public final class MergeScrollTopAltTask implements Runnable {

    public MergeScrollTopAltTask() {
    }

    @Override
    public final void run() {
        if (!Dalsalio.Split_View) {
            Dalsalio.MergScroll_Bar.setValue(0);
        } else {
            Dalsalio.MergScroll_Bar.setValue(0);
        }
    }
}
