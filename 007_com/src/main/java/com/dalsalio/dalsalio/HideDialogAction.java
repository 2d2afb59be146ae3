/*
 * Swing action that hides its ShowDialog when performed. It does not dispose the dialog, so the
 * dialog can be shown again.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class HideDialogAction extends AbstractAction {
    private final ShowDialog dialog;

    HideDialogAction(ShowDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent actionevent) {
        dialog.setVisible(false);
    }
}
