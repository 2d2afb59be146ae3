/*
 * Makes closing the window act as Cancel: the compare flag is cleared, then the dialog is hidden.
 */
package com.dalsalio.guiffybd;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the FileComboDialog's window cancels it.
 */
class WindowCloseListener extends WindowAdapter {

	private final FileComboDialog dialog;

	WindowCloseListener(FileComboDialog dialog) {
		this.dialog = dialog;
	}

	public void windowClosing(WindowEvent e) {
		FileComboDialog.setCompareHit(dialog, false);
		dialog.setVisible(false);
	}
}
