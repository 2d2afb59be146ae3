package com.dalsalio.guiffyid;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// Closing the Image Info dialog's window counts as no OK.
class WindowCloseListener extends WindowAdapter {

    private final ImageInfoDialog dialog;

    WindowCloseListener(ImageInfoDialog dialog) {
        this.dialog = dialog;
    }

    public void windowClosing(WindowEvent e) {
        ImageInfoDialog.setOkHit(dialog, false);
        dialog.setVisible(false);
    }
}
