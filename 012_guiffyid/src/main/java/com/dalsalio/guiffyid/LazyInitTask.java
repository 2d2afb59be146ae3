package com.dalsalio.guiffyid;

// Finishes the window's set-up (listeners) on the event thread: DalsalioID.doLazyInit.
class LazyInitTask implements Runnable {

    private final DalsalioID id;

    LazyInitTask(DalsalioID id) {
        this.id = id;
    }

    public void run() {
        id.runLazyInit();
    }
}
