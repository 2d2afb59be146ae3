package com.dalsalio.guiffybd;

/**
 * Runs the first file's browse dialog of the FileComboDialog on its own thread.
 */
class FirstChooserThread extends Thread {

	private final FileComboDialog dialog;

	FirstChooserThread(FileComboDialog dialog) {
		this.dialog = dialog;
	}

	public void run() {
		FileComboDialog.showFirstXDialog(dialog);
	}
}
