package com.dalsalio.dalsalio;

import java.awt.Frame;
import java.awt.Rectangle;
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

    private JTabbedPane tabbedPane;
    private FileComboPanel fileComboPanel;
    private FolderComboPanel folderComboPanel;

    public TabdOpenDialog(Frame frame, boolean modal, DalsalioComp comp, String mode) {
        super(frame, ReBu.grbGet("mi_FOpen.text"), modal);
        fileComboPanel = new FileComboPanel(frame, mode, comp, this);
        folderComboPanel = new FolderComboPanel(frame, comp, this);
        tabbedPane = new JTabbedPane();
        tabbedPane.addTab(ReBu.grbGet("mi_FOpen.text"), fileComboPanel);
        tabbedPane.addTab(ReBu.grbGet("mi_CompD.text"), folderComboPanel);
        getContentPane().add(tabbedPane);
        getRootPane().setDefaultButton(fileComboPanel.getDefaultButton());
        getRootPane().registerKeyboardAction(new HideTabdOpenAction(this),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

    public FileComboPanel getFileComboPanel() {
        return fileComboPanel;
    }

    public FolderComboPanel getFolderComboPanel() {
        return folderComboPanel;
    }

    public JTabbedPane getTabbedPane() {
        return tabbedPane;
    }

    public void setTab(int index) {
        tabbedPane.setSelectedIndex(index);
        getRootPane().setDefaultButton(index == 0 ? fileComboPanel.getDefaultButton() : folderComboPanel.getDefaultButton());
    }

    /** Shows the panels' paths, centres the dialog on its owner and shows it (modal: returns when it closes). */
    public void showTabdOpen() {
        fileComboPanel.showFileCombo();
        folderComboPanel.showFolderCombo();
        pack();
        Rectangle parentBounds = getParent().getBounds();
        Rectangle ourBounds = getBounds();
        setLocation(parentBounds.x + (parentBounds.width - ourBounds.width) / 2,
                parentBounds.y + (parentBounds.height - ourBounds.height) / 2);
        setVisible(true);
    }

    /** Closes the dialog (a panel's compare, merge or close button). */
    public void takedown() {
        setVisible(false);
    }
}
