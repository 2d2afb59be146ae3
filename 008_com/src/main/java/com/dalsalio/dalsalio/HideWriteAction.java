package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

// hides the Write Dialog

final class HideWriteAction extends AbstractAction
{
    private final WriteDialog dialog;

    HideWriteAction(WriteDialog dialog)
    {
	this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent ev)
    {
	// remove the dialog from view

	dialog.setVisible(false);
    }
}
