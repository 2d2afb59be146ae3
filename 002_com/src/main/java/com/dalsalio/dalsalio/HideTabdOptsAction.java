/*
 * Swing action that hides the TabdOptsDialog it was built with by calling setVisible(false); the
 * dialog is kept, so it can be shown again.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class HideTabdOptsAction extends AbstractAction {
    final TabdOptsDialog tabdOptsDialog;
    HideTabdOptsAction(TabdOptsDialog tabdOptsDialog) {
        super();
        this.tabdOptsDialog = tabdOptsDialog;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        tabdOptsDialog.setVisible(false);
    }    
}
