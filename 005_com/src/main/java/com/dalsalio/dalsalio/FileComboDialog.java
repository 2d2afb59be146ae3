/*
 * Builds and runs a modal dialog in which the user names two files and, when isOpen is set, a
 * parent file, then closes it with one of four buttons. buildLayout adds a labelled editable combo
 * and a browse button for each file, then the button row, and sends every button to one listener
 * that browses, hides the dialog or hands the command to take. showDialog fills each combo from
 * its history and last path before showing. After it returns, the caller reads the closing button
 * through the is*Selected methods and the paths and histories through the getters. Reading the
 * combo text, reordering the histories and filling the combos are done by FolderComboDialog's
 * static helpers.
 */
package com.dalsalio.dalsalio;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * Open Files dialog: the first and second file (and, when opening, the parent file of a
 * smart merge), each typed, picked from its history or browsed for. Compare, Merge and
 * Smart Merge take the files (each must be given; smart merge needs the parent too when
 * opening) and put them first in their histories; Cancel and Escape change nothing.
 */
public class FileComboDialog extends JDialog {

    /**
     * Fixed at construction; when false the parent row is never built, parentCombo stays null and
     * Smart Merge needs no parent.
     */
    private final boolean isOpen;
    private String firstPath, secondPath, parentPath;
    private Vector firstHistory, secondHistory, parentHistory;
    /**
     * Action command of the button that closed the dialog, or null after Cancel or Escape;
     * showDialog resets it to null before each showing.
     */
    private String chosen;
    private JComboBox firstCombo, secondCombo, parentCombo;
    private JButton compareButton;

    public FileComboDialog(Frame frame, boolean modal, boolean isOpen, DalsalioComp comp) {
        super(frame, ReBu.grbGet("mi_FOpen.text"), modal);
        // isOpen must be set before buildLayout runs, because buildLayout reads it to decide
        // whether to add the parent row.
        this.isOpen = isOpen;
        buildLayout();
    }

