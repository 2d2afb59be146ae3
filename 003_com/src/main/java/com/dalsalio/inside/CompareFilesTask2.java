/*
 * Starts the queued file compare on the panel's DalsalioComp: Compare_Act_Next is cleared first,
 * then Compare_Action runs with false.
 */
package com.dalsalio.inside;

/** Runs the file compare that DalsalioPanel.compareFiles queued. */
class CompareFilesTask2 implements Runnable {
    private final DalsalioPanel panel;
    CompareFilesTask2(DalsalioPanel panel) {
        this.panel = panel;
    }
    public void run() {
        DalsalioPanel.getDalsalioComp(panel).Compare_Act_Next = null;
        DalsalioPanel.getDalsalioComp(panel).Compare_Action(false);
    }
}
