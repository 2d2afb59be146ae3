package com.dalsalio.dalsalio;

/**
 * Scrolls the bar of the current layout to the top. It touches a Swing component, so run it on the
 * event thread.
 */
public final class ScrollTopRunnable implements Runnable {
    @Override
    public final void run() {
        if (!Dalsalio.Split_View) Dalsalio.TogpScroll_Bar.setValue(0);
        else Dalsalio.GuifScroll_Bar.setValue(0);
    }
}
