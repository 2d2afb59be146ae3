package com.dalsalio.inside;

/** Opens the saved merge file that DalsalioPanel.mergeSMFFile queued. */
class MergeSmfTask implements Runnable {
    private final DalsalioPanel panel;
    MergeSmfTask(DalsalioPanel panel) {
        this.panel = panel;
    }
    public void run() {
        DalsalioPanel.getDalsalioComp(panel).Osav_Action();
    }
}
