package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.List;
import java.awt.Rectangle;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

// Summary  
//  Show font dialog
//  
public class FontDialog extends JDialog {
	public List typeList;						 // Font type list
	public List choiceList;					 // Font choice list
	public JComboBox choiceSize;				 // Font size combo box
	public JCheckBox checkItalics;			 // Italic check button
	public JCheckBox checkBold;				 // Bold check button
	public JTextField md;			 // Same line sample
	public JTextField id;			 // Gap line sample
	public JTextField dd;			 // Changed line sample

	// Selected font
	public Font currentFont;
	public Font Current_matchFont;
	public Font Current_inserFont;
	public Font Current_deletFont;
	// True while the controls are being set from a sample, so their events do not re-apply
	private boolean loading;

	// Selected color
	public Color Current_BackgrondColor;
	public Color Current_matchForeColor;
	public Color Current_inserForeColor;
	public Color Current_deletForeColor;

	// Constructor
	//  Initialize & create layout on the Dialog
	//  
	//  Parameter:
	//    parent : Parent frame object
	//    modal  : Modal flag
	public FontDialog(Frame parent, boolean modal) {
		// At construction the Current_* fonts and colors are still null, so the samples start with
		// defaults. display() applies the real values before showing.
		super(parent, MessageBundle.getString("fd_title"), modal);
		FontDialogLayout pl = new FontDialogLayout();
		pl.buildLayout(FontDialog.this);
	}

	// Class :FontDialogLayout - Layout the font dialog
	//
	class FontDialogLayout {
		public FontDialogLayout() {}

