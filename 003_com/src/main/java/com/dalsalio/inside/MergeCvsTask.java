package com.dalsalio.inside;

/** Opens the CVS conflict file that DalsalioPanel.mergeCVSFile queued. */
class MergeCvsTask implements Runnable {
    private final DalsalioPanel panel;
    MergeCvsTask(DalsalioPanel panel) {
        this.panel = panel;
    }
    public void run() {
        DalsalioPanel.getDalsalioComp(panel).Ocvs_Action();
    }
}
