/*
 * Swing action that hides the EncodDialog it was built with. setVisible(false) hides the dialog
 * without disposing of it, so it can be shown again.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class HideEncodDialogAction extends AbstractAction
    {
    private final EncodDialog dialog;

    HideEncodDialogAction(EncodDialog dialog)
        {
        this.dialog = dialog;
        } // HideEncodDialogAction()

    public void actionPerformed(ActionEvent event)
        {
        dialog.setVisible(false);
        } // actionPerformed()
    } // class HideEncodDialogAction
