package com.dalsalio.guiffyid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JDialog;

// The OK button of the About and Image Info dialogs: notes the OK and closes the dialog.
class OkButtonListener implements ActionListener {

    private final JDialog dialog;

    OkButtonListener(JDialog dialog, Object unused) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        if (dialog instanceof ImageInfoDialog) {
            ImageInfoDialog.setOkHit((ImageInfoDialog) dialog, true);
        }
        dialog.setVisible(false);
    }
}
