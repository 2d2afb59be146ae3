/*
 * Swing action that hides the TabdOpenDialog passed to its constructor by calling
 * setVisible(false); the dialog is kept and can be shown again.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class HideTabdOpenAction extends AbstractAction {
    final TabdOpenDialog tabdOpenDialog;
    HideTabdOpenAction(TabdOpenDialog tabdOpenDialog) {
        super();
        this.tabdOpenDialog = tabdOpenDialog;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        tabdOpenDialog.setVisible(false);
    }    
}
