package com.dalsalio.guiffyid;

// Picks the first file with the native file dialog, off the event thread.
class OpenFirstAwtDialogThread extends Thread {

    private final FileComboDialog dialog;

    OpenFirstAwtDialogThread(FileComboDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        FileComboDialog.runFirstXFileChooser(dialog);
    }
}
