package com.dalsalio.dalsalio;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JRootPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

/**
 * Tabbed options dialog of DalsalioSideActs: tabs 0 ignore (IgnorePanel), 1 show (ShowPanel),
 * 2 compare/merge (CompareMergePanel), 3 folder compare (FolderComparePanel) and 4 folder show
 * (FolderShowPanel). SideActs fills the panels from the hub, opens the dialog on a tab with setTab
 * and showTabdOpts, and after it closes takes the panels' values. A panel's OK or Cancel closes it.
 */
public class TabdOptsDialog extends JDialog {

    private JTabbedPane tabbedPane;
    private IgnorePanel ignorePanel;
    private ShowPanel showPanel;
    private CompareMergePanel compareMergePanel;
    private FolderComparePanel folderComparePanel;
    private FolderShowPanel folderShowPanel;
    /** Folder show settings the folder show tab's default button restores. */
    private boolean fshoSubs, fshoArcs, fshoDetails, fshoDefaultFont, fshoMats, fshoAdds, fshoDels, fshoChgs;

    public TabdOptsDialog(Frame frame, boolean modal, DalsalioComp comp) {
        super(frame, ReBu.grbGet("zd_title"), modal);
        ignorePanel = new IgnorePanel(frame, comp, this);
        showPanel = new ShowPanel(frame, comp, this);
        compareMergePanel = new CompareMergePanel(frame, comp, this);
        folderComparePanel = new FolderComparePanel(frame, comp, this);
        folderShowPanel = new FolderShowPanel(frame, comp, this);
        tabbedPane = new JTabbedPane();
        tabbedPane.addTab(ReBu.grbGet("mi_Igno-.text"), ignorePanel);
        tabbedPane.addTab(ReBu.grbGet("mi_Show-.text"), showPanel);
        tabbedPane.addTab(ReBu.grbGet("mi_Bifo-.text"), compareMergePanel);
        tabbedPane.addTab(ReBu.grbGet("mi_Foco-.text"), folderComparePanel);
        tabbedPane.addTab(ReBu.grbGet("mi_Fsho-.text"), folderShowPanel);
        tabbedPane.addChangeListener(new TabdOptsTabChangeListener(this));
        getContentPane().add(tabbedPane);
        getRootPane().setDefaultButton(ignorePanel.getDefaultButton());
        getRootPane().registerKeyboardAction(new HideTabdOptsAction(this),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

    public IgnorePanel getIgnoreDialog() {
        return ignorePanel;
    }

    public ShowPanel getShowDialog() {
        return showPanel;
    }

    public CompareMergePanel getCompareMergeDialog() {
        return compareMergePanel;
    }

    public FolderComparePanel getFolderCompareDialog() {
        return folderComparePanel;
    }

    public FolderShowPanel getFolderShowDialog() {
        return folderShowPanel;
    }

    public JTabbedPane getTabbedPane() {
        return tabbedPane;
    }

    public void setTab(int index) {
        tabbedPane.setSelectedIndex(index);
    }

    /** Puts the panels' values into their fields, centres the dialog on its owner and shows it (modal: returns when it closes). */
    public void showTabdOpts() {
        ignorePanel.showIgnore();
        showPanel.showShow();
        compareMergePanel.showBifo();
        folderComparePanel.showFoco();
        folderShowPanel.showFsho();
        pack();
        Rectangle parentBounds = getParent().getBounds();
        Rectangle ourBounds = getBounds();
        setLocation(parentBounds.x + (parentBounds.width - ourBounds.width) / 2,
                parentBounds.y + (parentBounds.height - ourBounds.height) / 2);
        setVisible(true);
    }

    /** Closes the dialog (a panel's OK or Cancel); SideActs then reads the panels. */
    public void takedown() {
        setVisible(false);
    }

    public void disposeFolderShowDialog() {
        takedown();
    }

    /** After the folder show tab's OK: the options go back to DalsalioSideActs, which opened the dialog. */
    public void openTabdPrefs() {
        takedown();
    }

    /** The folder show settings the hub starts with. */
    public void setDefaultFsho() {
        fshoSubs = false;
        fshoArcs = false;
        fshoDetails = false;
        fshoDefaultFont = false;
        fshoMats = true;
        fshoAdds = true;
        fshoDels = true;
        fshoChgs = true;
    }

    public boolean getFshoSubs() { return fshoSubs; }
    public boolean getFshoArcs() { return fshoArcs; }
    public boolean getFshoDetails() { return fshoDetails; }
    public boolean getFshoDefaultFont() { return fshoDefaultFont; }
    public boolean getFshoMats() { return fshoMats; }
    public boolean getFshoAdds() { return fshoAdds; }
    public boolean getFshoDels() { return fshoDels; }
    public boolean getFshoChgs() { return fshoChgs; }

    static JTabbedPane getTabPane(TabdOptsDialog dialog) {
        return dialog.tabbedPane;
    }

    static JRootPane rootPaneOf(TabdOptsDialog dialog) {
        return dialog.getRootPane();
    }

    static IgnorePanel getFirstTabPanel(TabdOptsDialog dialog) {
        return dialog.ignorePanel;
    }

    static ShowPanel getSecondTabPanel(TabdOptsDialog dialog) {
        return dialog.showPanel;
    }

    static CompareMergePanel getThirdTabPanel(TabdOptsDialog dialog) {
        return dialog.compareMergePanel;
    }

    static FolderComparePanel getFourthTabPanel(TabdOptsDialog dialog) {
        return dialog.folderComparePanel;
    }

    static FolderShowPanel getFifthTabPanel(TabdOptsDialog dialog) {
        return dialog.folderShowPanel;
    }
}
