/*
 * A modal-capable dialog for the ignore options used when comparing and, separately, when merging:
 * case, whitespace, blank lines, a column range and up to six regular expressions. Callers set the
 * public Current_* fields and then call display(), which copies them into the check boxes and text
 * fields, sets which fields are editable and shows the dialog centred on its parent. The
 * constructor builds the components only once. All eight extra check boxes share one
 * IgnoreFieldToggleListener, and both buttons share one IgnoreDialogOkListener that receives the
 * dialog.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

// Summary   
//  Show "Ignore Options" dialog box  
//  
public class IgnoreDialog extends JDialog {
	public boolean Current_Case;
	public boolean Current_Whit;
	/**
	 * First and last column of the ignored range; display() writes each one to its text field only
	 * when it is greater than zero.
	 */
	public int Current_Begi;
	public int Current_Endi;
	public JCheckBox IgnoreCase;
	public JCheckBox IgnoreWhit;
	public JTextField Fld_Begi;
	public JTextField Fld_Endi;
	// The same for blank lines, the column field and the regular expressions, and each option
	// again for merging (4M); IgnoreDialogOkListener stores them on OK.
	public boolean Current_Blan, Current_Fld, Current_Rexp;
	public boolean Current_Case4M, Current_Whit4M, Current_Blan4M, Current_Fld4M, Current_Rexp4M;
	/**
	 * One slot for each of the six ignoreRexs fields; display() fills only the first
	 * Current_RexpCount of them and clears the rest.
	 */
	public String[] Current_Rexps = new String[6];
	public int Current_RexpCount;
	public JCheckBox ignoreCasem, ignoreWhitm, ignoreBlnk, ignoreBlnkm, ignoreFild, ignoreFildm, ignoreRegx, ignoreRegxm;
	public JTextField[] ignoreRexs = new JTextField[6];
	/**
	 * The text fields' normal background colour, taken from Fld_Begi once it has been created.
	 */
	public Color fieldBackground;
	public IgnoreDialog thisdialog = this;

	// Constructor
	//
	//  Parameters :
	//    parent : Parent frame object
	//    modal  : Modal flag.
	public IgnoreDialog(Frame parent, boolean modal) {
		super(parent, ReBu.grbGet("id_title"), modal);
		// The layout is built only here; display() refreshes the values but never rebuilds the
		// components.
		IgnoreDialogLayout pl = new IgnoreDialogLayout();
		pl.buildLayout(IgnoreDialog.this);
	}

	// Class: IgnoreDialogLayout -- Build layout of ignore dialog box.
	//
	class IgnoreDialogLayout {
		IgnoreDialogLayout() {}

		// Summary
		//  Create every component and place it on dialog box.
		//  
		public void buildLayout(IgnoreDialog guffd) {
			// The dialog stays hidden while the components are added.
			setVisible(false);
			JLabel label;
			{
				GridBagLayout gbl = new GridBagLayout();
				getContentPane().setLayout(gbl);
				GridBagConstraints c = new GridBagConstraints();

				c.gridx = 0;
				c.gridy = 0;
				c.gridwidth = 5;
				c.gridheight = 1;
				c.anchor = GridBagConstraints.NORTHWEST;
				guffd.IgnoreCase = new JCheckBox(ReBu.grbGet("id_case"));
				gbl.setConstraints(guffd.IgnoreCase, c);
				getContentPane().add(guffd.IgnoreCase);

				c.gridx = 0;
				c.gridy = 1;
				c.gridwidth = 5;
				c.gridheight = 1;
				guffd.IgnoreWhit = new JCheckBox(ReBu.grbGet("id_white"));
				gbl.setConstraints(guffd.IgnoreWhit, c);
				getContentPane().add(guffd.IgnoreWhit);

				c.gridx = 0;
				c.gridy = 2;
				c.gridwidth = 5;
				c.gridheight = 1;
				c.anchor = GridBagConstraints.NORTHWEST;
				label = new JLabel(ReBu.grbGet("id_field"));
				gbl.setConstraints(label, c);
				getContentPane().add(label);

				c.gridx = 0;
				c.gridy = 3;
				c.gridwidth = 1;
				c.gridheight = 1;
				c.anchor = GridBagConstraints.NORTHWEST;
				label = new JLabel("            ");

				c.gridx = 1;
				c.gridy = 3;
				c.gridwidth = 1;
				c.gridheight = 1;
				c.anchor = GridBagConstraints.NORTHWEST;
				// Three-column field for the first column of the range; Fld_Endi holds the last
				// column.
				guffd.Fld_Begi = new JTextField(3);
				gbl.setConstraints(guffd.Fld_Begi, c);
				getContentPane().add(guffd.Fld_Begi);

				c.gridx = 2;
				c.gridy = 3;
				c.gridwidth = 1;
				c.gridheight = 1;
				c.anchor = GridBagConstraints.NORTHWEST;
				label = new JLabel(ReBu.grbGet("id_thru"));
				gbl.setConstraints(label, c);
				getContentPane().add(label);

				c.gridx = 3;
				c.gridy = 3;
				c.gridwidth = 1;
				c.gridheight = 1;
				c.anchor = GridBagConstraints.NORTHWEST;
				guffd.Fld_Endi = new JTextField(3);
				gbl.setConstraints(guffd.Fld_Endi, c);
				getContentPane().add(guffd.Fld_Endi);

				// The merge boxes stand right of the compare boxes, then the field, blank-line and
				// regular-expression options follow below the columns.
				c.gridwidth = 1;
				guffd.ignoreCasem = new JCheckBox(ReBu.grbGet("id_merge"));
				guffd.ignoreWhitm = new JCheckBox(ReBu.grbGet("id_merge"));
				guffd.ignoreFild = new JCheckBox(ReBu.grbGet("id_fildon"));
				guffd.ignoreFildm = new JCheckBox(ReBu.grbGet("id_merge"));
				guffd.ignoreBlnk = new JCheckBox(ReBu.grbGet("id_blank"));
				guffd.ignoreBlnkm = new JCheckBox(ReBu.grbGet("id_merge"));
				guffd.ignoreRegx = new JCheckBox(ReBu.grbGet("id_regex"));
				guffd.ignoreRegxm = new JCheckBox(ReBu.grbGet("id_merge"));
				JCheckBox[] boxes = { guffd.ignoreCasem, guffd.ignoreWhitm, guffd.ignoreFild, guffd.ignoreFildm,
						guffd.ignoreBlnk, guffd.ignoreBlnkm, guffd.ignoreRegx, guffd.ignoreRegxm };
				// Holds {gridx, gridy} pairs in the same order as boxes; for example ignoreFild
				// goes to {0, 4} and its merge box ignoreFildm to {5, 4}, on the same row.
				int[][] cells = { {5, 0}, {5, 1}, {0, 4}, {5, 4}, {0, 5}, {5, 5}, {0, 6}, {5, 6} };
				// Because all eight boxes share this listener, toggling any of them re-evaluates
				// which fields are editable.
				IgnoreFieldToggleListener ftl = new IgnoreFieldToggleListener(guffd);
				for (int i = 0; i < boxes.length; i++) {
					c.gridx = cells[i][0];
					c.gridy = cells[i][1];
					// Main options in column 0 span five columns, which keeps column 5 free for
					// the one-column merge boxes.
					c.gridwidth = (cells[i][0] == 0) ? 5 : 1;
					gbl.setConstraints(boxes[i], c);
					getContentPane().add(boxes[i]);
					boxes[i].addItemListener(ftl);
				}
				c.gridx = 1;
				c.gridwidth = 4;
				c.fill = GridBagConstraints.HORIZONTAL;
				// The six expression fields fill rows 7 to 12 across columns 1 to 4; fill is reset
				// afterwards so later components do not stretch.
				for (int i = 0; i < 6; i++) {
					c.gridy = 7 + i;
					guffd.ignoreRexs[i] = new JTextField(20);
					gbl.setConstraints(guffd.ignoreRexs[i], c);
					getContentPane().add(guffd.ignoreRexs[i]);
				}
				c.fill = GridBagConstraints.NONE;
				// This must run after Fld_Begi has been created.
				guffd.fieldBackground = guffd.Fld_Begi.getBackground();

				c.gridx = 0;
				c.gridy = 13;
				c.gridwidth = 1;
				c.gridheight = 1;
				c.anchor = GridBagConstraints.NORTHWEST;
				// An empty spacer on row 13 that separates the options from the buttons on row 14.
				label = new JLabel("              ");
				gbl.setConstraints(label, c);
				getContentPane().add(label);

				c.gridx = 0;
				c.gridy = 14;
				// With a width of six, the button panel spans the option columns and the merge
				// column.
				c.gridwidth = 6;
				c.gridheight = 1;
				c.anchor = GridBagConstraints.SOUTH;
				JPanel p = new JPanel();
				// Both buttons use this one listener, which tells them apart by the action
				// commands "OK" and "Cancel".
				IgnoreDialogOkListener gal = new IgnoreDialogOkListener(guffd);
				{
					JButton jb = new JButton(ReBu.grbGet("id_okbut"));
					jb.addActionListener(gal);
					jb.setActionCommand("OK");
					p.add(jb);

					jb = new JButton(ReBu.grbGet("id_cabut"));
					jb.addActionListener(gal);
					jb.setActionCommand("Cancel");
					p.add(jb);
				}
				gbl.setConstraints(p, c);
				getContentPane().add(p);
				// Component 0 is the OK button, so pressing Enter acts as OK.
				getRootPane().setDefaultButton((JButton)p.getComponent(0));
				IgnoreWindowListener fwl = new IgnoreWindowListener(guffd);
				addWindowListener(fwl);
			}
		}
	}

	// Summary 
	//    Override getPreferredSize, return a reasonable size.
	//
	//  Returns:
	//    return reasonable size of this window
	// 	  
	public final Dimension getPreferredSize() {
		Font f = getFont();
		FontMetrics fm = getFontMetrics(f);
		// The width is three times the sample string plus 20, and the height is 20 line heights
		// plus 40; for example, a 150-pixel string and 16-pixel lines give 470 by 360.
		int width = fm.stringWidth("Ignore Whitespace //////////");
		width *= 3;
		int height = fm.getHeight() * 20;
		return new Dimension(width+20, height+40);
	}

	// Summary
	//    Display dialog box, sets position in the center of the parent frame.
	// 	  
	public final void display() {
		// The stored values are copied into the controls each time, so the dialog always opens
		// showing what is currently held.
		IgnoreCase.setSelected(Current_Case);
		IgnoreWhit.setSelected(Current_Whit);
		ignoreCasem.setSelected(Current_Case4M);
		ignoreWhitm.setSelected(Current_Whit4M);
		ignoreBlnk.setSelected(Current_Blan);
		ignoreBlnkm.setSelected(Current_Blan4M);
		ignoreFild.setSelected(Current_Fld);
		ignoreFildm.setSelected(Current_Fld4M);
		ignoreRegx.setSelected(Current_Rexp);
		ignoreRegxm.setSelected(Current_Rexp4M);
		for (int i = 0; i < ignoreRexs.length; i++) {
			// For example, with Current_RexpCount = 2, fields 0 and 1 get the stored expressions
			// and fields 2 to 5 are cleared.
			ignoreRexs[i].setText((Current_Rexps != null && i < Current_RexpCount) ? Current_Rexps[i] : "");
		}
		// Sets which fields are editable, as a click on the boxes does.
		new IgnoreFieldToggleListener(this).itemStateChanged(null);
		// When the value is zero or negative, the field keeps whatever text it already holds.
		if (Current_Begi > 0) {
			Integer n_int = new Integer(Current_Begi);
			Fld_Begi.setText(n_int.toString());

		}
		if (Current_Endi > 0) {		
			Integer n_int = new Integer(Current_Endi);
			Fld_Endi.setText(n_int.toString());
		}
		// The size comes from getPreferredSize() and not from pack().
		setSize(getPreferredSize());
		Rectangle r1 = getParent().getBounds();
		Rectangle r2 = getBounds();
		// Centres the dialog on its parent; for example, a parent at x = 100 with width 800 and a
		// dialog 400 wide gives x = 300.
		setLocation(r1.x+(r1.width-r2.width)/2, r1.y+(r1.height-r2.height)/2);
		// If the dialog was created modal, this call blocks until the dialog is hidden.
		super.setVisible(true);
	}
}
