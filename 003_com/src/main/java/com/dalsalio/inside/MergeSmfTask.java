package com.dalsalio.inside;

/** Opens the saved merge file that DalsalioPanel.mergeSMFFile queued. */
class MergeSmfTask implements Runnable {
    private final DalsalioPanel panel;
    MergeSmfTask(DalsalioPanel panel) {
        this.panel = panel;
    }
    public void run() {
        // isaoSMF makes the open take the caller's smf_pathName instead of asking, as the CLI does
        DalsalioPanel.getDalsalioComp(panel).isaoSMF = true;
        DalsalioPanel.getDalsalioComp(panel).Osav_Action();
        DalsalioPanel.getDalsalioComp(panel).isaoSMF = false;
    }
}
