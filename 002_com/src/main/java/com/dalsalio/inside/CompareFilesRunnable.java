/*
 * Looks up the frame's comp on each call, clears its Compare_Act_Next field, then calls
 * Compare_Action with false.
 */
package com.dalsalio.inside;

/** Runs the file compare that DalsalioFrame.compareFiles queued. */
class CompareFilesRunnable implements Runnable {

    private final DalsalioFrame frame;

    CompareFilesRunnable(DalsalioFrame frame) {
        this.frame = frame;
    }

    public void run() {
        DalsalioFrame.getComp(frame).Compare_Act_Next = null;
        DalsalioFrame.getComp(frame).Compare_Action(false);
    }
}
