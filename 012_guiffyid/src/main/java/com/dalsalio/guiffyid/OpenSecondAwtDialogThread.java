package com.dalsalio.guiffyid;

// Picks the second file with the native file dialog, off the event thread.
class OpenSecondAwtDialogThread extends Thread {

    private final FileComboDialog dialog;

    OpenSecondAwtDialogThread(FileComboDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        FileComboDialog.runSecondXFileChooser(dialog);
    }
}