    private void buildLayout() {
        GridBagLayout gbl = new GridBagLayout();
        getContentPane().setLayout(gbl);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(4, 10, 4, 4);
        ActionListener listener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String cmd = e.getActionCommand();
                // Only the three browse commands and Cancel are handled here; every other command
                // (Compare, Merge or SmartMerge) goes to take, which stores it as the chosen
                // value.
                if (cmd.equals("Browse1")) browse(firstCombo);
                else if (cmd.equals("Browse2")) browse(secondCombo);
                else if (cmd.equals("Browse3")) browse(parentCombo);
                else if (cmd.equals("Cancel")) setVisible(false);
                else take(cmd);
            }
        };
        // Each row uses two grid rows: the label on row*2 and the combo with its browse button on
        // row*2+1. Three rows therefore fill grid rows 0 to 5.
        firstCombo = addRow(gbl, gbc, 0, "mi_1stFi.text", "Browse1", listener);
        secondCombo = addRow(gbl, gbc, 1, "mi_2ndFi.text", "Browse2", listener);
        if (isOpen)
            parentCombo = addRow(gbl, gbc, 2, "en_parFi", "Browse3", listener);

        JPanel buttons = new JPanel();
        compareButton = button(buttons, "pm_Compare", "Compare", listener);
        button(buttons, "pm_Merge", "Merge", listener);
        button(buttons, "pm_SureMerge", "SmartMerge", listener);
        button(buttons, "od_cabut", "Cancel", listener);
        gbc.gridx = 0;
        // Row 6 lies below the last possible file row, so the buttons sit in the same place
        // whether or not the parent row exists.
        gbc.gridy = 6;
        gbc.gridwidth = 3;
        // The shared constraints are changed only after all rows are added, because setConstraints
        // keeps a copy of the values current at each call.
        gbc.anchor = GridBagConstraints.CENTER;
        gbl.setConstraints(buttons, gbc);
        getContentPane().add(buttons);

        // Enter triggers Compare, the default button.
        getRootPane().setDefaultButton(compareButton);
        getRootPane().registerKeyboardAction(new HideFileComboAction(this),
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    private static JButton button(JPanel panel, String key, String cmd, ActionListener l) {
        JButton b = new JButton(ReBu.grbGet(key));
        b.setActionCommand(cmd);
        b.addActionListener(l);
        panel.add(b);
        return b;
    }

    private JComboBox addRow(GridBagLayout gbl, GridBagConstraints gbc, int row, String key,
            String cmd, ActionListener listener) {
        JLabel label = new JLabel(ReBu.grbGet(key));
        gbc.gridx = 0;
        gbc.gridy = row * 2;
        gbc.gridwidth = 3;
        gbl.setConstraints(label, gbc);
        getContentPane().add(label);
        JComboBox combo = new JComboBox();
        combo.setEditable(true);
        // The combo's width is that of forty M characters, however long the history entries are.
        combo.setPrototypeDisplayValue("MMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMM");
        gbc.gridy = row * 2 + 1;
        gbc.gridwidth = 2;
        gbl.setConstraints(combo, gbc);
        getContentPane().add(combo);
        JButton browse = new JButton("...");
        browse.setActionCommand(cmd);
        browse.addActionListener(listener);
        // The browse button shares grid row row*2+1 with the combo and sits in column 2, to the
        // right of the combo's two columns.
        gbc.gridx = 2;
        gbc.gridwidth = 1;
        gbl.setConstraints(browse, gbc);
        getContentPane().add(browse);
        return combo;
    }

    private void browse(JComboBox combo) {
        JFileChooser chooser = new JFileChooser();
        String cur = FolderComboDialog.text(combo);
        // The chooser opens on the file already typed. Choosing a file replaces the combo text;
        // cancelling the chooser leaves the text as it was.
        if (cur.length() > 0)
            chooser.setSelectedFile(new File(cur));
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION
                && chooser.getSelectedFile() != null)
            combo.setSelectedItem(chooser.getSelectedFile().getPath());
    }

    /** Compare, Merge or SmartMerge: keeps the files when all needed ones are given. */
    private void take(String cmd) {
        String fir = FolderComboDialog.text(firstCombo), sec = FolderComboDialog.text(secondCombo);
        // Without a parent row, the parent text counts as empty.
        String par = parentCombo == null ? "" : FolderComboDialog.text(parentCombo);
        // Only Smart Merge in the open dialog needs the parent. For example, Merge with an empty
        // parent is accepted and leaves parentPath as it was.
        boolean needParent = isOpen && cmd.equals("SmartMerge");
        if (fir.length() == 0 || sec.length() == 0 || (needParent && par.length() == 0)) {
            Toolkit.getDefaultToolkit().beep();
            return;
        }
        firstPath = fir;
        secondPath = sec;
        // Each history is replaced by a new Vector with the path first, so a path chosen earlier
        // moves to the front instead of appearing twice.
        firstHistory = FolderComboDialog.withFirst(fir, firstHistory);
        secondHistory = FolderComboDialog.withFirst(sec, secondHistory);
        // An empty parent does not overwrite a parent path kept from an earlier take or from
        // setParentPath.
        if (par.length() > 0) {
            parentPath = par;
            parentHistory = FolderComboDialog.withFirst(par, parentHistory);
        }
        // chosen is set before hiding because, for a modal dialog, hiding returns control to the
        // caller of showDialog, which reads it at once.
        chosen = cmd;
        setVisible(false);
    }

    /** Shows the files and waits (modal); is*Selected tell which button closed it. */
    public void showDialog() {
        chosen = null;
        FolderComboDialog.fill(firstCombo, firstHistory, firstPath);
        FolderComboDialog.fill(secondCombo, secondHistory, secondPath);
        // fill returns at once when parentCombo is null, as it is when there is no parent row.
        FolderComboDialog.fill(parentCombo, parentHistory, parentPath);
        pack();
        Rectangle pr = getParent().getBounds();
        // Centres the dialog over its parent: for a parent at x 100 that is 800 wide and a dialog
        // 400 wide, x becomes 100 + (800 - 400) / 2 = 300.
        setLocation(pr.x + (pr.width - getWidth()) / 2, pr.y + (pr.height - getHeight()) / 2);
        compareButton.requestFocus();
        // For a modal dialog this call blocks until take, Cancel or Escape hides the dialog.
        setVisible(true);
    }

    /**
     * Each test calls equals on the constant, so a null chosen after Cancel or Escape makes all
     * three false.
     */
    public boolean isCompareSelected() { return "Compare".equals(chosen); }
    public boolean isMergeSelected() { return "Merge".equals(chosen); }
    public boolean isSmartMergeSelected() { return "SmartMerge".equals(chosen); }

    /** Closed by Compare, Merge or Smart Merge with all three files given. */
    public boolean isAccepted() { return chosen != null && parentPath != null; }

    public void setFirstPath(String path) { firstPath = path; }
    public void setSecondPath(String path) { secondPath = path; }
    public void setParentPath(String path) { parentPath = path; }
    public String getFirstPath() { return firstPath; }
    public String getSecondPath() { return secondPath; }
    public String getParentPath() { return parentPath; }

    /** The parent file's name without its folder. */
    public String getParentFileName() {
        // Returns null when no parent path was ever taken or set. Otherwise File.getName keeps
        // only the part after the last separator.
        return parentPath == null ? null : new File(parentPath).getName();
    }

    public void setFirstHistory(Vector history) { firstHistory = history; }
    public void setSecondHistory(Vector history) { secondHistory = history; }
    public void setParentHistory(Vector history) { parentHistory = history; }
    /**
     * When no history was set, these return a fresh empty Vector without storing it, so adding to
     * that Vector does not change the dialog's history.
     */
    public Vector getFirstHistory() { return firstHistory == null ? new Vector() : firstHistory; }
    public Vector getSecondHistory() { return secondHistory == null ? new Vector() : secondHistory; }
    public Vector getParentHistory() { return parentHistory == null ? new Vector() : parentHistory; }
}
