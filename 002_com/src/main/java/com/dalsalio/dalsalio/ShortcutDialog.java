/*
 * Two 90-by-2 arrays: shortdata holds the kept slots, and work is the copy that is edited while
 * the dialog shows. showShort copies shortdata into work, the table shows work, and grabbed
 * shortcuts go into work; OK copies work back. Cancel, Escape and the window close only hide the
 * dialog, so shortdata stays as it was. getShortdata returns the array itself, so callers fill it
 * in place before showShort and read it after.
 */
package com.dalsalio.dalsalio;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

/**
 * Shortcut keys dialog: a table of the 90 shortcut slots (action, shortcut). Double-click
 * or Edit grabs a new shortcut for the selected slot (GrabKeyDialog). OK keeps the changes,
 * Cancel and Escape drop them.
 */
public class ShortcutDialog extends JDialog {

    /** Number of shortcut slots: menu items, then the merge button mnemonics (84..89). */
    private static final int SLOTS = 90;

    /**
     * Handed out by getShortdata, so a caller's writes appear at the next showShort.
     */
    private final String[][] shortdata = new String[SLOTS][2];
    private final String[][] work = new String[SLOTS][2];
    /**
     * Cleared at each showShort; only the OK branch sets it.
     */
    private boolean okHit;
    private JTable table;
    private ShortTableModel model;

    public ShortcutDialog(Frame frame, boolean modal, DalsalioComp comp) {
        super(frame, ReBu.grbGet("sc_title"), modal);
        buildLayout();
    }

    /**
     * isCellEditable keeps its default of false, so cells cannot be typed in; shortcuts change
     * only through GrabKeyDialog.
     */
    private class ShortTableModel extends AbstractTableModel {
        public int getRowCount() { return SLOTS; }
        public int getColumnCount() { return 2; }
        public String getColumnName(int col) {
            return ReBu.grbGet(col == 0 ? "sc_action" : "sc_key");
        }
        public Object getValueAt(int row, int col) {
            String s = work[row][col];
            // A slot with no action name shows its 1-based number: row 0 gives "1"; a null
            // shortcut is an empty cell.
            return col == 0 && s == null ? String.valueOf(row + 1) : s;
        }
    }

    private void buildLayout() {
        getContentPane().setLayout(new BorderLayout());
        model = new ShortTableModel();
        table = new JTable(model);
        // Single selection, so editSelected always acts on one slot.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) editSelected();
            }
        });
        JScrollPane scroll = new JScrollPane(table);
        scroll.setPreferredSize(new Dimension(420, 360));
        getContentPane().add(scroll, BorderLayout.CENTER);

        ActionListener listener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String cmd = e.getActionCommand();
                // Edit returns before the hide below, so the dialog stays open.
                if (cmd.equals("Edit")) {
                    editSelected();
                    return;
                }
                if (cmd.equals("OK")) {
                    // Only OK copies the edits back before hiding; Cancel goes straight to the
                    // hide.
                    copy(work, shortdata);
                    okHit = true;
                }
                // Hiding ends the modal wait in showShort.
                setVisible(false);
            }
        };
        JPanel buttons = new JPanel();
        JButton ok = button(buttons, "sd_okbut", "OK", listener);
        button(buttons, "sc_edit", "Edit", listener);
        button(buttons, "sd_cabut", "Cancel", listener);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        getRootPane().registerKeyboardAction(new HideShortcutAction(this),
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    private static JButton button(JPanel panel, String key, String cmd, ActionListener l) {
        JButton b = new JButton(ReBu.grbGet(key));
        b.setActionCommand(cmd);
        b.addActionListener(l);
        panel.add(b);
        return b;
    }

    /**
     * Copies element by element into the existing rows, so shortdata stays the same array that
     * callers hold; both arrays need at least from.length rows.
     */
    private static void copy(String[][] from, String[][] to) {
        for (int i = 0; i < from.length; i++) {
            to[i][0] = from[i][0];
            to[i][1] = from[i][1];
        }
    }

    /** Grabs a new shortcut for the selected slot. */
    private void editSelected() {
        int row = table.getSelectedRow();
        // -1 means no row is selected, and nothing happens.
        if (row < 0) return;
        // The action name comes through the model, so an unnamed slot shows its number in the grab
        // dialog.
        GrabKeyDialog grab = new GrabKeyDialog(this, (String) model.getValueAt(row, 0), work[row][1]);
        grab.showGrab();
        if (grab.isOk()) {
            work[row][1] = grab.getShortcut();
            model.fireTableRowsUpdated(row, row);
        }
        // Disposed only after its result has been read.
        grab.dispose();
    }

    /** Shows the shortcuts and waits (modal); getOKHit tells whether OK closed it. */
    public void showShort() {
        okHit = false;
        // Each showing starts from the kept slots, dropping edits left from a cancelled showing.
        copy(shortdata, work);
        // Tells the table that every row may have changed after the copy.
        model.fireTableDataChanged();
        pack();
        Rectangle pr = getParent().getBounds();
        setLocation(pr.x + (pr.width - getWidth()) / 2, pr.y + (pr.height - getHeight()) / 2);
        setVisible(true);
    }

    public boolean getOKHit() { return okHit; }

    /** The slots: [i][0] the action, [i][1] its shortcut or null. */
    public String[][] getShortdata() { return shortdata; }
}
