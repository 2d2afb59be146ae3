/*
 * Closes the folder display options dialog when one of its buttons fires. Only a command matching
 * lookupKey copies the seven checkbox states into the dialog's stored show settings. Every other
 * command closes the dialog and leaves the stored settings as they were. The checkbox getters and
 * setters are static accessors on FolderShowDialog that take the dialog as their first argument.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FolderShowDialogListener implements ActionListener
{
	private final FolderShowDialog dialog;
	/**
	 * Action command that marks a confirming button, built once when the class loads.
	 */
	private static final String lookupKey;
	static
	{
		// Decode the key by XOR-ing each character with a key that repeats every five positions
		char[] buffer = "".toCharArray();
		for (int pos = 0; pos < buffer.length; pos++)
		{
			int x;
			switch (pos % 5)
			{
				case 0:
					x = 0x0000003a;
					break;
				case 1:
					x = 0x0000000f;
					break;
				case 2:
					x = 0x00000056;
					break;
				case 3:
					x = 0x00000046;
					break;
				default:
					x = 0x00000057;
					break;
			}
			buffer[pos] = (char)(buffer[pos] ^ x);
		}
		lookupKey = new String(buffer).intern();
	}

	private FolderShowDialogListener(FolderShowDialog folderShowDialog)
	{
		dialog = folderShowDialog;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		// Compared with equals on the event's command, so a null action command here would throw.
		if(actionevent.getActionCommand().equals(lookupKey))
		{
			// Each setting is read straight from its checkbox at the moment of confirming, so box
			// changes made before this point and then left are what get kept.
			FolderShowDialog.setFirstShow(dialog, FolderShowDialog.getFirstShowBox(dialog).isSelected());
			FolderShowDialog.setSecondShow(dialog, FolderShowDialog.getSecondShowBox(dialog).isSelected());
			FolderShowDialog.setThirdShow(dialog, FolderShowDialog.getThirdShowBox(dialog).isSelected());
			FolderShowDialog.setFourthShow(dialog, FolderShowDialog.getFourthShowBox(dialog).isSelected());
			FolderShowDialog.setFifthShow(dialog, FolderShowDialog.getFifthShowBox(dialog).isSelected());
			FolderShowDialog.setSixthShow(dialog, FolderShowDialog.getSixthShowBox(dialog).isSelected());
			FolderShowDialog.setSeventhShow(dialog, FolderShowDialog.getSeventhShowBox(dialog).isSelected());
		}
		// Runs for every command, so the dialog hides whether or not the settings were applied.
		dialog.setVisible(false);
	}

	FolderShowDialogListener(FolderShowDialog folderShowDialog, FolderShowDialogAccess access)
	{
		this(folderShowDialog);
	}
}
