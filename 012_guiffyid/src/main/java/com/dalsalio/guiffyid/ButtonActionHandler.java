/*
 * Routes each button click of a FileComboDialog by its action command: four commands each start a
 * chooser for the first or second file, compare stores both combo boxes' selected items as the
 * file paths and sets the compare flag, and cancel clears that flag; both of these last two hide
 * the dialog, and other commands do nothing.
 */
package com.dalsalio.guiffyid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// The file dialog's buttons, told apart by the action commands the dialog gave them:
// choose the first or second file, compare, or cancel.
class ButtonActionHandler implements ActionListener {

    private final FileComboDialog dialog;

    ButtonActionHandler(FileComboDialog dialog, Object unused) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        String c = e.getActionCommand();
        if (c.equals(FileComboDialog.commandOf(22))) {
            FileComboDialog.runFirstChooser(dialog);
        } else if (c.equals(FileComboDialog.commandOf(29))) {
            FileComboDialog.runFirstXFileChooser(dialog);
        } else if (c.equals(FileComboDialog.commandOf(15))) {
            FileComboDialog.runSecondChooser(dialog);
        } else if (c.equals(FileComboDialog.commandOf(27))) {
            FileComboDialog.runSecondXFileChooser(dialog);
        } else if (c.equals(FileComboDialog.commandOf(20))) {
            // The cast expects the combo boxes to hold Strings; when nothing is selected, the path
            // is set to null.
            FileComboDialog.setFirstFilePath(dialog,
                (String) FileComboDialog.getFirstCombo(dialog).getSelectedItem());
            FileComboDialog.setSecondFilePath(dialog,
                (String) FileComboDialog.getSecondCombo(dialog).getSelectedItem());
            FileComboDialog.setCompareHit(dialog, true);
            dialog.setVisible(false);
        } else if (c.equals(FileComboDialog.commandOf(25))) {
            FileComboDialog.setCompareHit(dialog, false);
            dialog.setVisible(false);
        }
    }
}
