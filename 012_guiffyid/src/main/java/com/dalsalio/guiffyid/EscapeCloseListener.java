package com.dalsalio.guiffyid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Escape closes the Image Info dialog without an OK.
class EscapeCloseListener implements ActionListener {

    private final ImageInfoDialog dialog;

    EscapeCloseListener(ImageInfoDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        ImageInfoDialog.setOkHit(dialog, false);
        dialog.setVisible(false);
    }
}
