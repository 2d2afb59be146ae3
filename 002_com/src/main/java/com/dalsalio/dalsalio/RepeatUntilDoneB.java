/*
 * Counts rats down by one on each run, reposting itself through invokeLater until rats drops to
 * zero or below, and then sets trackEdits on the editor's component.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class RepeatUntilDoneB implements Runnable {
    final DalsalioEditActs editor;

    RepeatUntilDoneB(DalsalioEditActs editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        boolean continueAfterRequeue = (ReBu.flag != 0);
        DalsalioEditActs.getComp(this.editor).rats--;
        // re-queues itself while the pending count is positive
        if (DalsalioEditActs.getComp(this.editor).rats > 0) {
            SwingUtilities.invokeLater(this);
            // The flag is sampled before rats changes; when it is nonzero, the requeued run still
            // sets trackEdits.
            if (!continueAfterRequeue) {
                return;
            }
        }
        DalsalioEditActs.getComp(this.editor).trackEdits = true;
    }
}
