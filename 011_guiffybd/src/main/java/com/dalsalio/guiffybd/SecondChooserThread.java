package com.dalsalio.guiffybd;

/**
 * Runs the second file's browse dialog of the FileComboDialog on its own thread.
 */
class SecondChooserThread extends Thread {

	private final FileComboDialog dialog;

	SecondChooserThread(FileComboDialog dialog) {
		this.dialog = dialog;
	}

	public void run() {
		FileComboDialog.showSecondXDialog(dialog);
	}
}
