package com.dalsalio.inside;

/** Opens the CVS conflict file that DalsalioFrame.mergeCVSFile queued. */
class MergeCVSRunnable implements Runnable {

    private final DalsalioFrame frame;

    MergeCVSRunnable(DalsalioFrame frame) {
        this.frame = frame;
    }

    public void run() {
        // isaoCVS makes the open take the caller's ccf_pathName instead of asking, as the CLI does
        DalsalioFrame.getComp(frame).isaoCVS = true;
        DalsalioFrame.getComp(frame).Ocvs_Action();
        DalsalioFrame.getComp(frame).isaoCVS = false;
    }
}
