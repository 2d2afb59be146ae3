/*
 * Clears compareHit through the dialog's static accessor before hiding it, so the caller of
 * showFileCombo treats the dialog as cancelled.
 */
package com.dalsalio.guiffybd;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Escape in the FileComboDialog: cancels it.
 */
class EscapeKeyAction2 implements ActionListener {

	private final FileComboDialog dialog;

	EscapeKeyAction2(FileComboDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		FileComboDialog.setCompareHit(dialog, false);
		dialog.setVisible(false);
	}
}
