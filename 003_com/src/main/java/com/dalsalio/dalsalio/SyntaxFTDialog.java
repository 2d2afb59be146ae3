/*
 * Keeps two tables: rows is what OK last kept, and editRows is a fresh copy made by each showSynft
 * that the table model reaches through getRows. One listener serves both buttons: it first ends
 * any open cell edit, then on OK makes editRows the kept rows, while Cancel only hides, so the
 * copy and its edits are dropped. getSynftdata returns rows itself, not a copy, so a caller sees
 * later OK results only by calling it again.
 */
package com.dalsalio.dalsalio;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;

import org.fife.ui.rsyntaxtextarea.SyntaxConstants;

/**
 * Syntax file types: 24 rows of [syntax style, extensions] (the extensions column is editable,
 * extensions separated by spaces). The rows start from the hub's saved syntax types, else from
 * the styles below with the extensions of the hub's own file type table; the product's own
 * table stands nowhere. OK keeps the edited rows, Cancel and Escape drop them.
 */
public class SyntaxFTDialog extends JDialog {

    /**
     * Fallback when the hub has no saved table or a shorter one; a null extensions cell maps no
     * file to that style, since SyntaxFilters skips rows whose second cell is null.
     */
    private static final String[][] DEFAULT_ROWS = {
        { SyntaxConstants.SYNTAX_STYLE_ASSEMBLER_X86, ".a .a86 .asm .inc" },
        { SyntaxConstants.SYNTAX_STYLE_C, ".c .h" },
        { SyntaxConstants.SYNTAX_STYLE_CPLUSPLUS, ".cpp .cxx .hpp .hxx" },
        { SyntaxConstants.SYNTAX_STYLE_CSHARP, null },
        { SyntaxConstants.SYNTAX_STYLE_CSS, null },
        { SyntaxConstants.SYNTAX_STYLE_DELPHI, ".p .pas" },
        { SyntaxConstants.SYNTAX_STYLE_FORTRAN, ".f .f77 .for" },
        { SyntaxConstants.SYNTAX_STYLE_GROOVY, null },
        { SyntaxConstants.SYNTAX_STYLE_HTML, ".htm .html" },
        { SyntaxConstants.SYNTAX_STYLE_JAVA, ".java" },
        { SyntaxConstants.SYNTAX_STYLE_JAVASCRIPT, null },
        { SyntaxConstants.SYNTAX_STYLE_JSP, null },
        { SyntaxConstants.SYNTAX_STYLE_LISP, null },
        { SyntaxConstants.SYNTAX_STYLE_LUA, null },
        { SyntaxConstants.SYNTAX_STYLE_MAKEFILE, null },
        { SyntaxConstants.SYNTAX_STYLE_PERL, ".pl" },
        { SyntaxConstants.SYNTAX_STYLE_PHP, null },
        { SyntaxConstants.SYNTAX_STYLE_PROPERTIES_FILE, null },
        { SyntaxConstants.SYNTAX_STYLE_PYTHON, null },
        { SyntaxConstants.SYNTAX_STYLE_RUBY, null },
        { SyntaxConstants.SYNTAX_STYLE_SQL, null },
        { SyntaxConstants.SYNTAX_STYLE_UNIX_SHELL, null },
        { SyntaxConstants.SYNTAX_STYLE_WINDOWS_BATCH, null },
        { SyntaxConstants.SYNTAX_STYLE_XML, ".xml" } };

    /**
     * Rows kept by the last OK, and the source of each new edit copy.
     */
    private String[][] rows;
    /**
     * Rows the table edits while the dialog is open; after OK this same array becomes rows, so the
     * next showSynft must copy it again.
     */
    private String[][] editRows;
    /**
     * True only when the last close came from OK; reset at each showSynft, and Cancel sets it
     * false.
     */
    private boolean okHit;
    private JTable table;

    public SyntaxFTDialog(Frame frame, boolean modal, DalsalioComp comp) {
        super(frame, modal);
        // A saved table needs at least 24 rows to be used, else the defaults are used whole: 20
        // saved rows are ignored, while 30 are all kept. Copying means edits in the dialog never
        // write into the hub's or the default arrays.
        rows = copyOf(comp.dalsalioSyntaxTypes != null && comp.dalsalioSyntaxTypes.length >= DEFAULT_ROWS.length
                ? comp.dalsalioSyntaxTypes : DEFAULT_ROWS);
        table = new JTable();
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        JPanel buttons = new JPanel();
        final JButton ok = new JButton(ReBu.grbGet("zd_okbut"));
        JButton cancel = new JButton(ReBu.grbGet("zd_cabut"));
        ActionListener listener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Commits a value still in the cell editor to the model before OK keeps editRows.
                if (table.isEditing())
                    table.getCellEditor().stopCellEditing();
                // Cancel passes through here too, setting okHit false.
                okHit = e.getSource() == ok;
                if (okHit)
                    rows = editRows;
                setVisible(false);
            }
        };
        ok.addActionListener(listener);
        cancel.addActionListener(listener);
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        getRootPane().registerKeyboardAction(new HideSyntaxFTAction(this),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

    private static String[][] copyOf(String[][] source) {
        // New row arrays, shared strings; only cells 0 and 1 of each source row are taken.
        String[][] copy = new String[source.length][2];
        for (int i = 0; i < source.length; i++) {
            copy[i][0] = source[i][0];
            copy[i][1] = source[i][1];
        }
        return copy;
    }

    /** The kept rows: [i][0] syntax style, [i][1] its extensions (or null). */
    public String[][] getSynftdata() {
        return rows;
    }

    /** Shows the rows for editing, centred on the owner; modal: returns when OK, Cancel or Escape closes it. */
    public void showSynft() {
        okHit = false;
        // A fresh copy each showing, so edits dropped by an earlier Cancel do not come back.
        editRows = copyOf(rows);
        table.setModel(new SyntaxTableModel(this));
        pack();
        Rectangle pr = getParent().getBounds();
        // pack must have run so getWidth is final; owner at x 100, width 800, dialog width 400
        // gives x 300.
        setLocation(pr.x + (pr.width - getWidth()) / 2, pr.y + (pr.height - getHeight()) / 2);
        setVisible(true);
    }

    public boolean getOKHit() {
        return okHit;
    }

    /**
     * Hands out the rows being edited, not the kept ones.
     */
    static String[][] getRows(SyntaxFTDialog dialog) {
        return dialog.editRows;
    }
}
