/*
 * A find dialog that lets the user search an editor's text, or that runs a search without opening.
 * The constructor builds a grid-bag form with a text field, a pair of up/down radio buttons, a
 * match-case box, and find-next and dismiss buttons. Both buttons share one FindButtonListener and
 * are told apart by their action commands. showFind sizes the dialog, centres it over its parent
 * and refreshes the status label. It then either searches at once through a DalsalioSearch that it
 * creates the first time, or shows the dialog. Static accessors give other classes in the package
 * the private widgets, the editor and the shared search object.
 */
package com.dalsalio.dalsalio;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class FindDialog extends javax.swing.JDialog {
	
	/**
	 * Fixed table built once at class load. Some entries are used directly as text or action
	 * commands, others go through ReBu.grbGet. Code further down refers to them only by index, so
	 * the order must not change.
	 */
	static final String[] labels;
	static {
		// The size must cover the highest index used, 17.
		String[] strings = new String[18];
		strings[0] = decode("");
		strings[1] = decode("");
		strings[2] = decode("");
		strings[3] = decode("");
		strings[4] = decode("");
		strings[5] = decode("");
		strings[6] = decode("");
		strings[7] = decode("");
		strings[8] = decode("");
		strings[9] = decode("");
		strings[10] = decode("");
		strings[11] = decode("");
		strings[12] = decode("");
		strings[13] = decode("");
		strings[14] = decode("");
		strings[15] = decode("");
		strings[16] = decode("");
		strings[17] = decode("");
		labels = strings;
	}

	// Each character is XOR-ed with a repeating five-value key.
	private static String decode(String string) {
		// toCharArray gives a new array, so the argument string is left unchanged.
		char[] cs = string.toCharArray();
		for (int i = 0; i < cs.length; i++) {
			int key_;
			// The key depends only on position: indexes 0, 5 and 10 use 39, and index 7 (7 % 5 =
			// 2) uses 11.
			switch (i % 5) {
			case 0:
				key_ = 39;
				break;
			case 1:
				key_ = 23;
				break;
			case 2:
				key_ = 11;
				break;
			case 3:
				key_ = 111;
				break;
			default:
				key_ = 78;
				break;
			}
			cs[i] = (char) (cs[i] ^ key_);
		}
		// Interned, so equal results share one instance.
		return new String(cs).intern();
	}

	private javax.swing.JTextField findField;
	private javax.swing.JRadioButton upButton, downButton;
	private javax.swing.JCheckBox matchCaseBox;
	private javax.swing.JLabel statusLabel;
	private java.awt.Frame owner;
	private DalsalioComp editor;
	/**
	 * Stays null until showFind first searches directly or setSearch stores a value.
	 */
	private DalsalioSearch search =null;

	public FindDialog(java.awt.Frame parent_, boolean modal_, DalsalioComp
			  edit_) {
		// modal_ is passed to JDialog and decides whether setVisible blocks the caller.
		super(parent_, ReBu.grbGet(labels[3]), modal_);
		owner = parent_;
		editor = edit_;

		// Must run after editor is assigned, because the layout reads editor.split_View.
		buildLayout();
	}

	@Override
	public java.awt.Dimension getPreferredSize() {
		// The margin is 20 pixels scaled by uiScale, and the cast truncates. With uiScale 1.5 and
		// a 16-pixel line height, the height is 18*16 + 30 = 318.
		int x_ = (int)(20 * editor.uiScale);
		int y_ = (int)(20 * editor.uiScale);
		java.awt.FontMetrics fm_ =getFontMetrics(this.getFont());
		int w_ = 3 * fm_.stringWidth(labels[4]);
		int h_ = 18 * fm_.getHeight();
		return new java.awt.Dimension(w_ + x_, h_ + y_);
	}

	private void buildLayout() {
		// One GridBagConstraints is reused for every widget. setConstraints stores a copy, so each
		// field is set again before the next add.
		java.awt.GridBagLayout gbag_ = new java.awt.GridBagLayout();
		getContentPane().setLayout(gbag_);
		java.awt.GridBagConstraints gc_ = new java.awt.GridBagConstraints();

		gc_.gridx = 0;
		gc_.gridy = 0;
		gc_.gridwidth = 2;
		gc_.gridheight = 1;
		gc_.anchor = java.awt.GridBagConstraints.NORTHWEST;

		// Rows 0 and 4 show labels[12] as it is, not through ReBu.grbGet.
		javax.swing.JLabel label_ = new javax.swing.JLabel(labels[12]);
		gbag_.setConstraints(label_, gc_);
		getContentPane().add(label_);

		gc_.gridx = 0;
		gc_.gridy = 1;
		gc_.gridwidth = 3;
		gc_.gridheight = 1;
		gc_.anchor = java.awt.GridBagConstraints.NORTHWEST;

		// Not split: labels[2]. Split with jtex2 focused: labels[1]. Otherwise: labels[0].
		// showFind and setFindIn repeat this same choice.
		if (!editor.split_View)
			statusLabel = new javax.swing.JLabel
					(ReBu.grbGet(labels[2]));
		else
			statusLabel = editor.jtex2_hasFocus
						  ? new javax.swing.JLabel(ReBu
					.grbGet(labels[1]))
						  : new javax.swing.JLabel(ReBu
					.grbGet(labels[0]));
		gbag_.setConstraints(statusLabel, gc_);
		getContentPane().add(statusLabel);

		gc_.gridx = 0;
		gc_.gridy = 2;
		gc_.gridwidth = 3;
		gc_.gridheight = 1;
		gc_.anchor = java.awt.GridBagConstraints.NORTHWEST;

		label_ = new javax.swing.JLabel(ReBu
				.grbGet(labels[13]));
		gbag_.setConstraints(label_, gc_);
		getContentPane().add(label_);
		
		gc_.gridx = 0;
		gc_.gridy = 3;
		gc_.gridwidth = 3;
		gc_.gridheight = 1;
		gc_.anchor = java.awt.GridBagConstraints.NORTHWEST;

		label_ = new javax.swing.JLabel(ReBu
				.grbGet(labels[7]));
		gbag_.setConstraints(label_, gc_);
		getContentPane().add(label_);

		gc_.gridx = 0;
		gc_.gridy = 4;
		gc_.gridwidth = 1;
		gc_.gridheight = 1;
		gc_.anchor = java.awt.GridBagConstraints.NORTHWEST;

		label_ = new javax.swing.JLabel(labels[12]);
		gbag_.setConstraints(label_, gc_);
		getContentPane().add(label_);

		gc_.gridx = 0;
		gc_.gridy = 5;
		gc_.gridwidth = 1;
		gc_.gridheight = 1;
		gc_.anchor = java.awt.GridBagConstraints.NORTHWEST;

		javax.swing.JLabel findLabel = new javax.swing.JLabel
				(ReBu.grbGet(labels[10]));
		gbag_.setConstraints(findLabel, gc_);
		getContentPane().add(findLabel);

		// Starts empty, and showFind skips the direct search while it is empty.
		findField = new javax.swing.JTextField("", 16);
		gc_.gridx = 1;
		gc_.gridy = 5;
		gc_.gridwidth = 2;
		gc_.gridheight = 1;
		gc_.anchor = java.awt.GridBagConstraints.NORTHEAST;

		gbag_.setConstraints(findField, gc_);
		getContentPane().add(findField);

		gc_.gridx = 0;
		gc_.gridy = 6;
		gc_.gridwidth = 1;
		gc_.gridheight = 1;
		gc_.anchor = java.awt.GridBagConstraints.NORTHWEST;

		label_ = new javax.swing.JLabel(ReBu
				.grbGet(labels[14]));
		gbag_.setConstraints(label_, gc_);
		getContentPane().add(label_);

		gc_.gridx = 0;
		gc_.gridy = 7;
		gc_.gridwidth = 1;
		gc_.gridheight = 1;
		gc_.anchor = java.awt.GridBagConstraints.NORTHWEST;

		// The translated labels[15] has the raw labels[6] appended.
		upButton = new javax.swing.JRadioButton(ReBu
				.grbGet(labels[15]) + labels[6]);
		gbag_.setConstraints(upButton, gc_);
		getContentPane().add(upButton);

		gc_.gridx = 1;
		gc_.gridy = 7;
		gc_.gridwidth = 1;
		gc_.gridheight = 1;
		gc_.anchor = java.awt.GridBagConstraints.NORTHWEST;

		downButton = new javax.swing.JRadioButton(ReBu
				.grbGet(labels[8]));
		// Downward is the default direction until the user picks up.
		downButton.setSelected(true);
		gbag_.setConstraints(downButton, gc_);
		getContentPane().add(downButton);

		// The group makes the two direction buttons mutually exclusive.
		javax.swing.ButtonGroup bg_ = new javax.swing.ButtonGroup();
		bg_.add(upButton);
		bg_.add(downButton);

		gc_.gridx = 0;
		gc_.gridy = 9;
		gc_.gridwidth = 2;
		gc_.gridheight = 1;
		gc_.anchor = java.awt.GridBagConstraints.SOUTHWEST;

		matchCaseBox = new javax.swing.JCheckBox(ReBu
				.grbGet(labels[17]));
		gbag_.setConstraints(matchCaseBox, gc_);
		getContentPane().add(matchCaseBox);

		// gridheight 2 spans rows 7 and 8, which is why the match-case box sits at row 9.
		gc_.gridx = 2;
		gc_.gridy = 7;
		gc_.gridwidth = 1;
		gc_.gridheight = 2;
		gc_.anchor = java.awt.GridBagConstraints.EAST;

		// One listener serves both buttons. It tells them apart by the action commands labels[9]
		// and labels[5].
		FindButtonListener bal_ = new FindButtonListener(this);
		javax.swing.JButton findNextButton = new javax.swing.JButton
				(ReBu.grbGet(labels[11]));
		findNextButton.addActionListener(bal_);
		findNextButton.setActionCommand(labels[9]);

		gbag_.setConstraints(findNextButton, gc_);
		getContentPane().add(findNextButton);

		// gridwidth 1 and gridheight 2 are not reset, so the dismiss button inherits them from
		// find-next.
		gc_.gridx = 2;
		gc_.gridy = 10;
		gc_.anchor = java.awt.GridBagConstraints.SOUTHEAST;
		
		javax.swing.JButton dismissButton = new javax.swing.JButton
				(ReBu.grbGet(labels[16]));
		dismissButton.addActionListener(bal_);
		dismissButton.setActionCommand(labels[5]);

		gbag_.setConstraints(dismissButton, gc_);
		getContentPane().add(dismissButton);

		// Enter triggers find-next.
		getRootPane().setDefaultButton(findNextButton);
		registerEscape(getRootPane());

		addWindowListener(new DialogWindowListener(this));
	}

	public void showFind(boolean dosearch_) {
		// Resized on every call, so changes to the font or to uiScale take effect.
		setSize(getPreferredSize());

		java.awt.Rectangle r_ = getParent().getBounds();
		java.awt.Rectangle rr_ = getBounds();
		// Example: a parent of 800x600 at (100,50) and a dialog of 400x300 give (300,200). A
		// dialog wider than its parent gets a negative offset.
		int x_ = (r_.width - rr_.width) / 2;
		int y_ = (r_.height - rr_.height) / 2;
		setLocation(r_.x + x_, r_.y + y_);

		if (!editor.split_View)
			statusLabel.setText(ReBu.grbGet(labels[2]));
		else
			statusLabel.setText(editor.jtex2_hasFocus
								? ReBu.grbGet
					(labels[1])
								: ReBu.grbGet(labels[0]));
		// The direct search returns without showing or focusing the dialog. The search object is
		// created once and then reused.
		if (dosearch_ && findField.getText().length() > 0) {
			if (search ==null) 
			   search =new DalsalioSearch(editor);

			if (downButton.isSelected())
				search.Find_Search_Dn(findField,matchCaseBox.isSelected());
			else
				search.Find_Search_Up(findField, matchCaseBox.isSelected());
			return;
		}

		// Focus is requested before setVisible, because a modal dialog blocks inside setVisible
		// until it closes.
		findField.requestFocus();
		super.setVisible(true);
	}

	/**
	 * Only refreshes the status text, for example after the editor's focus or split state changes.
	 */
	public void setFindIn() {
		if (!editor.split_View)
			statusLabel.setText(ReBu.grbGet(labels[2]));
		else
			statusLabel.setText(editor.jtex2_hasFocus
								? ReBu.grbGet
					(labels[1])
								: ReBu.grbGet(labels[0]));
	}

	private void registerEscape(javax.swing.JComponent c) {
		final FindDialog fd = this;

		FindDialogCloseAction eka_ = new FindDialogCloseAction(fd);
		javax.swing.KeyStroke esc_ = javax.swing.KeyStroke.getKeyStroke
				(java.awt.event.KeyEvent.VK_ESCAPE, 0);

		// Binding on the root pane with this condition makes Escape work whichever child has
		// focus.
		c.registerKeyboardAction(eka_, esc_,
							javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
	}

	/**
	 * These static accessors reach the private fields of the given dialog.
	 */
	static DalsalioComp getEditor(FindDialog fd) {
		return fd.editor;
	}

	static JLabel getStatusLabel(FindDialog fd) {
		return fd.statusLabel;
	}

	static DalsalioSearch getSearch(FindDialog fd) {
		return fd.search;
	}

	/**
	 * Returns its argument, so the caller can store and use it in one expression.
	 */
	static DalsalioSearch setSearch(FindDialog fd, DalsalioSearch allInOne) {
		fd.search = allInOne;
		return allInOne;
	}

	static JRadioButton getDownButton(FindDialog fd) {
		return fd.downButton;
	}

	static JTextField getFindField(FindDialog fd) {
		return fd.findField;
	}

	static JCheckBox getMatchCaseBox(FindDialog fd) {
		return fd.matchCaseBox;
	}
}
