package com.dalsalio.dalsalio;

import de.schlichtherle.io.File;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

/**
 * Handles the buttons, radio buttons and combo boxes of a folder combo panel. It tells them apart
 * by the component that fired, through the panel's accessors: the browse buttons open the chooser
 * of their side, the select buttons take the other side's choice, the folder and file radio
 * buttons of a side exclude each other, the compare button checks both paths and closes the open
 * dialog with the compare requested, the close button closes it without.
 * @see FolderComboPanel
 */
class FolderButtonListener implements ActionListener {

    private final FolderComboPanel panel;

    FolderButtonListener(FolderComboPanel panel, Object tag) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        Object src = e.getSource();
        if (src == FolderComboPanel.browseButton1Of(panel)) {
            FolderComboPanel.startChooseFirstPath(panel);
        } else if (src == FolderComboPanel.browseButton2Of(panel)) {
            FolderComboPanel.startChooseSecondPath(panel);
        } else if (src == FolderComboPanel.selectButton1Of(panel)) {
            copySelection(FolderComboPanel.secondComboOf(panel), FolderComboPanel.firstComboOf(panel));
        } else if (src == FolderComboPanel.selectButton2Of(panel)) {
            copySelection(FolderComboPanel.firstComboOf(panel), FolderComboPanel.secondComboOf(panel));
        } else if (src == FolderComboPanel.folderRadio1Of(panel) || src == FolderComboPanel.fileRadio1Of(panel)) {
            FolderComboPanel.folderRadio1Of(panel).setSelected(src == FolderComboPanel.folderRadio1Of(panel));
            FolderComboPanel.fileRadio1Of(panel).setSelected(src == FolderComboPanel.fileRadio1Of(panel));
        } else if (src == FolderComboPanel.folderRadio2Of(panel) || src == FolderComboPanel.fileRadio2Of(panel)) {
            FolderComboPanel.folderRadio2Of(panel).setSelected(src == FolderComboPanel.folderRadio2Of(panel));
            FolderComboPanel.fileRadio2Of(panel).setSelected(src == FolderComboPanel.fileRadio2Of(panel));
        } else if (src == panel.getDefaultButton()) {
            String first = (String) FolderComboPanel.firstComboOf(panel).getSelectedItem();
            String second = (String) FolderComboPanel.secondComboOf(panel).getSelectedItem();
            if (!exists(first, "cd_CantFind1.text") || !exists(second, "cd_CantFind2.text")) {
                return;
            }
            FolderComboPanel.storeFirstFolderPath(panel, first);
            FolderComboPanel.storeSecondFolderPath(panel, second);
            FolderComboPanel.storeCompareHit(panel, true);
            FolderComboPanel.openDialogOf(panel).takedown();
        } else if (src == FolderComboPanel.closeButtonOf(panel)) {
            FolderComboPanel.storeCompareHit(panel, false);
            FolderComboPanel.openDialogOf(panel).takedown();
        }
    }

    // Puts the selection of one combo box into the other.
    private void copySelection(JComboBox from, JComboBox to) {
        Object s = from.getSelectedItem();
        if (s == null) {
            return;
        }
        if (to.getItemCount() == 0) {
            to.addItem(s);
        }
        to.setSelectedItem(s);
    }

    // False, after telling the user, when the path is empty or names nothing.
    private boolean exists(String path, String messageKey) {
        if (path != null && path.length() > 0 && new File(path).exists()) {
            return true;
        }
        JOptionPane.showMessageDialog(FolderComboPanel.parentFrameOf(panel),
            MessageFormat.format(ReBu.grbGet(messageKey), new Object[] { path == null ? "" : path }),
            ReBu.grbGet("cd_OpenError.title"), JOptionPane.ERROR_MESSAGE);
        return false;
    }
}
