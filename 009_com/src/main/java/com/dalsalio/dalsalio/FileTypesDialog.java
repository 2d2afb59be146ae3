/*
 * Builds a dialog where a file filter is picked as a description and an extension, each in its own
 * editable combo box, with Select, New, Remove, OK and Cancel buttons. initLayout fills both
 * combos from the shared Dalsalio lists and attaches listener objects that are handed the dialog
 * itself, so they can reach the public combos and FType_Selt. showDialog runs after construction:
 * it copies Dalsalio.selectedFilter into FType_Selt, selects that entry in both combos, sizes the
 * dialog from font metrics and centres it on its owner.
 */
package com.dalsalio.dalsalio;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Dialog for choosing a file filter. Both combos are filled from Dalsalio.filterNames and
 * Dalsalio.filterExtensions in index order, so entry i of each belongs to the same filter.
 */
public class FileTypesDialog extends JDialog
{

    /**
     * Public so the listeners handed this dialog can reach the combos; both are editable, so their
     * shown text can be typed in rather than picked from the list.
     */
    public JComboBox FileTypesExts;
    public JComboBox FileTypesDesc;
    /**
     * Index of the filter selected on opening; it stays 0 until showDialog copies
     * Dalsalio.selectedFilter into it.
     */
    public int FType_Selt = 0;

    public FileTypesDialog(Frame owner, boolean modal)
    {
        // The title comes from the td_title key; the layout, combo contents included, is built
        // once here and not again on each showDialog call.
        super(owner, MessageBundle.getString("td_title"), modal);
        initLayout();
    }

