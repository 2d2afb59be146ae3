package com.dalsalio.inside;

/** Opens the CVS conflict file that DalsalioFrame.mergeCVSFile queued. */
class MergeCVSRunnable implements Runnable {

    private final DalsalioFrame frame;

    MergeCVSRunnable(DalsalioFrame frame) {
        this.frame = frame;
    }

    public void run() {
        DalsalioFrame.getComp(frame).Ocvs_Action();
    }
}
