package com.dalsalio.dalsalio;

import java.awt.Frame;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

/**
 * Tabbed open dialog: tab 0 picks the files (FileComboPanel, in the given compare or merge
 * mode), tab 1 the folders (FolderComboPanel). The panels keep the choice and their buttons
 * close the dialog (takedown); Escape hides it.
 */
public class TabdOpenDialog extends JDialog {

    public TabdOpenDialog(Frame frame, boolean modal, DalsalioComp comp, String mode) {
        super(frame, ReBu.grbGet("mi_FOpen.text"), modal);
        FileComboPanel fileComboPanel = new FileComboPanel(frame, mode, comp, this);
        FolderComboPanel folderComboPanel = new FolderComboPanel(frame, comp, this);
        JTabbedPane tabbedPane = new JTabbedPane();
        tabbedPane.addTab(ReBu.grbGet("mi_FOpen.text"), fileComboPanel);
        tabbedPane.addTab(ReBu.grbGet("mi_CompD.text"), folderComboPanel);
        getContentPane().add(tabbedPane);
        getRootPane().setDefaultButton(fileComboPanel.getDefaultButton());
        getRootPane().registerKeyboardAction(new HideTabdOpenAction(this),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

    /** Closes the dialog (a panel's compare, merge or close button). */
    public void takedown() {
        setVisible(false);
    }
}
