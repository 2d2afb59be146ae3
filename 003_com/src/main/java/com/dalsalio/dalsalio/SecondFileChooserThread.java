package com.dalsalio.dalsalio;

/* Shows the native file dialog for the second file of a FileComboPanel off the event thread. */
class SecondFileChooserThread extends Thread {
    final FileComboPanel panel;

    SecondFileChooserThread(FileComboPanel panel) {
        this.panel = panel;
    }

    public void run() {
        FileComboPanel.runSecondXDialog(panel);
    }
}
