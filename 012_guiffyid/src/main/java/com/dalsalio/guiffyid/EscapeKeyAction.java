/*
 * Hides the About dialog when its Escape action fires, after clearing the dialog's opened flag
 * through AboutDialog.setOpened.
 */
package com.dalsalio.guiffyid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Escape closes the About dialog.
class EscapeKeyAction implements ActionListener {

    private final AboutDialog dialog;

    EscapeKeyAction(AboutDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        AboutDialog.setOpened(dialog, false);
        dialog.setVisible(false);
    }
}
