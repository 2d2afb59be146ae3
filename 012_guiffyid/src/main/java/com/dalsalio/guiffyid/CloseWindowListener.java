package com.dalsalio.guiffyid;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// Notes when the About dialog is open, and hides it when its window is closed.
class CloseWindowListener extends WindowAdapter {

    private final AboutDialog dialog;

    CloseWindowListener(AboutDialog dialog) {
        this.dialog = dialog;
    }

    public void windowOpened(WindowEvent e) {
        AboutDialog.setOpened(dialog, true);
    }

    public void windowClosing(WindowEvent e) {
        AboutDialog.setOpened(dialog, false);
        dialog.setVisible(false);
    }
}
