/*
 * Decrements rats on each run and reposts itself with invokeLater while rats is above zero,
 * turning trackEdits on when the countdown finishes.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class RepeatUntilDoneC implements Runnable {
    final DalsalioEditActs editor;

    RepeatUntilDoneC(DalsalioEditActs editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        boolean stopAfterRequeue = (ReBu.flag == 0);
        // Starting from 3, runs leave 2 and 1, which both requeue, then 0, which sets trackEdits.
        DalsalioEditActs.getComp(this.editor).rats--;
        // re-queues itself while the pending count is positive
        if (DalsalioEditActs.getComp(this.editor).rats > 0) {
            SwingUtilities.invokeLater(this);
            if (stopAfterRequeue) {
                return;
            }
        }
        DalsalioEditActs.getComp(this.editor).trackEdits = true;
    }
}
