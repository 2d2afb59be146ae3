/*
 * Swing action that hides the SaveSetsDialog passed to its constructor by calling
 * setVisible(false); the dialog is kept and can be shown again.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class HideSaveSetsAction extends AbstractAction {
    final SaveSetsDialog saveSetsDialog;
    HideSaveSetsAction(SaveSetsDialog saveSetsDialog) {
        super();
        this.saveSetsDialog = saveSetsDialog;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        saveSetsDialog.setVisible(false);
    }    
}
