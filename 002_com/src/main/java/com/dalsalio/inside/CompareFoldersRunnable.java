/*
 * Switches on the comp's fileDirCompare control before calling Dir_CompSel_Action, so it is
 * enabled by the time that action runs.
 */
package com.dalsalio.inside;

/** Runs the folder compare that DalsalioFrame.compareFolders queued. */
class CompareFoldersRunnable implements Runnable {

    private final DalsalioFrame frame;

    CompareFoldersRunnable(DalsalioFrame frame) {
        this.frame = frame;
    }

    public void run() {
        DalsalioFrame.getComp(frame).fileDirCompare.setEnabled(true);
        DalsalioFrame.getComp(frame).Dir_CompSel_Action();
    }
}
