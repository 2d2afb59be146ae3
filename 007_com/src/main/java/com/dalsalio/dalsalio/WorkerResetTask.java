/*
 * Hides the progress indicator and sets both dirty flags to false, then validates guifsrak so that
 * its layout is redone after the visibility change.
 */
package com.dalsalio.dalsalio;

class WorkerResetTask implements Runnable {

    private final DalsalioWorker worker;

    WorkerResetTask(DalsalioWorker worker) {
        this.worker = worker;
    }

    public void run() {
        DalsalioWorker.getComp(worker).jifProgress.setVisible(false);
        DalsalioWorker.getComp(worker).fir_Is_Dirty = false;
        DalsalioWorker.getComp(worker).sec_Is_Dirty = false;
        DalsalioWorker.getComp(worker).guifsrak.validate();
    }
}
