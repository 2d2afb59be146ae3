/*
 * Hides an AboutDialog on any action event, and first sets its return value to true through
 * AboutDialog.setReturnBool when the event's command equals closeCommand.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AboutDialogCloseListener implements ActionListener {
	private AboutDialogCloseListener(final AboutDialog dialog) {
		this.dialog = dialog;
	}

	final AboutDialog dialog;
	
	private static final String closeCommand = "";

	public void actionPerformed(ActionEvent event) {
		final String action;
		action = event.getActionCommand();
		if (action.equals(closeCommand)) AboutDialog.setReturnBool(this.dialog, true);
		this.dialog.setVisible(false);
	}

	/**
	 * The access argument is ignored; this constructor only forwards to the private one.
	 */
	AboutDialogCloseListener(final AboutDialog dialog, final Object access) {
		this(dialog);
	}
}
