package com.dalsalio.dalsalio;

/**
 * Runs the lazy setup of the component (listeners, dialogs, help) on the event thread.
 */
public final class LazyInitTask implements Runnable {

    public final DalsalioComp comp;

    public LazyInitTask(DalsalioComp c) {
        this.comp = c;
    }

    public final void run() {
        comp.runLazyInit();
    }
}
