package com.dalsalio.guiffyid;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// Closing the file dialog's window cancels it: no compare.
class DialogWindowListener extends WindowAdapter {

    private final FileComboDialog dialog;

    DialogWindowListener(FileComboDialog dialog) {
        this.dialog = dialog;
    }

    public void windowClosing(WindowEvent e) {
        FileComboDialog.setCompareHit(dialog, false);
        dialog.setVisible(false);
    }
}
