/*
 * Swing action that hides the SaveSetsDialog given to its constructor. setVisible(false) hides the
 * dialog without disposing of it, so it can be shown again.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class HideSaveSetsDialogAction extends AbstractAction
    {
    private final SaveSetsDialog dialog;
    
    HideSaveSetsDialogAction(SaveSetsDialog dialog)
        {
        this.dialog = dialog;
        } // HideSaveSetsDialogAction()
      
    public void actionPerformed(ActionEvent event)
        {
        dialog.setVisible(false);
        } // actionPerformed()
    } // class HideSaveSetsDialogAction
