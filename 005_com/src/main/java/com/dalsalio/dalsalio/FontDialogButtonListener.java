package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * OK keeps the fonts shown in the three sample fields as the dialog's result; Cancel leaves the
 * result as it was. Both hide the dialog.
 */
public final class FontDialogButtonListener implements ActionListener {

    public final FontDialog dialog;

    public FontDialogButtonListener(FontDialog fd) {
        this.dialog = fd;
    }

    public final void actionPerformed(ActionEvent e) {
        if ("OK".equals(e.getActionCommand())) {
            dialog.current_matchFont = dialog.md.getFont();
            dialog.current_inserFont = dialog.id.getFont();
            dialog.current_deletFont = dialog.dd.getFont();
        }
        dialog.setVisible(false);
    }
}
