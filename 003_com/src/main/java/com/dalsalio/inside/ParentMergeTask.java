package com.dalsalio.inside;

/** Runs the three-way merge that DalsalioPanel.mergeFiles queued when a parent file is set. */
class ParentMergeTask implements Runnable {
    private final DalsalioPanel panel;
    ParentMergeTask(DalsalioPanel panel) {
        this.panel = panel;
    }
    public void run() {
        DalsalioPanel.getDalsalioComp(panel).Smartmerge_Doit();
    }
}
