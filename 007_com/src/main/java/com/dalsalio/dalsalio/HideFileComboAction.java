/*
 * Swing action that hides its FileComboDialog when performed. It does not dispose the dialog, so
 * the dialog can be shown again later.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class HideFileComboAction extends AbstractAction {
    private final FileComboDialog dialog;

    HideFileComboAction(FileComboDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent actionevent) {
        dialog.setVisible(false);
    }
}
