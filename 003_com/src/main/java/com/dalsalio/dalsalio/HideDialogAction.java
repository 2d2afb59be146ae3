/*
 * Swing action that hides the SaveRepDialog given to its constructor each time it fires; the
 * dialog is hidden, not disposed.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class HideDialogAction
              extends AbstractAction
{
    final SaveRepDialog dialog;

    HideDialogAction (final SaveRepDialog dialog1)
    {
        super();
        this.dialog = dialog1;
    }


    public void actionPerformed (final ActionEvent e)
    {
        dialog.setVisible (false);
    }
}
