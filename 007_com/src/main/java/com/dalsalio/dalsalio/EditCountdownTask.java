/*
 * Counts the comp's rats field down once per event-queue pass and requeues itself while it stays
 * positive. It sets trackEdits once rats reaches zero or below.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class EditCountdownTask implements Runnable {
    private final DalsalioEditActs editActs;

    EditCountdownTask(DalsalioEditActs editActs) {
        this.editActs = editActs;
    }

    public void run() {
        DalsalioEditActs.getComp(editActs).rats--;
        if(DalsalioEditActs.getComp(editActs).rats > 0) {
            SwingUtilities.invokeLater(this);
            // When ReBu.flag is nonzero, trackEdits is set right away even though another pass is
            // queued.
            if(ReBu.flag == 0) return;
        }
        DalsalioEditActs.getComp(editActs).trackEdits = true;
    }
}