		// Summary
		//  Create layout of dialog and define action listener for each component.
		//  
		// Parameter:
		//    FontDialog : Current font dialog object
		public void buildLayout(FontDialog fd) {
			GridBagLayout gbl = new GridBagLayout();

			// The single GridBagConstraints is reused for every component. GridBagLayout copies it
			// on setConstraints, but any field not reset carries over: fill stays BOTH for
			// everything after this.
			getContentPane().setLayout(gbl);
			GridBagConstraints c = new GridBagConstraints();

			// List of font type
			c.fill = GridBagConstraints.BOTH;
			c.weightx = 1.0;
			c.weighty = 2.0;
			c.gridheight = 10;
			fd.typeList = new List();
			// List order is fixed: index 0 is md, 1 is id and 2 is dd. Every listener relies on
			// this mapping.
			fd.typeList.add(MessageBundle.getString("fd_match"));
			fd.typeList.add(MessageBundle.getString("fd_inser"));
			fd.typeList.add(MessageBundle.getString("fd_delet"));
			gbl.setConstraints(fd.typeList, c);
			getContentPane().add(fd.typeList);
			FontDialogItemListener fil = new FontDialogItemListener();
			fd.typeList.addItemListener(fil);

			// List of font names
			c.fill = GridBagConstraints.BOTH;
			c.anchor = GridBagConstraints.NORTHWEST;
			c.gridx = 1;
			c.gridy = 0;
			c.weightx = 1.0;
			c.weighty = 1.0;
			c.gridwidth = 1;
			c.gridheight = 7;
			fd.choiceList = new List();
			{
				String list[] = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
				for (int i = 0; i < list.length; i++) {
					fd.choiceList.add(list[i]);
				}
			}
			gbl.setConstraints(fd.choiceList, c);
			getContentPane().add(fd.choiceList);

			// Match line sample
			fd.md = new JTextField(MessageBundle.getString("fd_mtext"), 40);
			fd.md.setForeground(fd.Current_matchForeColor);
			fd.md.setFont(fd.Current_matchFont);

			c.gridx = 0;
			c.gridy = 11;
			c.weighty = 0.0;
			c.weightx = 1.0;
			c.gridwidth = 4;
			c.gridheight = 1;
			c.anchor = GridBagConstraints.SOUTH;
			// REMAINDER overrides the gridwidth of 4 set just above, so the sample spans all
			// columns to the right.
			c.gridwidth = GridBagConstraints.REMAINDER;
			gbl.setConstraints(fd.md, c);
			getContentPane().add(fd.md);

			// Gap line sample
			fd.id = new JTextField(MessageBundle.getString("fd_itext"), 40);
			fd.id.setForeground(fd.Current_inserForeColor);
			fd.id.setFont(fd.Current_inserFont);

			c.gridx = 0;
			c.gridy = 12;
			c.weighty = 0.0;
			c.weightx = 1.0;
			c.gridwidth = 4;
			c.gridheight = 1;
			c.anchor = GridBagConstraints.SOUTH;
			c.gridwidth = GridBagConstraints.REMAINDER;
			gbl.setConstraints(fd.id, c);
			getContentPane().add(fd.id);

			// Changed line sample
			fd.dd = new JTextField(MessageBundle.getString("fd_dtext"), 40);
			fd.dd.setForeground(fd.Current_deletForeColor);
			fd.dd.setFont(fd.Current_deletFont);

			c.gridx = 0;
			c.gridy = 13;
			c.weighty = 0.0;
			c.weightx = 1.0;
			c.gridwidth = 4;
			c.gridheight = 1;
			c.anchor = GridBagConstraints.SOUTH;
			c.gridwidth = GridBagConstraints.REMAINDER;
			gbl.setConstraints(fd.dd, c);
			getContentPane().add(fd.dd);

			c.gridx = 0;
			c.gridy = 14;
			c.gridwidth = 4;
			c.gridheight = 1;
			c.anchor = GridBagConstraints.SOUTH;
			c.gridwidth = GridBagConstraints.REMAINDER;

			JPanel p = new JPanel();
			DialogButtonListener gal = new DialogButtonListener();
			{
				JButton jb = new JButton(MessageBundle.getString("fd_okbut"));
				// The OK button is added first, so p.getComponent(0) below is the default button.
				jb.addActionListener(gal);
				jb.setActionCommand("OK");
				p.add(jb);

				// No action command is set, so the command is the button text. That text does not
				// equal "OK", so this button only hides the dialog.
				jb = new JButton(MessageBundle.getString("fd_cabut"));
				jb.addActionListener(gal);
				p.add(jb);
			}
			gbl.setConstraints(p, c);
			getContentPane().add(p);
			getRootPane().setDefaultButton((JButton)p.getComponent(0));

			// List of font size
			c.anchor = GridBagConstraints.NORTHEAST;
			c.weighty = 0.0;
			c.weightx = 1.0;
			c.gridx = 2;
			c.gridy = 0;
			c.gridheight = 1;
			JLabel l1 = new JLabel(MessageBundle.getString("fd_size"));
			gbl.setConstraints(l1, c);
			getContentPane().add(l1);

			fd.choiceSize = new JComboBox();
			// Every entry is a numeric string, so the Integer.parseInt calls on the selection
			// cannot fail while the combo is not editable.
			fd.choiceSize.addItem("8");
			fd.choiceSize.addItem("10");
			fd.choiceSize.addItem("12");
			fd.choiceSize.addItem("14");
			fd.choiceSize.addItem("16");
			fd.choiceSize.addItem("20");

			c.weighty = 0.0;
			c.weightx = 1.0;
			c.gridx = 3;
			c.gridy = 0;
			c.anchor = GridBagConstraints.NORTHWEST;
			c.gridwidth = 1;
			c.gridheight = 1;
			gbl.setConstraints(fd.choiceSize, c);
			getContentPane().add(fd.choiceSize);

			// Italic check button
			fd.checkItalics = new JCheckBox(MessageBundle.getString("fd_itali"));
			c.gridx = 2;
			c.gridy = 1;
			c.anchor = GridBagConstraints.NORTHWEST;
			gbl.setConstraints(fd.checkItalics, c);
			getContentPane().add(fd.checkItalics);

			// Bold check button
			fd.checkBold = new JCheckBox(MessageBundle.getString("fd_bold"));
			c.gridx = 2;
			c.gridy = 2;
			c.anchor = GridBagConstraints.NORTHWEST;
			gbl.setConstraints(fd.checkBold, c);
			getContentPane().add(fd.checkBold);

			// A font name change and a size/style change go through different listeners. Both end
			// by applying the combo size to all three samples.
			FontDialogStyleItemListener fsil = new FontDialogStyleItemListener();
			fd.choiceList.addItemListener(fsil);
			StyleItemListener sil = new StyleItemListener();
			fd.choiceSize.addItemListener(sil);
			fd.checkItalics.addItemListener(sil);
			fd.checkBold.addItemListener(sil);

			FontDialogWindowListener fwl = new FontDialogWindowListener();
			fd.addWindowListener(fwl);
		}
	}

	// Class: FontDialogWindowListener -- Window event handler of the font dialog
	//
	class FontDialogWindowListener extends WindowAdapter {
		FontDialogWindowListener() {}

		// Event: Window Closing
		// 			Hide font dialog.
		public void windowClosing(WindowEvent e) {
			setVisible(false);
		}
	}

