/*
 * Swing action that hides the toolbar options dialog passed to it; setVisible(false) keeps the
 * dialog instance so it can be shown again.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final
class HideToolbarOptsDialogAction extends AbstractAction {
    private final ToolbarOptsDialog dialog;
    HideToolbarOptsDialogAction(ToolbarOptsDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.setVisible(false);
    }
}
