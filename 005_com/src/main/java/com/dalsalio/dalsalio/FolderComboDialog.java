/*
 * Builds and runs a modal dialog in which the user names two folders, by typing, picking from a
 * history or browsing, and accepts them with OK. buildLayout adds a label and an editable combo
 * for each folder, then the browse buttons and the OK and Cancel row, all wired to one listener.
 * showDialog fills the combos from the histories and last folders and blocks until the dialog is
 * hidden. The caller then reads isOk, the folders and the updated histories. The static helpers
 * text, withFirst and fill are also used by the file dialog.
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
 * Compare Folders dialog: the first and second folder, each typed, picked from its history
 * or browsed for. OK takes both (each must be given) and puts them first in their
 * histories; Cancel and Escape change nothing.
 */
public class FolderComboDialog extends JDialog {

    private String firstDir, secondDir;
    private Vector firstHistory, secondHistory;
    /**
     * True only after OK with both folders given. showDialog clears it before each showing, so
     * Cancel or Escape leaves it false.
     */
    private boolean ok;
    private JComboBox firstCombo, secondCombo;
    private JButton okButton;

    public FolderComboDialog(Frame frame, boolean modal, DalsalioComp comp) {
        super(frame, ReBu.grbGet("mi_CompD.text"), modal);
        buildLayout();
    }

