package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * Runs the folder compare of a recent folder pair picked from the recent-folders menu.
 */
public final class SecDirListener implements ActionListener {

    public final DalsalioComp comp;

    public SecDirListener(DalsalioComp c) {
        this.comp = c;
    }

    public final void actionPerformed(ActionEvent e) {
        // Unsaved merge edits are dropped only on Yes.
        if (DalsalioComp.merge_Is_Dirty) {
            if (JOptionPane.showConfirmDialog(comp.pcom, ReBu.grbGet("cd_MergeFile.text"),
                    ReBu.grbGet("cd_MergeFile.title"), JOptionPane.YES_NO_OPTION,
                    JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
                return;
            }
            DalsalioComp.merge_Is_Dirty = false;
        }
        // The action command holds the first path; the item text is the label plus the second.
        JMenuItem item = (JMenuItem) e.getSource();
        String first = e.getActionCommand();
        String second = item.getText().substring(ReBu.grbGet("mi_2ndit.text").length());
        comp.compareDirs(first, second);
    }
}
