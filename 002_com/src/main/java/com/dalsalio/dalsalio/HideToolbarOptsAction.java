/*
 * Swing action that hides the ToolbarOptsDialog passed to its constructor by calling
 * setVisible(false); the dialog is kept and can be shown again later.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class HideToolbarOptsAction extends AbstractAction {
    final ToolbarOptsDialog toolbarOptsDialog;
    HideToolbarOptsAction(ToolbarOptsDialog toolbarOptsDialog) {
        super();
        this.toolbarOptsDialog = toolbarOptsDialog;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        toolbarOptsDialog.setVisible(false);
    }    
}
