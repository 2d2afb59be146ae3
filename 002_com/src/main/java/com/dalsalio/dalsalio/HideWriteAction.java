/*
 * Swing action that hides its WriteDialog with setVisible(false); the dialog stays referenced here
 * and can be shown again.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class HideWriteAction extends AbstractAction {
    final WriteDialog writeDialog;
    HideWriteAction(WriteDialog writeDialog) {
        super();
        this.writeDialog = writeDialog;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        writeDialog.setVisible(false);
    }    
}
