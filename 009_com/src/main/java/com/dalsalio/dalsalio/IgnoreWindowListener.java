package com.dalsalio.dalsalio;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the Ignore Options dialog acts as Cancel: it is hidden and its Current_* values stay.
 */
public class IgnoreWindowListener extends WindowAdapter {
	public final IgnoreDialog dialog;

	public IgnoreWindowListener(IgnoreDialog dialog) {
		this.dialog = dialog;
	}

	public final void windowClosing(WindowEvent e) {
		dialog.setVisible(false);
	}
}
