package com.dalsalio.dalsalio;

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
	/**
	 * The caller sets these Current_* values before display(), which copies them into the
	 * controls.
	 */
	public boolean Current_Case;
	public boolean Current_Whit;
	public int Current_Begi;
	public int Current_Endi;
	public JCheckBox IgnoreCase;
	public JCheckBox IgnoreWhit;
	public JTextField Fld_Begi;
	public JTextField Fld_Endi;

	// Constructor
	//
	//  Parameters :
	//    parent : Parent frame object
	//    modal  : Modal flag.
	public IgnoreDialog(Frame parent, boolean modal) {
		super(parent, MessageBundle.getString("id_title"), modal);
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
			// The dialog is built hidden; display() sizes, centers and shows it.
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
				guffd.IgnoreCase = new JCheckBox(MessageBundle.getString("id_case"));
				gbl.setConstraints(guffd.IgnoreCase, c);
				getContentPane().add(guffd.IgnoreCase);

				c.gridx = 0;
				c.gridy = 1;
				c.gridwidth = 5;
				c.gridheight = 1;
				guffd.IgnoreWhit = new JCheckBox(MessageBundle.getString("id_white"));
				gbl.setConstraints(guffd.IgnoreWhit, c);
				getContentPane().add(guffd.IgnoreWhit);

				c.gridx = 0;
				c.gridy = 2;
				c.gridwidth = 5;
				c.gridheight = 1;
				c.anchor = GridBagConstraints.NORTHWEST;
				label = new JLabel(MessageBundle.getString("id_field"));
				gbl.setConstraints(label, c);
				getContentPane().add(label);

				c.gridx = 0;
				c.gridy = 3;
				c.gridwidth = 1;
				c.gridheight = 1;
				c.anchor = GridBagConstraints.NORTHWEST;
				// This spacer label gets no constraints and is never added, so column 0 of row 3
				// stays empty.
				label = new JLabel("            ");

				c.gridx = 1;
				c.gridy = 3;
				c.gridwidth = 1;
				c.gridheight = 1;
				c.anchor = GridBagConstraints.NORTHWEST;
				guffd.Fld_Begi = new JTextField(3);
				gbl.setConstraints(guffd.Fld_Begi, c);
				getContentPane().add(guffd.Fld_Begi);

				c.gridx = 2;
				c.gridy = 3;
				c.gridwidth = 1;
				c.gridheight = 1;
				c.anchor = GridBagConstraints.NORTHWEST;
				label = new JLabel(MessageBundle.getString("id_thru"));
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

				c.gridx = 0;
				c.gridy = 6;
				c.gridwidth = 1;
				c.gridheight = 1;
				c.anchor = GridBagConstraints.NORTHWEST;
				label = new JLabel("              ");
				gbl.setConstraints(label, c);
				getContentPane().add(label);

				c.gridx = 0;
				c.gridy = 7;
				c.gridwidth = 5;
				c.gridheight = 1;
				c.anchor = GridBagConstraints.SOUTH;
				JPanel p = new JPanel();
				IgnoreButtonListener gal = new IgnoreButtonListener(guffd);
				{
					JButton jb = new JButton(MessageBundle.getString("id_okbut"));
					jb.addActionListener(gal);
					jb.setActionCommand("OK");
					p.add(jb);

					jb = new JButton(MessageBundle.getString("id_cabut"));
					jb.addActionListener(gal);
					// Explicit commands let the listener tell OK from Cancel regardless of the
					// localized button text.
					jb.setActionCommand("Cancel");
					p.add(jb);
				}
				gbl.setConstraints(p, c);
				getContentPane().add(p);
				// OK was added first, so component 0 is the default button that Enter triggers.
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
		// For example, a text width of 200 and a line height of 16 give 420 x 200.
		int width = fm.stringWidth("Ignore Whitespace //////////");
		width *= 2;
		int height = fm.getHeight() * 10;
		return new Dimension(width+20, height+40);
	}

	// Summary
	//    Display dialog box, sets position in the center of the parent frame.
	// 	  
	public final void display() {
		IgnoreCase.setSelected(Current_Case);
		IgnoreWhit.setSelected(Current_Whit);
		// Zero or negative values leave the field as it was, so text from an earlier display can
		// remain.
		if (Current_Begi > 0) {
			Integer n_int = new Integer(Current_Begi);
			Fld_Begi.setText(n_int.toString());

		}
		if (Current_Endi > 0) {		
			Integer n_int = new Integer(Current_Endi);
			Fld_Endi.setText(n_int.toString());
		}
		// No pack() here; the size comes only from getPreferredSize().
		setSize(getPreferredSize());
		Rectangle r1 = getParent().getBounds();
		Rectangle r2 = getBounds();
		setLocation(r1.x+(r1.width-r2.width)/2, r1.y+(r1.height-r2.height)/2);
		super.setVisible(true);
	}
}
