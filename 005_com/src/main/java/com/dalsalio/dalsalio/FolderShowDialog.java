/*
 * Keeps seven show flags apart from the seven check boxes that display them. A caller sets the
 * flags, calls showDialog to copy them into the boxes and open the dialog, then reads them back
 * with the getters. While the dialog is open, its OK/Cancel listener reaches the boxes and flags
 * through the static accessors at the end. All controls sit in one GridBagLayout column, built
 * once in the constructor.
 */
package com.dalsalio.dalsalio;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * Folder Show options: what a folder compare shows (sub-folders, details, default font) and
 * which entries (matching, added, deleted, changed). OK keeps the check boxes' states
 * (FolderShowDialogListener), Cancel and Escape keep the old ones.
 */
public class FolderShowDialog extends JDialog {

    /**
     * The dialog's result; each flag is false until its setter runs.
     */
    private boolean showSubs, showDets, showDfon, showMats, showAdds, showDels, showChgs;

    /**
     * Refilled from the flags on every showDialog, so edits made before an earlier Cancel are
     * dropped.
     */
    private JCheckBox subsBox, detsBox, dfonBox, matsBox, addsBox, delsBox, chgsBox;

    /**
     * Kept as a field so it can be the default button and take focus in showDialog.
     */
    private JButton okButton;

    public FolderShowDialog(Frame frame, boolean modal) {
        super(frame, ReBu.grbGet("fs_title"), modal);
        buildLayout();
    }

    private void buildLayout() {
        GridBagLayout gbl = new GridBagLayout();
        getContentPane().setLayout(gbl);
        GridBagConstraints gbc = new GridBagConstraints();
        // gridy starts at RELATIVE (-1) and addBox raises it before each use, so the first box
        // lands on row 0, the seventh on row 6 and the button panel on row 7.
        gbc.gridx = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(2, 10, 2, 10);
        subsBox = addBox(gbl, gbc, "fs_subs");
        detsBox = addBox(gbl, gbc, "fs_dets");
        dfonBox = addBox(gbl, gbc, "fs_dfon");
        gbc.insets = new Insets(12, 10, 2, 10);
        matsBox = addBox(gbl, gbc, "fs_mats");
        gbc.insets = new Insets(2, 10, 2, 10);
        addsBox = addBox(gbl, gbc, "fs_adds");
        delsBox = addBox(gbl, gbc, "fs_dels");
        chgsBox = addBox(gbl, gbc, "fs_chgs");

        // One listener serves both buttons and tells them apart by the "OK" and "Cancel" action
        // commands.
        FolderShowDialogListener listener = new FolderShowDialogListener(this, null);
        JPanel buttons = new JPanel();
        okButton = new JButton(ReBu.grbGet("fs_okbut"));
        okButton.setActionCommand("OK");
        okButton.addActionListener(listener);
        buttons.add(okButton);
        JButton cancel = new JButton(ReBu.grbGet("fs_cabut"));
        cancel.setActionCommand("Cancel");
        cancel.addActionListener(listener);
        buttons.add(cancel);
        gbc.gridy++;
        gbc.anchor = GridBagConstraints.SOUTH;
        gbc.insets = new Insets(12, 10, 6, 10);
        gbl.setConstraints(buttons, gbc);
        getContentPane().add(buttons);

        // Enter presses OK.
        getRootPane().setDefaultButton(okButton);
        // Escape works while any control in the window has focus, not only the focused button.
        getRootPane().registerKeyboardAction(new FolderDialogCloseAction(this),
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * Reuses the shared constraints object; this works because setConstraints stores a copy, so
     * the later gridy++ does not move boxes already added.
     */
    private JCheckBox addBox(GridBagLayout gbl, GridBagConstraints gbc, String key) {
        JCheckBox box = new JCheckBox(ReBu.grbGet(key));
        gbc.gridy++;
        gbl.setConstraints(box, gbc);
        getContentPane().add(box);
        return box;
    }

    /** Shows the current settings and waits (modal) until OK, Cancel or Escape. */
    public void showDialog() {
        // Loads the boxes from the flags each time, so the boxes start from the last kept result.
        subsBox.setSelected(showSubs);
        detsBox.setSelected(showDets);
        dfonBox.setSelected(showDfon);
        matsBox.setSelected(showMats);
        addsBox.setSelected(showAdds);
        delsBox.setSelected(showDels);
        chgsBox.setSelected(showChgs);
        // pack must run before centring, because the position uses the packed width and height.
        pack();
        Rectangle pr = getParent().getBounds();
        // Centres on the parent: a parent at x 100 and 800 wide with a 300-wide dialog gives x =
        // 100 + 250 = 350.
        setLocation(pr.x + (pr.width - getWidth()) / 2, pr.y + (pr.height - getHeight()) / 2);
        okButton.requestFocus();
        // On a modal dialog this call blocks until the dialog is hidden.
        setVisible(true);
    }

    /**
     * Call these before showDialog; they set what the boxes will show.
     */
    public void setShowSubs(boolean b) { showSubs = b; }
    public void setShowDets(boolean b) { showDets = b; }
    public void setShowDfon(boolean b) { showDfon = b; }
    public void setShowMats(boolean b) { showMats = b; }
    public void setShowAdds(boolean b) { showAdds = b; }
    public void setShowDels(boolean b) { showDels = b; }
    public void setShowChgs(boolean b) { showChgs = b; }

    /**
     * Read these after showDialog returns to get the kept choices.
     */
    public boolean isShowSubs() { return showSubs; }
    public boolean isShowDets() { return showDets; }
    public boolean isShowDfon() { return showDfon; }
    public boolean isShowMats() { return showMats; }
    public boolean isShowAdds() { return showAdds; }
    public boolean isShowDels() { return showDels; }
    public boolean isShowChgs() { return showChgs; }

    // Access for FolderShowDialogListener: the boxes and settings in dialog order.
    static JCheckBox getFirstShowBox(FolderShowDialog d) { return d.subsBox; }
    static JCheckBox getSecondShowBox(FolderShowDialog d) { return d.detsBox; }
    static JCheckBox getThirdShowBox(FolderShowDialog d) { return d.dfonBox; }
    static JCheckBox getFourthShowBox(FolderShowDialog d) { return d.matsBox; }
    static JCheckBox getFifthShowBox(FolderShowDialog d) { return d.addsBox; }
    static JCheckBox getSixthShowBox(FolderShowDialog d) { return d.delsBox; }
    static JCheckBox getSeventhShowBox(FolderShowDialog d) { return d.chgsBox; }

    /**
     * Static writers of the result flags, taking the dialog as a parameter.
     */
    static void setFirstShow(FolderShowDialog d, boolean b) { d.showSubs = b; }
    static void setSecondShow(FolderShowDialog d, boolean b) { d.showDets = b; }
    static void setThirdShow(FolderShowDialog d, boolean b) { d.showDfon = b; }
    static void setFourthShow(FolderShowDialog d, boolean b) { d.showMats = b; }
    static void setFifthShow(FolderShowDialog d, boolean b) { d.showAdds = b; }
    static void setSixthShow(FolderShowDialog d, boolean b) { d.showDels = b; }
    static void setSeventhShow(FolderShowDialog d, boolean b) { d.showChgs = b; }
}
