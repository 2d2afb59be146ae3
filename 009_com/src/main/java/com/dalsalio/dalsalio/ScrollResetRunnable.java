package com.dalsalio.dalsalio;

/**
 * Resets the merge scroll bar to the top in both layouts.
 */
public final class ScrollResetRunnable implements Runnable {
    @Override
    public final void run() {
        if (!Dalsalio.Split_View) Dalsalio.MergScroll_Bar.setValue(0);
        else Dalsalio.MergScroll_Bar.setValue(0);
    }
}
