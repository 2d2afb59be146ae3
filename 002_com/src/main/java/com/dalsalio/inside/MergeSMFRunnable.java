package com.dalsalio.inside;

/** Opens the saved merge file that DalsalioFrame.mergeSMFFile queued. */
class MergeSMFRunnable implements Runnable {

    private final DalsalioFrame frame;

    MergeSMFRunnable(DalsalioFrame frame) {
        this.frame = frame;
    }

    public void run() {
        DalsalioFrame.getComp(frame).Osav_Action();
    }
}
