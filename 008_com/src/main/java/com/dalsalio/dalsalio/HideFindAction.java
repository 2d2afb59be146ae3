/*
 * Hides the find dialog when the action fires, and setVisible(false) keeps the dialog object so it
 * can be shown again.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

// hides the Find Dialog

final class HideFindAction extends AbstractAction
{
    private final FindDialog dialog;

    HideFindAction(FindDialog dialog)
    {
	this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent ev)
    {
	dialog.setVisible(false);
    }
}
