/*
 * Resets the top pane's scroll position to 0. It uses togpScroll_Bar in unsplit view and
 * guifScroll_Bar in split view, both reached through DalsalioComp.currentInstance.
 */
package com.dalsalio.dalsalio;

public final class ScrollTopRunnable implements Runnable {
    @Override
    public final void run() {
        if (!DalsalioComp.currentInstance.split_View) DalsalioComp.currentInstance.togpScroll_Bar.setValue(0);
        else DalsalioComp.currentInstance.guifScroll_Bar.setValue(0);
    }
}
