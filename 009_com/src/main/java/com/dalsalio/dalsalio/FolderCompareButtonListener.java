/*
 * One listener serves both buttons and tells them apart only by the action command, so any command
 * other than exactly OK acts as Cancel.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * OK stores the FolderCompareDialog check boxes into its Current_* fields; OK and Cancel hide it.
 */
public class FolderCompareButtonListener implements ActionListener {
    public final FolderCompareDialog dialog;

    public FolderCompareButtonListener(FolderCompareDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("OK")) {
            dialog.Current_Subs = dialog.checkSubs.isSelected();
            dialog.Current_Mdat = dialog.checkMdat.isSelected();
            dialog.Current_Fsiz = dialog.checkFsiz.isSelected();
            dialog.Current_Cbxb = dialog.checkCbxb.isSelected();
            // The three ignore lists are trimmed before they are stored, so input of blanks only
            // is kept as an empty string; the check boxes are copied as they are.
            dialog.Current_IgnoSubs = dialog.fieldIgnoSubs.getText().trim();
            dialog.Current_IgnoFils = dialog.fieldIgnoFils.getText().trim();
            dialog.Current_IgnoTyps = dialog.fieldIgnoTyps.getText().trim();
        }
        dialog.setVisible(false);
    }
}
