package com.dalsalio.inside;

/** Opens the CVS conflict file that DalsalioPanel.mergeCVSFile queued. */
class MergeCvsTask implements Runnable {
    private final DalsalioPanel panel;
    MergeCvsTask(DalsalioPanel panel) {
        this.panel = panel;
    }
    public void run() {
        // isaoCVS makes the open take the caller's ccf_pathName instead of asking, as the CLI does
        DalsalioPanel.getDalsalioComp(panel).isaoCVS = true;
        DalsalioPanel.getDalsalioComp(panel).Ocvs_Action();
        DalsalioPanel.getDalsalioComp(panel).isaoCVS = false;
    }
}