    private final void initLayout()
    {
        setVisible(false);
        GridBagLayout gridbag = new GridBagLayout();
        getContentPane().setLayout(gridbag);
        // One GridBagConstraints object is reused for every cell, so any field not reset keeps its
        // last value; anchor 18 is NORTHWEST and fill 0 is NONE.
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.anchor = 18;
        c.fill = 0;
        JLabel label = new JLabel(MessageBundle.getString("td_descr"));
        gridbag.setConstraints(label, c);
        getContentPane().add(label);
        c.gridx = 1;
        c.gridy = 0;
        c.gridwidth = 3;
        c.gridheight = 1;
        c.anchor = 18;
        // Fill 2 is HORIZONTAL, stretching the description combo across columns 1 to 3.
        c.fill = 2;

        this.FileTypesDesc = new JComboBox();
        FileTypesDesc.setEditable(true);
        int i = 0;
        final int j = Dalsalio.filterNames.size();
        for ( ; i < j; i++)
        {
            // Each element is cast to String, so a non-String entry in filterNames throws
            // ClassCastException here.
            final String filterName = (String)Dalsalio.filterNames.elementAt(i);
            this.FileTypesDesc.addItem(filterName);
        }

        gridbag.setConstraints(FileTypesDesc, c);
        getContentPane().add(this.FileTypesDesc);

        c.gridx = 0;
        c.gridy = 1;
        c.gridwidth = 4;
        c.gridheight = 1;
        c.fill = 1;
        // A blank label spanning all four columns with fill 1 (BOTH) gives vertical space between
        // the description and extension rows.
        JLabel spacer1 = new JLabel("                                ");
        gridbag.setConstraints(spacer1, c);
        getContentPane().add(spacer1);
        c.gridx = 0;
        c.gridy = 2;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.anchor = 18;
        c.fill = 0;
        label = new JLabel(MessageBundle.getString("td_exts"));
        gridbag.setConstraints(label, c);
        getContentPane().add(label);
        c.gridx = 1;
        c.gridy = 2;
        c.gridwidth = 3;
        c.gridheight = 1;
        c.anchor = 18;
        c.fill = 2;

        this.FileTypesExts = new JComboBox();
        FileTypesExts.setEditable(true);
        int k = 0;
        final int l = Dalsalio.filterExtensions.size();

        for(; k < l; k++)
        {
            final String filterExtension = (String)Dalsalio.filterExtensions.elementAt(k);
            this.FileTypesExts.addItem(filterExtension);
        }

        gridbag.setConstraints(FileTypesExts, c);
        getContentPane().add(this.FileTypesExts);

        // The item listeners are attached only after both combos are filled: addItem on an empty
        // combo selects its first entry and fires an item event, which would otherwise reach these
        // listeners during construction.
        FileTypesDescListener CCD = new FileTypesDescListener(this);
        this.FileTypesDesc.addItemListener(CCD);

        FileTypesExtsListener CCS = new FileTypesExtsListener(this);
        this.FileTypesExts.addItemListener(CCS);

        c.gridx = 0;
        c.gridy = 3;
        c.gridwidth = 4;
        c.gridheight = 1;
        c.fill = 1;
        JLabel spacer1b = new JLabel("                                ");
        gridbag.setConstraints(spacer1b, c);
        getContentPane().add(spacer1b);

        c.gridx = 0;
        c.gridy = 4;
        c.gridwidth = 4;
        c.gridheight = 1;
        c.fill = 1;
        JLabel spacer2 = new JLabel("                                ");
        gridbag.setConstraints(spacer2, c);
        getContentPane().add(spacer2);

        c.gridx = 0;
        c.gridy = 5;
        c.gridwidth = 4;
        c.gridheight = 1;
        // Ipadx 50 makes the button panel at least 50 pixels wider than its minimum width, and
        // anchor 15 (SOUTH) keeps it at the bottom of its cells.
        c.ipadx = 50;
        c.anchor = 15;
        c.fill = 1;
        Container panel1 = new JPanel();
        // One FileTypesButtonListener is shared by all five buttons; each button sets its own
        // action command: Select, New, Remove, OK or Cancel.
        FileTypesButtonListener myListen1 = new FileTypesButtonListener(this);
        JButton btnS = new JButton(MessageBundle.getString("td_sel"));
        btnS.addActionListener(myListen1);
        btnS.setActionCommand("Select");
        panel1.add(btnS);
        // Space-filled labels act as gaps between buttons, since a JPanel's default FlowLayout
        // lays its children side by side.
        JLabel lbl2 = new JLabel("                ");
        panel1.add(lbl2);
        JButton btnN = new JButton(MessageBundle.getString("td_new"));
        btnN.addActionListener(myListen1);
        btnN.setActionCommand("New");
        panel1.add(btnN);
        JLabel lbl3 = new JLabel("                ");
        panel1.add(lbl3);
        JButton btnR = new JButton(MessageBundle.getString("td_rem"));
        btnR.addActionListener(myListen1);
        btnR.setActionCommand("Remove");
        panel1.add(btnR);
        gridbag.setConstraints(panel1, c);
        getContentPane().add(panel1);
        panel1.add(btnR);

        c.gridx = 0;
        c.gridy = 6;
        c.gridwidth = 4;
        c.gridheight = 1;
        c.ipadx = 50;
        c.anchor = 15;
        c.fill = 1;
        Container panel2 = new JPanel();

        JButton btnOK = new JButton(MessageBundle.getString("td_okbut"));

        btnOK.addActionListener(myListen1);
        btnOK.setActionCommand("OK");
        panel2.add(btnOK);
        JLabel lbl5 = new JLabel("            ");
        panel2.add(lbl5);

        JButton btnCA = new JButton(MessageBundle.getString("td_cabut"));
        btnCA.addActionListener(myListen1);
        btnCA.setActionCommand("Cancel");
        panel2.add(btnCA);
        gridbag.setConstraints(panel2, c);

        getContentPane().add(panel2);

        // Pressing Enter in the dialog fires OK.
        getRootPane().setDefaultButton(btnOK);

        FileTypesWindowListener myListen = new FileTypesWindowListener(this);
        addWindowListener(myListen);

    }

    /**
     * The size follows the current font: four widths of a sample string plus 20, and twelve line
     * heights plus 40; with a 16-pixel line height the height is 12 × 16 + 40 = 232.
     */
    public final Dimension getPreferredSize()
    {
        FontMetrics fm = getFontMetrics(getFont());
        final int width = 4 * fm.stringWidth("FileTypes Description");
        final int height = 12 * fm.getHeight();
        return new Dimension(width + 20, height+40);
    }

    public final void showDialog()
    {
        // One index selects both combos, so each list must hold more than Dalsalio.selectedFilter
        // entries. An index at or past either size, or below -1, makes setSelectedIndex throw
        // IllegalArgumentException. The item listeners fire on this reselection.
        FType_Selt = Dalsalio.selectedFilter;
        this.FileTypesDesc.setSelectedIndex(this.FType_Selt);
        this.FileTypesExts.setSelectedIndex(this.FType_Selt);
        // The size is applied before getBounds is read, so the centring below uses it.
        setSize(getPreferredSize());
        final Rectangle p = getParent().getBounds();
        final Rectangle s = getBounds();
        // With an owner at x 100 and width 800 and a dialog width of 400, x is 100 + (800 − 400) /
        // 2 = 300; a dialog larger than its owner gets a negative offset and overhangs it.
        setLocation(p.x + (p.width - s.width) / 2, p.y + (p.height - s.height) / 2);
        super.setVisible(true);
    }

}
