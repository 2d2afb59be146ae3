/*
 * Sets the shared mergScroll_Bar of DalsalioComp.currentInstance to value 0 when run, in both
 * split and unsplit view.
 */
package com.dalsalio.dalsalio;

public final class ScrollResetRunnable implements Runnable {
    @Override
    public final void run() {
        if (!DalsalioComp.currentInstance.split_View) DalsalioComp.currentInstance.mergScroll_Bar.setValue(0);
        else DalsalioComp.currentInstance.mergScroll_Bar.setValue(0);
    }
}
