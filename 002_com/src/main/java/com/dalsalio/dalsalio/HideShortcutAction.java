/*
 * Swing action that hides the ShortcutDialog passed to its constructor by calling
 * setVisible(false); the dialog is kept and can be shown again.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class HideShortcutAction extends AbstractAction {
    final ShortcutDialog shortcutDialog;
    HideShortcutAction(ShortcutDialog shortcutDialog) {
        super();
        this.shortcutDialog = shortcutDialog;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        shortcutDialog.setVisible(false);
    }    
}