    private void buildLayout() {
        GridBagLayout gbl = new GridBagLayout();
        getContentPane().setLayout(gbl);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(4, 10, 4, 4);
        firstCombo = addRow(gbl, gbc, 0, "mi_1stDi.text");
        secondCombo = addRow(gbl, gbc, 1, "mi_2ndDi.text");

        // The browse buttons are added after this listener exists, because each one is registered
        // with it.
        ActionListener listener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String cmd = e.getActionCommand();
                if (cmd.equals("Browse1")) {
                    browse(firstCombo);
                } else if (cmd.equals("Browse2")) {
                    browse(secondCombo);
                } else if (cmd.equals("OK")) {
                    // The editor text is read, so a path typed but not yet committed counts. An
                    // empty or blank entry beeps and keeps the dialog open.
                    String fir = text(firstCombo), sec = text(secondCombo);
                    if (fir.length() == 0 || sec.length() == 0) {
                        Toolkit.getDefaultToolkit().beep();
                        return;
                    }
                    firstDir = fir;
                    secondDir = sec;
                    // Both histories get the accepted folder in front, without a second copy of
                    // it.
                    firstHistory = withFirst(fir, firstHistory);
                    secondHistory = withFirst(sec, secondHistory);
                    ok = true;
                    setVisible(false);
                } else {
                    // Cancel, and any other command, hides the dialog without changing ok, the
                    // folders or the histories.
                    setVisible(false);
                }
            }
        };
        addBrowse(gbl, gbc, 0, "Browse1", listener);
        addBrowse(gbl, gbc, 1, "Browse2", listener);

        JPanel buttons = new JPanel();
        okButton = new JButton(ReBu.grbGet("dd_okbut"));
        okButton.setActionCommand("OK");
        okButton.addActionListener(listener);
        buttons.add(okButton);
        JButton cancel = new JButton(ReBu.grbGet("dd_cabut"));
        cancel.setActionCommand("Cancel");
        cancel.addActionListener(listener);
        buttons.add(cancel);
        gbc.gridx = 0;
        // Grid row 4 lies below the two folder rows, which use grid rows 0 to 3.
        gbc.gridy = 4;
        gbc.gridwidth = 3;
        gbc.anchor = GridBagConstraints.CENTER;
        gbl.setConstraints(buttons, gbc);
        getContentPane().add(buttons);

        // Enter triggers OK.
        getRootPane().setDefaultButton(okButton);
        getRootPane().registerKeyboardAction(new HideFolderComboAction(this),
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    private JComboBox addRow(GridBagLayout gbl, GridBagConstraints gbc, int row, String key) {
        JLabel label = new JLabel(ReBu.grbGet(key));
        gbc.gridx = 0;
        gbc.gridy = row * 2;
        gbc.gridwidth = 3;
        gbl.setConstraints(label, gbc);
        getContentPane().add(label);
        JComboBox combo = new JComboBox();
        combo.setEditable(true);
        // Fixes the preferred width at that of forty M characters, so long history entries do not
        // widen the dialog.
        combo.setPrototypeDisplayValue("MMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMM");
        gbc.gridy = row * 2 + 1;
        gbc.gridwidth = 2;
        gbl.setConstraints(combo, gbc);
        getContentPane().add(combo);
        return combo;
    }

    private void addBrowse(GridBagLayout gbl, GridBagConstraints gbc, int row, String cmd,
            ActionListener listener) {
        JButton browse = new JButton("...");
        browse.setActionCommand(cmd);
        browse.addActionListener(listener);
        gbc.gridx = 2;
        // Placed in the combo's grid row, in column 2, next to the combo's two columns.
        gbc.gridy = row * 2 + 1;
        gbc.gridwidth = 1;
        gbl.setConstraints(browse, gbc);
        getContentPane().add(browse);
    }

    /** The combo's typed or picked text, trimmed. */
    static String text(JComboBox combo) {
        // getEditor().getItem() returns the editor's current text rather than the selected item; a
        // null item is read as empty.
        Object item = combo.getEditor().getItem();
        return item == null ? "" : item.toString().trim();
    }

    private void browse(JComboBox combo) {
        JFileChooser chooser = new JFileChooser();
        // Only folders can be chosen, and the chooser starts in the typed folder when there is
        // one.
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        String cur = text(combo);
        if (cur.length() > 0)
            chooser.setCurrentDirectory(new File(cur));
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION
                && chooser.getSelectedFile() != null)
            combo.setSelectedItem(chooser.getSelectedFile().getPath());
    }

    /** The history with dir first, then its other entries, each once. */
    static Vector withFirst(String dir, Vector history) {
        // Returns a new Vector and leaves the given history unchanged. 20 is only the initial
        // capacity, so the history is not cut short.
        Vector result = new Vector(20);
        result.addElement(dir);
        if (history != null)
            for (int i = 0; i < history.size(); i++) {
                Object o = history.elementAt(i);
                // contains uses equals, so null entries and repeats of dir or of earlier entries
                // are dropped. For dir b and history a, b, null, a, the result is b, a.
                if (o != null && !result.contains(o))
                    result.addElement(o);
            }
        return result;
    }

    /** Fills the combo (when there is one) with the history and shows dir. */
    static void fill(JComboBox combo, Vector history, String dir) {
        if (combo == null) return;
        // The old items are removed first so that each showing lists the history exactly once.
        combo.removeAllItems();
        if (history != null)
            for (int i = 0; i < history.size(); i++)
                if (history.elementAt(i) != null)
                    combo.addItem(history.elementAt(i));
        // An editable combo shows the given text even when it is not among the items; a null dir
        // shows as empty.
        combo.setSelectedItem(dir == null ? "" : dir);
    }

    /** Shows the folders and waits (modal); isOk tells whether OK closed it. */
    public void showDialog() {
        ok = false;
        fill(firstCombo, firstHistory, firstDir);
        fill(secondCombo, secondHistory, secondDir);
        pack();
        Rectangle pr = getParent().getBounds();
        // Centres the dialog over the parent frame: a parent 800 wide at x 100 and a dialog 400
        // wide give x 300.
        setLocation(pr.x + (pr.width - getWidth()) / 2, pr.y + (pr.height - getHeight()) / 2);
        okButton.requestFocus();
        // Blocks while the modal dialog is up and returns once OK, Cancel or Escape hides it.
        setVisible(true);
    }

    public boolean isOk() { return ok; }
    public void setFirstDir(String dir) { firstDir = dir; }
    public void setSecondDir(String dir) { secondDir = dir; }
    public String getFirstDir() { return firstDir; }
    public String getSecondDir() { return secondDir; }
    public void setFirstHistory(Vector history) { firstHistory = history; }
    public void setSecondHistory(Vector history) { secondHistory = history; }
    /**
     * A missing history comes back as a new empty Vector that is not stored in the dialog.
     */
    public Vector getFirstHistory() { return firstHistory == null ? new Vector() : firstHistory; }
    public Vector getSecondHistory() { return secondHistory == null ? new Vector() : secondHistory; }
}
