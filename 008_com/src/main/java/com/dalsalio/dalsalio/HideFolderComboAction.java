/*
 * Hides the folder combo dialog whenever this action fires, using setVisible(false) so the same
 * dialog instance can be shown again later.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

// hides the Folder Combo Dialog

final class HideFolderComboAction extends AbstractAction
{
    private final FolderComboDialog dialog;

    HideFolderComboAction(FolderComboDialog dialog)
    {
	this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent ev)
    {
	dialog.setVisible(false);
    }
}
