package com.dalsalio.dalsalio;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Buttons and radio buttons of the compare/merge tab (CompareMergePanel). Its button row holds,
 * in order, the defaults button, Cancel, OK and Help: the defaults button shows the hub's starting
 * settings, OK keeps the shown choice in the panel, OK and Cancel close the options dialog. The two
 * radio buttons exclude each other. The panel's action commands are hidden strings, so the
 * buttons are told apart by their place in the row.
 */
class CompareMergeActionListener implements ActionListener {

    private final CompareMergePanel panel;

    CompareMergeActionListener(CompareMergePanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == CompareMergePanel.onRadioOf(panel)) {
            CompareMergePanel.offRadioOf(panel).setSelected(!CompareMergePanel.onRadioOf(panel).isSelected());
        } else if (source == CompareMergePanel.offRadioOf(panel)) {
            CompareMergePanel.onRadioOf(panel).setSelected(!CompareMergePanel.offRadioOf(panel).isSelected());
        } else if (source == panel.getDefaultButton()) {
            CompareMergePanel.onRadioOf(panel).setSelected(false);
            CompareMergePanel.offRadioOf(panel).setSelected(true);
            CompareMergePanel.extsComboOf(panel).setSelectedIndex(0);
            CompareMergePanel.promoteCheckOf(panel).setSelected(false);
        } else if (source instanceof JButton) {
            Component button = (Component) source;
            int place = button.getParent().getComponentZOrder(button);
            if (place == 2) {
                panel.setOnsw(CompareMergePanel.onRadioOf(panel).isSelected());
                panel.setExts(CompareMergePanel.extsComboOf(panel).getSelectedIndex());
                panel.setPromote(CompareMergePanel.promoteCheckOf(panel).isSelected());
            }
            if (place == 1 || place == 2) {
                CompareMergePanel.optsDialogOf(panel).takedown();
            }
        }
    }
}
