package com.dalsalio.inside;

/** Opens the saved merge file that DalsalioFrame.mergeSMFFile queued. */
class MergeSMFRunnable implements Runnable {

    private final DalsalioFrame frame;

    MergeSMFRunnable(DalsalioFrame frame) {
        this.frame = frame;
    }

    public void run() {
        // isaoSMF makes the open take the caller's smf_pathName instead of asking, as the CLI does
        DalsalioFrame.getComp(frame).isaoSMF = true;
        DalsalioFrame.getComp(frame).Osav_Action();
        DalsalioFrame.getComp(frame).isaoSMF = false;
    }
}