	// Class: FontDialogItemListener -- Loads the attributes of the selected font type
	//
	class FontDialogItemListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			int newFont = typeList.getSelectedIndex();
			// Make sure range of font type
			if (newFont < 0 || newFont > 2)
				newFont = 0;
			// Make current font
			if (newFont == 0)
				currentFont = md.getFont();
			if (newFont == 1)
				currentFont = id.getFont();
			if (newFont == 2)
				currentFont = dd.getFont();
			// Name of font
			String name = currentFont.getName();
			int count = findListIndex(choiceList, name);
			// A font name not in the system list selects the first name instead.
			if (count >= 0) choiceList.select(count);
			else choiceList.select(0);

			// Size
			loading = true;
			int size = currentFont.getSize();
			String n_size = String.valueOf(size);
			count = findSizeIndex(choiceSize, n_size);
			// A size not in the combo, e.g. 9, shows the first entry, "8". This changes only the
			// control, not the sample font.
			if (count >= 0) choiceSize.setSelectedIndex(count);
			else choiceSize.setSelectedIndex(0);

			// Style
			int style = currentFont.getStyle();
			if ((style & Font.BOLD) != 0) checkBold.setSelected(true);
			else checkBold.setSelected(false);
			if ((style & Font.ITALIC) != 0) checkItalics.setSelected(true);
			else checkItalics.setSelected(false);
			loading = false;
		}
	}

	// Class: FontDialogStyleItemListener - Applies the selected font name to the samples
	//
	class FontDialogStyleItemListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			int newFont = typeList.getSelectedIndex();
			// Make sure range of font type
			if (newFont < 0 || newFont > 2)
				newFont = 0;
			// Make current font
			if (newFont == 0)
				currentFont = md.getFont();
			if (newFont == 1)
				currentFont = id.getFont();
			if (newFont == 2)
				currentFont = dd.getFont();
			// Name of font
			String name = choiceList.getSelectedItem();
			int size = currentFont.getSize();
			int style = 0;
			// ITALIC and BOLD are separate bits, so adding them gives the same value as
			// BOLD|ITALIC.
			if (checkItalics.isSelected())
				style += Font.ITALIC;
			if (checkBold.isSelected())
				style += Font.BOLD;
			currentFont = new Font(name, style, size);
			if (newFont == 0)
				md.setFont(currentFont);
			if (newFont == 1)
				id.setFont(currentFont);
			if (newFont == 2)
				dd.setFont(currentFont);
			// Size
			size = Integer.parseInt((String)choiceSize.getSelectedItem());

			// Reflected to Match-line-font sample
			Font cFont = md.getFont();
			name = cFont.getName();
			style = cFont.getStyle();
			currentFont = new Font(name, style, size);
			md.setFont(currentFont);
			// The text is reset so the sample redraws with the new font.
			md.setText(MessageBundle.getString("fd_mtext"));
			// Reflected to Gap-line-font sample
			cFont = id.getFont();
			name = cFont.getName();
			style = cFont.getStyle();
			currentFont = new Font(name, style, size);
			id.setFont(currentFont);
			id.setText(MessageBundle.getString("fd_itext"));
			// Reflected to Changed-Line sample
			cFont = dd.getFont();
			name = cFont.getName();
			style = cFont.getStyle();
			currentFont = new Font(name, style, size);
			dd.setFont(currentFont);
			dd.setText(MessageBundle.getString("fd_dtext"));
		}
	}

	// Class: StyleItemListener -- Applies size and style changes to the samples
	//
	class StyleItemListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			if (!loading)
				applyFont();
		}
	}

	// Class:DialogButtonListener -- Button action listener
	//
	class DialogButtonListener implements ActionListener {
		// Common Action Performed
		public void actionPerformed(ActionEvent ae) {
			// Only OK applies the current selection. Both buttons hide the dialog.
			if (ae.getActionCommand().equals("OK")) {
				applyFont();
			}
			setVisible(false);
		}
	}

	// Summary		Return index of combo box corresponds string
	//  
	// Parameter
	// 	  choice : Choice (font size)
	//		  findstr:	Matching string
	//  
	// Returns
	//		Zero or positive - Index of matching string
	//		Negative			- Nothing matched.
	private final int findSizeIndex(JComboBox choice, String findstr) {
		// Matches by exact string, so "08" or " 8" would not find "8".
		for(int i=0; i<choice.getItemCount(); i++) {
			if (findstr.equals(choice.getItemAt(i)) ) {
				return i;
			}
		}
		return -1;
	}

	// Summary		Return index of string list corresponds string
	//  
	// Parameter
	// 	  list : List (font name)
	//		  findstr:	Matching string
	//  
	// Returns
	//		Zero or positive - Index of matching string
	//		Negative			- Nothing matched.
	private final int findListIndex(List list, String findstr) {
		for(int i=0; i<list.getItemCount(); i++) {
			if (findstr.equals(list.getItem(i)) ) {
				return i;
			}
		}
		return -1;
	}

	// Summary
	//		Override getPreferredSize, return a reasonable size.
	// 	  
	public final Dimension getPreferredSize() {
		// Size scales with the dialog font. For example, a text width of 150 and a line height of
		// 16 give 490 x 232.
		Font	f = getFont();
		FontMetrics fm = getFontMetrics(f);
		int width = fm.stringWidth("Font name & Samples.....");
		width *= 3;
		int height = fm.getHeight() * 12;
		return new Dimension(width+40, height+40);
	}

	// Summary
	//		Load the attribute parameter for current selection
	// 	  
	private final void loadFromSelection() {
		// Picks the sample for the selected type; any index outside 0–2 is treated as 0.
		int newFont = typeList.getSelectedIndex();
		if (newFont < 0 || newFont > 2)
			newFont = 0;
		if (newFont == 0)
			currentFont = md.getFont();
		if (newFont == 1)
			currentFont = id.getFont();
		if (newFont == 2)
			currentFont = dd.getFont();
		String name = currentFont.getName();
		int count = findListIndex(choiceList, name);
		if (count >= 0)
			choiceList.select(count);
		else
			choiceList.select(0);
		loading = true;
		int size = currentFont.getSize();
		String n_size = String.valueOf(size);
		count = findSizeIndex(choiceSize, n_size);
		if (count >= 0)
			choiceSize.setSelectedIndex(count);
		else
			choiceSize.setSelectedIndex(0);
		int style = currentFont.getStyle();
		if ((style & Font.BOLD) != 0)
			checkBold.setSelected(true);
		else
			checkBold.setSelected(false);
		if ((style & Font.ITALIC) != 0)
			checkItalics.setSelected(true);
		else
			checkItalics.setSelected(false);
		loading = false;
	}

	// Summary
	//		Display dialog box
	// 	  
	public final void display() {
		// Set current attribute to sample.
		md.setBackground(Current_BackgrondColor);
		md.setForeground(Current_matchForeColor);
		md.setFont(Current_matchFont);
		md.setText(MessageBundle.getString("fd_mtext"));
		id.setBackground(Current_BackgrondColor);
		id.setForeground(Current_inserForeColor);
		id.setFont(Current_inserFont);
		id.setText(MessageBundle.getString("fd_itext"));
		dd.setBackground(Current_BackgrondColor);
		dd.setForeground(Current_deletForeColor);
		dd.setFont(Current_deletFont);
		dd.setText(MessageBundle.getString("fd_dtext"));
		typeList.select(0);
		loadFromSelection();
		// pack() validates the layout; setSize then replaces the packed size with
		// getPreferredSize().
		pack();
		setSize(getPreferredSize());
		// Disp at middle on parent frame
		Rectangle r1 = getParent().getBounds();
		Rectangle r2 = getBounds();
		// Centers on the parent. For example, a parent at (0,0) of 800x600 and a 400x300 dialog
		// place it at (200,150).
		setLocation(r1.x+(r1.width-r2.width)/2, r1.y+(r1.height-r2.height)/2);
		super.setVisible(true);
	}

	// Summary
	//		Re-draw the sample with selected font.
	// 	  
	private final void applyFont() {
		// newFont is not clamped here. With no selection, no sample takes the new name and style,
		// but all three still take the new size.
		int newFont = typeList.getSelectedIndex();
		String name = choiceList.getSelectedItem();
		String query = (String)choiceSize.getSelectedItem();

		int style = 0;
		if (checkItalics.isSelected())
			style += Font.ITALIC;
		if (checkBold.isSelected())
			style += Font.BOLD;
		currentFont = new Font(name, style, Integer.parseInt(query));
		if (newFont == 0)
			md.setFont(currentFont);
		if (newFont == 1)
			id.setFont(currentFont);
		if (newFont == 2)
			dd.setFont(currentFont);

		// The size is applied to every sample; name and style stay per sample.
		int size = Integer.parseInt(query);

		Font cFont = md.getFont();
		name = cFont.getName();
		style = cFont.getStyle();
		currentFont = new Font(name, style, size);
		md.setFont(currentFont);
		md.setText(MessageBundle.getString("fd_mtext"));

		cFont = id.getFont();
		name = cFont.getName();
		style = cFont.getStyle();
		currentFont = new Font(name, style, size);
		id.setFont(currentFont);
		id.setText(MessageBundle.getString("fd_itext"));

		cFont = dd.getFont();
		name = cFont.getName();
		style = cFont.getStyle();
		currentFont = new Font(name, style, size);
		dd.setFont(currentFont);
		dd.setText(MessageBundle.getString("fd_dtext"));
	}
}
