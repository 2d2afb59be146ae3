/*
 * Builds a find dialog with a search text field, Up and Down direction radio buttons, a case
 * checkbox, and Find and Cancel buttons. The controls are public fields, and FindButtonListener
 * and FindWindowListener are each handed the dialog, so they can read them. showDialog resets no
 * control; it only sizes the dialog from font metrics, centres it on its owner and shows it, so
 * entries stay as they were left when the same instance is opened again.
 */
package com.dalsalio.dalsalio;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class FindDialog extends JDialog
{
    public FindDialog(Frame owner, boolean modal)
    {
        super(owner, ReBu.grbGet("nd_title"), modal);
        initLayout();
    }

    private final void initLayout()
    {
        GridBagLayout gridbag = new GridBagLayout();
        getContentPane().setLayout(gridbag);
        // The constraints object is reused cell by cell, so unchanged fields carry over; anchor 18
        // is NORTHWEST.
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.anchor = 18;
        JLabel label1 = new JLabel(ReBu.grbGet("nd_find"));
        gridbag.setConstraints(label1, c);
        getContentPane().add(label1);
        this.Find_what = new JTextField("", 16);
        c.gridx = 1;
        c.gridy = 0;
        c.gridwidth = 2;
        c.gridheight = 1;
        // The text field spans columns 1 and 2 and sits at the top right of that area (anchor 12,
        // NORTHEAST).
        c.anchor = 12;
        gridbag.setConstraints(this.Find_what, c);
        getContentPane().add(this.Find_what);
        c.gridx = 0;
        c.gridy = 1;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.anchor = 18;
        JLabel lbl2 = new JLabel(ReBu.grbGet("nd_direct"));
        gridbag.setConstraints(lbl2, c);
        getContentPane().add(lbl2);
        c.gridx = 0;
        c.gridy = 2;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.anchor = 18;
        // Trailing spaces widen the Up button and with it column 0, which pushes the Down button
        // further right.
        this.dirUp = new JRadioButton((new StringBuffer(String.valueOf(ReBu.grbGet("nd_up")))).append("         ").toString());
        gridbag.setConstraints(this.dirUp, c);
        getContentPane().add(this.dirUp);
        c.gridx = 1;
        c.gridy = 2;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.anchor = 18;
        this.dirDn = new JRadioButton(ReBu.grbGet("nd_dn"));
        // Down is the default direction; the ButtonGroup below lets only one of the two be
        // selected at a time.
        this.dirDn.setSelected(true);
        gridbag.setConstraints(this.dirDn, c);
        getContentPane().add(this.dirDn);
        ButtonGroup bg1 = new ButtonGroup();
        bg1.add(this.dirUp);
        bg1.add(this.dirDn);
        c.gridx = 0;
        // Rows 3 and 4 hold nothing, and empty GridBagLayout rows take no height, so the checkbox
        // sits right under the radio buttons; anchor 16 is SOUTHWEST.
        c.gridy = 5;
        c.gridwidth = 2;
        c.gridheight = 1;
        c.anchor = 16;
        this.checkCase = new JCheckBox(ReBu.grbGet("nd_case"));
        gridbag.setConstraints(this.checkCase, c);
        getContentPane().add(this.checkCase);
        c.gridx = 2;
        c.gridy = 1;
        c.gridwidth = 1;
        // The Find button spans rows 1 and 2 in column 2, at the right edge (anchor 13, EAST).
        c.gridheight = 2;
        c.anchor = 13;
        FindButtonListener myListen = new FindButtonListener(this);
        JButton btnNext = new JButton(ReBu.grbGet("nd_next"));
        btnNext.addActionListener(myListen);
        btnNext.setActionCommand("Find");
        gridbag.setConstraints(btnNext, c);
        getContentPane().add(btnNext);
        // Only gridx, gridy and anchor change here, so Cancel keeps gridheight 2 and covers rows 6
        // and 7, anchored SOUTHEAST (14).
        c.gridx = 2;
        c.gridy = 6;
        c.anchor = 14;
        JButton btnCancel = new JButton(ReBu.grbGet("nd_cabut"));
        btnCancel.addActionListener(myListen);
        btnCancel.setActionCommand("Can");
        gridbag.setConstraints(btnCancel, c);
        getContentPane().add(btnCancel);
        // Enter triggers Find rather than Cancel.
        getRootPane().setDefaultButton(btnNext);
        FindWindowListener myListen2 = new FindWindowListener(this);
        addWindowListener(myListen2);
    }

    public final Dimension getPreferredSize()
    {
        FontMetrics fm = getFontMetrics(getFont());
        // Width is five sample-string widths plus 20; height is nine line heights plus 20.
        int width = 5 * fm.stringWidth("Find what: .....");
        int height = 9 * fm.getHeight();
        return new Dimension(width + 20, height + 20);
    }

    public final void showDialog()
    {
        // The size is applied before the bounds are read, so the centring uses it.
        setSize(getPreferredSize());
        Rectangle p = getParent().getBounds();
        Rectangle s = getBounds();
        setLocation(p.x + (p.width - s.width) / 2, p.y + (p.height - s.height) / 2);
        super.setVisible(true);
    }

    /**
     * Public so the listeners given this dialog can read the search text, the direction and the
     * case choice.
     */
    public JTextField Find_what;
    public JRadioButton dirUp;
    public JRadioButton dirDn;
    public JCheckBox checkCase;
}
