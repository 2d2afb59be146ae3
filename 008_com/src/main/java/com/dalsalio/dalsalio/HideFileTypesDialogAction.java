/*
 * Swing action that hides the file types dialog passed to it; setVisible(false) keeps the dialog
 * instance so it can be shown again.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final
class HideFileTypesDialogAction extends AbstractAction {
    private final FileTypesDialog dialog;
    HideFileTypesDialogAction(FileTypesDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.setVisible(false);
    }
}
