/*
 * Builds a dialog of folder-comparison options: four checkboxes, three text fields for skip lists,
 * and OK and Cancel buttons. The caller sets the public Current_ fields; showDialog then copies
 * them into the controls, sizes the dialog from font metrics, centres it on its owner and shows
 * it. FolderCompareButtonListener and FolderCompareWindowListener are handed the dialog, so they
 * can read the controls back.
 */
package com.dalsalio.dalsalio;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class FolderCompareDialog extends JDialog
{

    public FolderCompareDialog(Frame owner, boolean modal)
    {
        super(owner, ReBu.grbGet("dd_title"), modal);
        initLayout();
    }

    private final void initLayout()
    {
        GridBagLayout gridbag = new GridBagLayout();
        getContentPane().setLayout(gridbag);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        // The checkboxes sit on even rows 2 to 8; the odd rows between them hold nothing, and
        // GridBagLayout gives empty rows no height, so those gaps add no space; anchor 16 is
        // SOUTHWEST.
        c.gridy = 2;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.anchor = 16;
        this.checkSubs = new JCheckBox(ReBu.grbGet("dd_subfs"));
        gridbag.setConstraints(this.checkSubs, c);
        getContentPane().add(this.checkSubs);
        c.gridx = 0;
        c.gridy = 4;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.anchor = 16;
        this.checkMdat = new JCheckBox(ReBu.grbGet("dd_igmod"));
        gridbag.setConstraints(this.checkMdat, c);
        getContentPane().add(this.checkMdat);
        c.gridx = 0;
        c.gridy = 6;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.anchor = 16;
        this.checkFsiz = new JCheckBox(ReBu.grbGet("dd_igsiz"));
        gridbag.setConstraints(this.checkFsiz, c);
        getContentPane().add(this.checkFsiz);
        c.gridx = 0;
        c.gridy = 8;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.anchor = 16;
        this.checkCbxb = new JCheckBox(ReBu.grbGet("dd_vmbxb"));
        gridbag.setConstraints(this.checkCbxb, c);
        getContentPane().add(this.checkCbxb);
        c.gridx = 0;
        c.gridy = 9;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.anchor = 18;
        // This blank label in row 9 is the only vertical gap between the checkboxes and the skip
        // lists.
        JLabel spacer2 = new JLabel("              ");
        gridbag.setConstraints(spacer2, c);
        getContentPane().add(spacer2);
        // Row 10: the skip lists (subfolders, file names, file types), each a ';' list.
        c.gridy = 10;
        // Gridwidth 0 is GridBagConstraints.REMAINDER, so the list panel takes the rest of its
        // row.
        c.gridwidth = 0;
        // 17 is GridBagConstraints.WEST.
        c.anchor = 17;
        // Three rows of label and field pairs, with 4 pixels between columns and 2 between rows;
        // GridLayout gives all six cells one size, so labels and fields get equal widths.
        JPanel lists = new JPanel(new GridLayout(3, 2, 4, 2));
        // The call order sets the row order: GridLayout fills left to right, then top to bottom,
        // so each call adds a label and then its field as one row.
        this.fieldIgnoSubs = addListRow(lists, "dd_igsubs");
        this.fieldIgnoFils = addListRow(lists, "dd_igfils");
        this.fieldIgnoTyps = addListRow(lists, "dd_igtyps");
        gridbag.setConstraints(lists, c);
        getContentPane().add(lists);
        c.gridx = 0;
        c.gridy = 11;
        c.gridwidth = 2;
        c.gridheight = 1;
        c.anchor = 15;
        Container panel2 = new JPanel();
        JButton btnOK = new JButton(ReBu.grbGet("dd_okbut"));
        FolderCompareButtonListener myListen = new FolderCompareButtonListener(this);
        btnOK.addActionListener(myListen);
        btnOK.setActionCommand("OK");
        panel2.add(btnOK);
        JButton btnCancel = new JButton(ReBu.grbGet("dd_cabut"));
        btnCancel.addActionListener(myListen);
        btnCancel.setActionCommand("Cancel");
        panel2.add(btnCancel);
        // Gridwidth goes back to REMAINDER, replacing the 2 set above, so the button panel spans
        // the whole last row at the bottom (anchor 15, SOUTH).
        c.gridwidth = 0;
        gridbag.setConstraints(panel2, c);
        getContentPane().add(panel2);
        getRootPane().setDefaultButton(btnOK);
        btnOK.requestFocus();
        btnOK.grabFocus();
        FolderCompareWindowListener myListen2 = new FolderCompareWindowListener(this);
        addWindowListener(myListen2);
    }

    /**
     * Adds the label for key and a 24-column text field to the panel, then returns the field so
     * the caller can keep it.
     */
    private JTextField addListRow(JPanel lists, String key)
    {
        lists.add(new JLabel(ReBu.grbGet(key)));
        JTextField field = new JTextField(24);
        lists.add(field);
        return field;
    }

    public final Dimension getPreferredSize()
    {
        FontMetrics fm = getFontMetrics(getFont());
        // Width is twice the sample-string width plus 20; height is sixteen line heights plus 30.
        int width = 2 * fm.stringWidth("Verify Files Match(byte-by-byte) ///");
        int height = 16 * fm.getHeight();
        return new Dimension(width + 20, height + 30);
    }

    public final void showDialog()
    {
        // The controls are refreshed from the Current_ fields on every call, so edits left from a
        // previous opening are replaced; a null skip-list string leaves its field empty, since
        // JTextField.setText treats null as empty.
        this.checkSubs.setSelected(this.Current_Subs);
        this.checkMdat.setSelected(this.Current_Mdat);
        this.checkFsiz.setSelected(this.Current_Fsiz);
        this.checkCbxb.setSelected(this.Current_Cbxb);
        this.fieldIgnoSubs.setText(this.Current_IgnoSubs);
        this.fieldIgnoFils.setText(this.Current_IgnoFils);
        this.fieldIgnoTyps.setText(this.Current_IgnoTyps);
        // The size is applied before getBounds is read, so the centring uses it.
        setSize(getPreferredSize());
        Rectangle p = getParent().getBounds();
        Rectangle s = getBounds();
        setLocation(p.x + (p.width - s.width) / 2, p.y + (p.height - s.height) / 2);
        super.setVisible(true);
    }

    /**
     * Public option state for the caller to set before showDialog; any left unset is false.
     */
    public boolean Current_Mdat;
    public boolean Current_Fsiz;
    public boolean Current_Cbxb;
    public boolean Current_Subs;
    // Skip lists (';' lists of subfolders, file names, file types), edited in the fields below;
    // the text-content check has no control, so it comes back as it was given.
    public String Current_IgnoSubs;
    public String Current_IgnoFils;
    public String Current_IgnoTyps;
    public boolean Current_Ctxt;
    public JCheckBox checkMdat;
    public JCheckBox checkFsiz;
    public JCheckBox checkCbxb;
    public JCheckBox checkSubs;
    public JTextField fieldIgnoSubs;
    public JTextField fieldIgnoFils;
    public JTextField fieldIgnoTyps;
}
