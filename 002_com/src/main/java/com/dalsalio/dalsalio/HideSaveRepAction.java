/*
 * Swing action that hides its SaveRepDialog with setVisible(false); the dialog object stays
 * referenced here and can be made visible again.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class HideSaveRepAction extends AbstractAction {
    final SaveRepDialog saveRepDialog;
    HideSaveRepAction(SaveRepDialog saveRepDialog) {
        super();
        this.saveRepDialog = saveRepDialog;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        saveRepDialog.setVisible(false);
    }    
}
