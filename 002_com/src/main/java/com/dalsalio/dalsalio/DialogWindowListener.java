package com.dalsalio.dalsalio;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

/**
 * Closing a dialog's window hides the dialog, as its Cancel button does.
 */
class DialogWindowListener extends WindowAdapter {

    private final JDialog dialog;

    DialogWindowListener(JDialog dialog) {
        this.dialog = dialog;
    }

    public void windowClosing(WindowEvent e) {
        dialog.setVisible(false);
    }
}
