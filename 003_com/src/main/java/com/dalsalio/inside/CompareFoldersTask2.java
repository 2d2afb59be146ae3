/*
 * Starts the queued folder compare on the panel's DalsalioComp: fileDirCompare is enabled before
 * Dir_CompSel_Action runs on that comp.
 */
package com.dalsalio.inside;

/** Runs the folder compare that DalsalioPanel.compareFolders queued. */
class CompareFoldersTask2 implements Runnable {
    private final DalsalioPanel panel;
    CompareFoldersTask2(DalsalioPanel panel) {
        this.panel = panel;
    }
    public void run() {
        DalsalioPanel.getDalsalioComp(panel).fileDirCompare.setEnabled(true);
        DalsalioPanel.getDalsalioComp(panel).Dir_CompSel_Action();
    }
}
