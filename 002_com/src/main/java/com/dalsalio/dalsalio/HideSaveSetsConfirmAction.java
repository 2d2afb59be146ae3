/*
 * Swing action that hides the SaveSetsConfirm it was built with by calling setVisible(false); the
 * object stays referenced here and can be shown again later.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class HideSaveSetsConfirmAction extends AbstractAction {
    final SaveSetsConfirm saveSetsConfirm;
    HideSaveSetsConfirmAction(SaveSetsConfirm saveSetsConfirm) {
        super();
        this.saveSetsConfirm = saveSetsConfirm;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        saveSetsConfirm.setVisible(false);
    }    
}
