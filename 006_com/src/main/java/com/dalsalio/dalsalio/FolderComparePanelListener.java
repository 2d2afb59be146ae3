package com.dalsalio.dalsalio;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JRadioButton;

/**
 * Listener of the FolderComparePanel (folder compare tab of the TabdOptsDialog). Each pair of
 * radio buttons acts as one choice, and choosing it enables its text field; the check box before
 * the two compare radio buttons enables them, as showFoco sets them up. Of the panel's buttons
 * (apply, OK, cancel, in the order it adds them, as StylePanel's) apply and OK store the choices in
 * the panel, where DalsalioSideActs reads them once the dialog is closed; OK and cancel close it.
 */
class FolderComparePanelListener implements ActionListener {

    private final FolderComparePanel panel;

    FolderComparePanelListener(FolderComparePanel panel, Object tag) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == FolderComparePanel.getIafeTrueRadio(panel) || source == FolderComparePanel.getIafeFalseRadio(panel)) {
            choose((JRadioButton) source, FolderComparePanel.getIafeTrueRadio(panel), FolderComparePanel.getIafeFalseRadio(panel));
            FolderComparePanel.getIgfsField(panel).setEnabled(true);
        }
        if (source == FolderComparePanel.getIateTrueRadio(panel) || source == FolderComparePanel.getIateFalseRadio(panel)) {
            choose((JRadioButton) source, FolderComparePanel.getIateTrueRadio(panel), FolderComparePanel.getIateFalseRadio(panel));
            FolderComparePanel.getIgtsField(panel).setEnabled(true);
        }
        if (source == FolderComparePanel.getCbxbRadio(panel) || source == FolderComparePanel.getCtxtRadio(panel))
            choose((JRadioButton) source, FolderComparePanel.getCbxbRadio(panel), FolderComparePanel.getCtxtRadio(panel));
        boolean compare = FolderComparePanel.getCbxbCheck(panel).isSelected();
        FolderComparePanel.getCbxbRadio(panel).setEnabled(compare);
        FolderComparePanel.getCtxtRadio(panel).setEnabled(compare);
        if (!(source instanceof JButton)) return;
        int index = Arrays.asList(((Component) source).getParent().getComponents()).indexOf(source);
        if (index <= 1) {
            FolderComparePanel.storeIgss(panel, FolderComparePanel.getIgssField(panel).getText());
            FolderComparePanel.storeIgfs(panel, FolderComparePanel.getIgfsField(panel).getText());
            FolderComparePanel.storeIgts(panel, FolderComparePanel.getIgtsField(panel).getText());
            FolderComparePanel.storeIafe(panel, FolderComparePanel.getIafeTrueRadio(panel).isSelected());
            FolderComparePanel.storeIate(panel, FolderComparePanel.getIateTrueRadio(panel).isSelected());
            FolderComparePanel.storeMdat(panel, FolderComparePanel.getMdatCheck(panel).isSelected());
            FolderComparePanel.storeFsiz(panel, FolderComparePanel.getFsizCheck(panel).isSelected());
            FolderComparePanel.storeCbxb(panel, compare && FolderComparePanel.getCbxbRadio(panel).isSelected());
            FolderComparePanel.storeCtxt(panel, compare && FolderComparePanel.getCtxtRadio(panel).isSelected());
            FolderComparePanel.storeSubf(panel, FolderComparePanel.getSubfCheck(panel).isSelected());
            FolderComparePanel.storeSyml(panel, FolderComparePanel.getSymlCheck(panel).isSelected());
        }
        if (index >= 1) FolderComparePanel.getOptsDialog(panel).takedown();
    }

    /** Selects the chosen radio button of a pair and clears the other. */
    private static void choose(JRadioButton chosen, JRadioButton first, JRadioButton second) {
        first.setSelected(chosen == first);
        second.setSelected(chosen == second);
    }
}
