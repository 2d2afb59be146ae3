package com.dalsalio.inside;

/** Runs the two-way merge that DalsalioPanel.mergeFiles queued, unless a parent file made it three-way. */
class MergeFilesExitTask implements Runnable {
    private final DalsalioPanel panel;
    MergeFilesExitTask(DalsalioPanel panel) {
        this.panel = panel;
    }
    public void run() {
        if (DalsalioPanel.getDalsalioComp(panel).par_fileName == null && DalsalioPanel.getDalsalioComp(panel).par_Reader == null)
            DalsalioPanel.getDalsalioComp(panel).merge_Action();
    }
}
