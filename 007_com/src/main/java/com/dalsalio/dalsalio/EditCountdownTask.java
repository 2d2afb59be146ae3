package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class EditCountdownTask implements Runnable {
    private final DalsalioEditActs editActs;

    EditCountdownTask(DalsalioEditActs editActs) {
        this.editActs = editActs;
    }

    public void run() {
        DalsalioEditActs.getComp(editActs).pendingCount--;
        if(DalsalioEditActs.getComp(editActs).pendingCount > 0) {
            SwingUtilities.invokeLater(this);
            if(ReBu.flag == 0) return;
        }
        DalsalioEditActs.getComp(editActs).editReady = true;
    }
}
