package com.dalsalio.dalsalio;

/* Shows the native file dialog for the first file of a FileComboPanel off the event thread. */
class FirstFileChooserThread extends Thread {
    final FileComboPanel panel;

    FirstFileChooserThread(FileComboPanel panel) {
        this.panel = panel;
    }

    public void run() {
        FileComboPanel.runFirstXDialog(panel);
    }
}
