package com.dalsalio.inside;

/** Runs the two-way merge that DalsalioFrame.mergeFiles queued, unless a parent file made it three-way. */
class MergeFilesFinalRunnable implements Runnable {

    private final DalsalioFrame frame;

    MergeFilesFinalRunnable(DalsalioFrame frame) {
        this.frame = frame;
    }

    public void run() {
        if (DalsalioFrame.getComp(frame).par_fileName == null && DalsalioFrame.getComp(frame).par_Reader == null)
            DalsalioFrame.getComp(frame).merge_Action();
    }
}
