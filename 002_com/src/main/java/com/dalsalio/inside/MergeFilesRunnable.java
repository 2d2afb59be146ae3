package com.dalsalio.inside;

/** Runs the three-way merge that DalsalioFrame.mergeFiles queued when a parent file is set. */
class MergeFilesRunnable implements Runnable {

    private final DalsalioFrame frame;

    MergeFilesRunnable(DalsalioFrame frame) {
        this.frame = frame;
    }

    public void run() {
        DalsalioFrame.getComp(frame).Smartmerge_Doit();
    }
}
