package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

/**
 * Re-queues itself on the event thread until the ready count reaches zero,
 * then marks the component ready.
 */
class ReadyCountdown implements Runnable {
    final DalsalioEditActs editActs;

    ReadyCountdown(DalsalioEditActs editActs) {
        this.editActs = editActs;
    }

    @Override
    public void run() {
        DalsalioEditActs.getComp(editActs).rats--;
        if ( DalsalioEditActs.getComp(editActs).rats > 0 ) {
            SwingUtilities.invokeLater( this );
            if (ReBu.flag == 0) return;
        }
        DalsalioEditActs.getComp(editActs).trackEdits = true;
    }
}
