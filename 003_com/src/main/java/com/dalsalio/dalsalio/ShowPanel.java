/*
 * Builds an options panel of labeled check boxes, radio buttons and combo boxes on a
 * GridBagLayout, and keeps a separate set of int and boolean option fields beside those widgets.
 * The constructor stores its collaborators and builds the widgets once. showShow then copies the
 * option fields into the widgets, selecting matching combo items and enabling or disabling the
 * dependent controls. One ShowPanelActions instance listens to the buttons and to most check and
 * radio boxes, which it can tell apart by their action command strings. The package-level static
 * assign and get methods let other code in the package set option fields and reach the private
 * widgets directly.
 */
package com.dalsalio.dalsalio;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class ShowPanel extends JPanel {

	/**
	 * After construction the widgets exist but show no option values; the fields must be set,
	 * through the setters or the static assign methods, and showShow called before the panel
	 * reflects them.
	 */
	public ShowPanel(Frame parent, DalsalioComp dalsalioComp, TabdOptsDialog dialog) {

		frame = parent;
		comp = dalsalioComp;
		this.dialog = dialog;

		buildLayout();

	} // ShowPanel

	/**
	 * Width is three times the pixel width of strings[53] in the panel's current font, plus 20;
	 * height is fixed at 450. For example, a text measuring 100 pixels gives a preferred size of
	 * 320 by 450.
	 */
	@Override
	public Dimension getPreferredSize() {

		return new Dimension(3
				* getFontMetrics(getFont()).stringWidth(strings[53]) + 20,
				420 + 30);

	} // getPreferredSize

	private void buildLayout() {

		GridBagLayout grb;
		GridBagConstraints grbConst;
		ShowPanelActions actions;
		int i;

		grb = new GridBagLayout();
		setLayout(grb);
		grbConst = new GridBagConstraints();
		// A single listener instance serves every widget that gets one below, so each of those
		// widgets needs its own action command.
		actions = new ShowPanelActions(this, null);

		// Add buttons panel
		grbConst.gridx = 0;
		// The buttons panel is added first but lands on row 21, the last row used, because
		// GridBagLayout places components by gridx and gridy, not by the order they are added.
		grbConst.gridy = 21;
		grbConst.gridwidth = 3;
		grbConst.gridheight = 1;
		grbConst.anchor = GridBagConstraints.SOUTH;
		JPanel pnlButtons = new JPanel();

		// The default button is kept in a field so getDefaultButton can return it; apply and
		// cancel are only reachable through the listener.
		defaultButton = new JButton(ReBu
				.grbGet(strings[43]));
		defaultButton.addActionListener(actions);
		defaultButton.setActionCommand(strings[1]);
		pnlButtons.add(defaultButton);
		JButton applyButton = new JButton(ReBu
				.grbGet(strings[20]));
		applyButton.addActionListener(actions);
		applyButton.setActionCommand(strings[6]);
		pnlButtons.add(applyButton);
		JButton cancelButton = new JButton(ReBu
				.grbGet(strings[4]));
		cancelButton.addActionListener(actions);
		cancelButton.setActionCommand(strings[33]);
		pnlButtons.add(cancelButton);
		// No action listener is attached to the help button here; showShow passes it to
		// comp.Ge.enableHelpOnButton instead.
		helpButton = new JButton(ReBu
				.grbGet(strings[3]));
		pnlButtons.add(helpButton);
		// REMAINDER replaces the gridwidth of 3 set above, so the buttons panel spans to the end
		// of its row.
		grbConst.gridwidth = GridBagConstraints.REMAINDER;
		// GridBagLayout.setConstraints stores a copy of the constraints, which is why the same
		// grbConst object can be changed and reused for every following widget without moving the
		// ones already added.
		grb.setConstraints(pnlButtons, grbConst);
		add(pnlButtons);

		// Add tabsPanle
		// tabsCaption
		grbConst.gridx = 0;
		grbConst.gridy = 0;
		grbConst.gridwidth = 1;
		grbConst.gridheight = 1;
		grbConst.anchor = GridBagConstraints.NORTHWEST;
		// The same table entry, strings[30], labels four caption rows; unlike most texts here it
		// is used directly rather than passed through ReBu.grbGet.
		JLabel tabsCaption = new JLabel(strings[30]);
		grb.setConstraints(tabsCaption, grbConst);
		add(tabsCaption);
		// tabsPromptLabel
		grbConst.gridx = 0;
		grbConst.gridy = 1;
		grbConst.gridwidth = 1;
		grbConst.gridheight = 1;
		grbConst.anchor = GridBagConstraints.NORTHWEST;
		JLabel tabsPromptLabel = new JLabel(
				ReBu.grbGet(strings[47]));
		grb.setConstraints(tabsPromptLabel, grbConst);
		add(tabsPromptLabel);
		// tabsCombo
		grbConst.gridx = 1;
		grbConst.gridy = 1;
		grbConst.gridwidth = 1;
		grbConst.gridheight = 1;
		grbConst.anchor = GridBagConstraints.WEST;
		tabsCombo = new JComboBox();
		// The combo gets seven items, indexes 0 to 6, all added as the literal empty string;
		// showShow selects by item text, not by index.
		for (i = 0; i <= 6; i++) {
			tabsCombo.addItem("");
		}
		grb.setConstraints(tabsCombo, grbConst);
		add(tabsCombo);
		// contCaption
		grbConst.gridx = 0;
		grbConst.gridy = 2;
		grbConst.gridwidth = 1;
		grbConst.gridheight = 1;
		grbConst.anchor = GridBagConstraints.NORTHWEST;
		JLabel contCaption = new JLabel(strings[30]);
		grb.setConstraints(contCaption, grbConst);
		add(contCaption);
		// only
		grbConst.gridx = 0;
		grbConst.gridy = 3;
		grbConst.gridwidth = 2;
		grbConst.gridheight = 1;
		grbConst.anchor = GridBagConstraints.NORTHWEST;
		onlyCheck = new JCheckBox(ReBu.grbGet(strings[10]));
		grb.setConstraints(onlyCheck, grbConst);
		add(onlyCheck);
		onlyCheck.addActionListener(actions);
		onlyCheck.setActionCommand(strings[49]);
		// onlyPrompt
		grbConst.gridx = 0;
		grbConst.gridy = 4;
		grbConst.gridwidth = 1;
		grbConst.gridheight = 1;
		grbConst.anchor = GridBagConstraints.NORTHWEST;
		// Insets set on grbConst carry over to every later widget until they are set again, so the
		// left indent of 20 for radio and check rows and 40 for dependent labels must be reset to
		// zero where a row should not be indented.
		grbConst.insets = new Insets(0, 20, 0, 0);
		onlyRadio = new JRadioButton(ReBu
				.grbGet(strings[26]));
		grb.setConstraints(onlyRadio, grbConst);
		add(onlyRadio);
		onlyRadio.addActionListener(actions);
		onlyRadio.setActionCommand(strings[2]);
		// onlyCaption
		grbConst.gridx = 0;
		grbConst.gridy = 5;
		grbConst.gridwidth = 1;
		grbConst.gridheight = 1;
		grbConst.anchor = GridBagConstraints.NORTHWEST;
		grbConst.insets = new Insets(0, 40, 0, 0);
		onlyLabel = new JLabel(ReBu.grbGet(strings[34]));
		grb.setConstraints(onlyLabel, grbConst);
		add(onlyLabel);
		// textPrompt
		grbConst.gridx = 0;
		grbConst.gridy = 6;
		grbConst.gridwidth = 1;
		grbConst.gridheight = 1;
		grbConst.anchor = GridBagConstraints.NORTHWEST;
		grbConst.insets = new Insets(0, 20, 0, 0);
		textRadio = new JRadioButton(ReBu
				.grbGet(strings[19]));
		grb.setConstraints(textRadio, grbConst);
		add(textRadio);
		textRadio.addActionListener(actions);
		textRadio.setActionCommand(strings[41]);
		// contCombo
		grbConst.gridx = 1;
		grbConst.gridy = 6;
		grbConst.gridwidth = 1;
		grbConst.gridheight = 1;
		grbConst.anchor = GridBagConstraints.WEST;
		grbConst.insets = new Insets(0, 0, 0, 0);
		contCombo = new JComboBox();
		// Nine items are added as empty strings and seven more come from the string table, giving
		// sixteen items, indexes 0 to 15.
		for (i = 0; i <= 8; i++) {
			contCombo.addItem("");
		}
		contCombo.addItem(strings[9]);
		contCombo.addItem(strings[38]);
		contCombo.addItem(strings[18]);
		contCombo.addItem(strings[44]);
		contCombo.addItem(strings[52]);
		contCombo.addItem(strings[50]);
		contCombo
				.addItem(strings[27]);
		grb.setConstraints(contCombo, grbConst);
		add(contCombo);
		// contCaption
		grbConst.gridx = 0;
		grbConst.gridy = 7;
		grbConst.gridwidth = 1;
		grbConst.gridheight = 1;
		grbConst.anchor = GridBagConstraints.NORTHWEST;
		grbConst.insets = new Insets(0, 40, 0, 0);
		contLabel = new JLabel(ReBu.grbGet(strings[35]));
		grb.setConstraints(contLabel, grbConst);
		add(contLabel);
		// overCheck
		grbConst.gridx = 0;
		grbConst.gridy = 9;
		grbConst.gridwidth = 1;
		grbConst.gridheight = 1;
		grbConst.anchor = GridBagConstraints.NORTHWEST;
		grbConst.insets = new Insets(0, 40, 0, 0);
		overCheck = new JCheckBox(ReBu.grbGet(strings[51]));
		grb.setConstraints(overCheck, grbConst);
		add(overCheck);
		// overAtCombo
		grbConst.gridx = 1;
		grbConst.gridy = 9;
		grbConst.gridwidth = 1;
		grbConst.gridheight = 1;
		grbConst.anchor = GridBagConstraints.WEST;
		grbConst.insets = new Insets(0, 0, 0, 0);
		// Seven entries taken from the string table; showShow matches them against the decimal
		// text of overAt.
		overAtCombo = new JComboBox();
		overAtCombo.addItem(strings[21]);
		overAtCombo.addItem(strings[45]);
		overAtCombo.addItem(strings[32]);
		overAtCombo.addItem(strings[39]);
		overAtCombo.addItem(strings[24]);
		overAtCombo.addItem(strings[48]);
		overAtCombo.addItem(strings[22]);
		grb.setConstraints(overAtCombo, grbConst);
		add(overAtCombo);
		// overLabel
		grbConst.gridx = 2;
		grbConst.gridy = 9;
		grbConst.gridwidth = 1;
		grbConst.gridheight = 1;
		grbConst.anchor = GridBagConstraints.NORTHWEST;
		grbConst.insets = new Insets(0, 0, 0, 0);
		overLabel = new JLabel(
				ReBu.grbGet(strings[36]));
		grb.setConstraints(overLabel, grbConst);
		add(overLabel);
		// idifPromptLable
		grbConst.gridx = 0;
		grbConst.gridy = 10;
		grbConst.gridwidth = 1;
		grbConst.gridheight = 1;
		grbConst.anchor = GridBagConstraints.NORTHWEST;
		grbConst.insets = new Insets(0, 0, 0, 0);
		JLabel idifPromptLable = new JLabel(strings[30]);
		grb.setConstraints(idifPromptLable, grbConst);
		add(idifPromptLable);
		// idifCheck
		grbConst.gridx = 0;
		grbConst.gridy = 11;
		grbConst.gridwidth = 1;
		grbConst.gridheight = 1;
		grbConst.anchor = GridBagConstraints.NORTHWEST;
		// idifCheck inherits the zero insets set for the caption label just above it.
		idifCheck = new JCheckBox(ReBu.grbGet(strings[40]));
		grb.setConstraints(idifCheck, grbConst);
		add(idifCheck);
		idifCheck.addActionListener(actions);
		idifCheck.setActionCommand(strings[12]);
		// ipctCombo
		grbConst.gridx = 1;
		grbConst.gridy = 11;
		grbConst.gridwidth = 1;
		grbConst.gridheight = 1;
		grbConst.anchor = GridBagConstraints.EAST;
		// Eight entries, indexes 0 to 7, matched in showShow against the decimal text of ipct.
		ipctCombo = new JComboBox();
		ipctCombo.addItem(strings[14]);
		ipctCombo.addItem(strings[13]);
		ipctCombo.addItem(strings[28]);
		ipctCombo.addItem(strings[31]);
		ipctCombo.addItem(strings[42]);
		ipctCombo.addItem(strings[46]);
		ipctCombo.addItem(strings[17]);
		ipctCombo.addItem(strings[7]);
		grb.setConstraints(ipctCombo, grbConst);
		add(ipctCombo);
		// ipctLabel
		grbConst.gridx = 2;
		grbConst.gridy = 11;
		grbConst.gridwidth = 1;
		grbConst.gridheight = 1;
		grbConst.anchor = GridBagConstraints.NORTHWEST;
		grbConst.insets = new Insets(0, 0, 0, 0);
		JLabel ipctLabel = new JLabel(ReBu.grbGet(strings[16]));
		grb.setConstraints(ipctLabel, grbConst);
		add(ipctLabel);
		// istr
		grbConst.gridx = 0;
		grbConst.gridy = 12;
		grbConst.gridwidth = 2;
		grbConst.gridheight = 1;
		grbConst.anchor = GridBagConstraints.NORTHWEST;
		grbConst.insets = new Insets(0, 20, 0, 0);
		istrRadio = new JRadioButton(ReBu
				.grbGet(strings[15]));
		grb.setConstraints(istrRadio, grbConst);
		add(istrRadio);
		istrRadio.addActionListener(actions);
		istrRadio.setActionCommand(strings[37]);
		// istrCaption
		grbConst.gridx = 0;
		grbConst.gridy = 13;
		grbConst.gridwidth = 1;
		grbConst.gridheight = 1;
		grbConst.anchor = GridBagConstraints.NORTHWEST;
		grbConst.insets = new Insets(0, 40, 0, 0);
		istrLabel = new JLabel(ReBu.grbGet(strings[34]));
		grb.setConstraints(istrLabel, grbConst);
		add(istrLabel);
		// ichr
		grbConst.gridx = 0;
		grbConst.gridy = 14;
		grbConst.gridwidth = 2;
		grbConst.gridheight = 1;
		grbConst.anchor = GridBagConstraints.NORTHWEST;
		grbConst.insets = new Insets(0, 20, 0, 0);
		ichrRadio = new JRadioButton(ReBu
				.grbGet(strings[8]));
		grb.setConstraints(ichrRadio, grbConst);
		add(ichrRadio);
		ichrRadio.addActionListener(actions);
		ichrRadio.setActionCommand(strings[11]);
		// asim
		grbConst.gridx = 0;
		grbConst.gridy = 15;
		grbConst.gridwidth = 2;
		grbConst.gridheight = 1;
		grbConst.anchor = GridBagConstraints.NORTHWEST;
		grbConst.insets = new Insets(0, 20, 0, 0);
		// asimCheck keeps the 20-pixel indent; istrPromptLabel below resets insets to zero, and
		// the lino and syntax check boxes inherit that zero inset.
		asimCheck = new JCheckBox(ReBu.grbGet(strings[5]));
		grb.setConstraints(asimCheck, grbConst);
		add(asimCheck);
		asimCheck.addActionListener(actions);
		asimCheck.setActionCommand(strings[25]);
		// istrPromptLabel
		grbConst.gridx = 0;
		grbConst.gridy = 18;
		grbConst.gridwidth = 1;
		grbConst.gridheight = 1;
		grbConst.anchor = GridBagConstraints.NORTHWEST;
		grbConst.insets = new Insets(0, 0, 0, 0);
		JLabel istrPromptLabel = new JLabel(strings[30]);
		grb.setConstraints(istrPromptLabel, grbConst);
		add(istrPromptLabel);
		// lino
		grbConst.gridx = 0;
		grbConst.gridy = 19;
		grbConst.gridwidth = 1;
		grbConst.gridheight = 1;
		grbConst.anchor = GridBagConstraints.SOUTHWEST;
		// Neither lino nor syntax gets an action listener, so their changes raise no events
		// through ShowPanelActions.
		linoCheck = new JCheckBox(ReBu.grbGet(strings[29]));
		grb.setConstraints(linoCheck, grbConst);
		add(linoCheck);
		// syntax
		grbConst.gridx = 0;
		grbConst.gridy = 20;
		grbConst.gridwidth = 1;
		grbConst.gridheight = 1;
		grbConst.anchor = GridBagConstraints.SOUTHWEST;
		syntaxCheck = new JCheckBox(ReBu.grbGet(strings[23]));
		grb.setConstraints(syntaxCheck, grbConst);
		add(syntaxCheck);

	} // buildLayout

	/**
	 * Pushes the option fields into the widgets. For each combo it looks up the decimal text of
	 * its field, so tabs = 4 searches for the item "4". If the text is found, that item is
	 * selected, and when ReBu.flowFlag is nonzero the selection is then set to index 0. If it is
	 * not found, index 0 is selected.
	 */
	public void showShow() {

		int i;
		int flag = ReBu.flowFlag;

		if ((i = indexOfItem(tabsCombo, "" + tabs)) > -1) {
			tabsCombo.setSelectedIndex(i);
			if (flag != 0) {
				tabsCombo.setSelectedIndex(0);
			}
		} else {
			tabsCombo.setSelectedIndex(0);
		}
		if ((i = indexOfItem(contCombo, "" + cont)) > -1) {
			contCombo.setSelectedIndex(i);
			if (flag != 0) {
				contCombo.setSelectedIndex(0);
			}
		} else {
			contCombo.setSelectedIndex(0);
		}
		onlyRadio.setSelected(only);
		textRadio.setSelected(text);
		if ((i = indexOfItem(overAtCombo, "" + overAt)) > -1) {
			overAtCombo.setSelectedIndex(i);
			if (flag != 0) {
				overAtCombo.setSelectedIndex(0);
			}
		} else {
			overAtCombo.setSelectedIndex(0);
		}
		// onlyCheck is cleared first so that its final state depends only on the current fields:
		// it ends up checked exactly when both only and text are false, and in that case the whole
		// only/text group is disabled.
		onlyCheck.setSelected(false);
		if (only || text) {
			// nothing to do
		} else {
			onlyCheck.setSelected(true);
			onlyRadio.setEnabled(false);
			textRadio.setEnabled(false);
			contCombo.setEnabled(false);
			onlyLabel.setEnabled(false);
			contLabel.setEnabled(false);
			overCheck.setEnabled(false);
			overAtCombo.setEnabled(false);
			overLabel.setEnabled(false);
		} // if
		// The over controls are disabled whenever text is false, even when only is true. This
		// method only disables these widgets and never re-enables them, so on a repeated call they
		// stay disabled unless other code enables them.
		if (text) {
			// nothing to do
		} else {
			overCheck.setEnabled(false);
			overAtCombo.setEnabled(false);
			overLabel.setEnabled(false);
		}
		// The selection is set after any disabling, so a disabled overCheck can still show as
		// checked.
		overCheck.setSelected(over);
		if ((i = indexOfItem(ipctCombo, "" + ipct)) > -1) {
			ipctCombo.setSelectedIndex(i);
			if (flag != 0) {
				ipctCombo.setSelectedIndex(0);
			}
		} else {
			ipctCombo.setSelectedIndex(0);
		}
		idifCheck.setSelected(idif);
		istrRadio.setSelected(istr);
		ichrRadio.setSelected(ichr);
		// With idif false, the dependent controls are disabled and the istr, ichr and asim boxes
		// are cleared, whatever their fields hold.
		if (!idif) {
			ipctCombo.setEnabled(false);
			istrRadio.setEnabled(false);
			istrRadio.setSelected(false);
			istrLabel.setEnabled(false);
			ichrRadio.setEnabled(false);
			ichrRadio.setSelected(false);
			asimCheck.setEnabled(false);
			asimCheck.setSelected(false);
		} // if
		// This block runs when idif is true, and also when flowFlag is nonzero even if idif is
		// false. In that case it re-enables what the block above disabled. If neither radio ended
		// up selected, ichrRadio is chosen, and asim is restored from its field.
		if (idif || flag != 0) {
			ipctCombo.setEnabled(true);
			istrRadio.setEnabled(true);
			istrLabel.setEnabled(true);
			ichrRadio.setEnabled(true);
			asimCheck.setEnabled(true);
			if (istrRadio.isSelected() || ichrRadio.isSelected()) {
				// do nothing
			} else {
				ichrRadio.setSelected(true);
			}
			asimCheck.setSelected(asim);
		} // if
		// Called on every showShow, with the help button, strings[0] and a null third argument.
		comp.Ge.enableHelpOnButton(helpButton, strings[0],null);
		linoCheck.setSelected(lino);
		syntaxCheck.setSelected(syntax);

	}// showShow

	// ************************* data helpers

	public JButton getDefaultButton() {
		// The getters return the option fields, not the widget states, so they reflect what the
		// user chose only after some other code has copied the widgets back into the fields.
		return this.defaultButton;
	} // getDefaultButton

	public int getTabs() {
		return tabs;
	} // getTabs

	public int getCont() {
		return cont;
	} // getCont

	public boolean getOnly() {
		return only;
	} // getOnly

	public boolean getText() {
		return text;
	} // getText

	public boolean getOver() {
		return over;
	} // getOver

	public int getOverAt() {
		return overAt;
	} // getOverAt

	public boolean getLino() {
		return lino;
	} // getLino

	public boolean getSyntax() {
		return syntax;
	} // getSyntax

	public boolean getIdif() {
		return idif;
	} // getIdif

	public int getIpct() {
		return ipct;
	} // getIpct

	public boolean getIstr() {
		return istr;
	} // getIstr

	public boolean getIchr() {
		return ichr;
	} // getIchr

	public boolean getAsim() {
		return asim;
	} // getAsim

	/**
	 * The setters change only the field; the widgets show the new value on the next showShow.
	 */
	public void setTabs(int i) {
		tabs = i;
	} // setTabs

	public void setCont(int i) {
		cont = i;
	} // setCont

	public void setOnly(boolean b) {
		only = b;
	} // setOnly

	public void setText(boolean b) {
		text = b;
	} // setText

	public void setOver(boolean b) {
		over = b;
	} // setOver

	public void setOverAt(int i) {
		overAt = i;
	} // setOverAt

	public void setLino(boolean b) {
		lino = b;
	} // setLino

	public void setSyntax(boolean b) {
		syntax = b;
	} // setSyntax

	public void setIdif(boolean b) {
		idif = b;
	} // setIdif

	public void setIpct(int i) {
		ipct = i;
	} // setIpct

	public void setIstr(boolean b) {
		istr = b;
	} // setIstr

	public void setIchr(boolean b) {
		ichr = b;
	} // setIchr

	public void setAsim(boolean b) {
		asim = b;
	} // setAsim

	/**
	 * Scans the items in order and returns the index of the first item whose value equals the
	 * given text, or -1 if none does. Because the call is item.equals on the item rather than the
	 * reverse, a null item in the combo compares as unequal instead of throwing. With items "a",
	 * "b", "c" and item "c", it returns 2 when flowFlag is zero.
	 */
	private int indexOfItem(JComboBox combo, String item) {

		int i, index;

		index = -1;
		i = 0;
		while (i < combo.getItemCount()) {
			if (item.equals(combo.getItemAt(i))) {
				index = i;
				break;
			}
			i++;
			// When flowFlag is nonzero, the loop stops after comparing index 0, so only the first
			// item can ever be found.
			if (ReBu.flowFlag != 0)
				break;
		} // while

		return index;

	} // indexOfItem

	private Frame frame = null;

	private DalsalioComp comp;

	/**
	 * The option fields below hold the values that showShow writes into the widgets and that the
	 * getters and setters expose; the int fields are matched against combo item texts through
	 * their decimal strings.
	 */
	private int tabs;

	private int cont;

	private boolean only;

	private boolean text;

	private boolean over;

	private int overAt;

	private boolean idif;

	private int ipct;

	private boolean istr;

	private boolean ichr;

	private boolean asim;

	private boolean lino;

	private boolean syntax;

	private JComboBox tabsCombo;

	private JCheckBox onlyCheck;

	private JRadioButton onlyRadio;

	private JLabel onlyLabel;

	private JRadioButton textRadio;

	private JComboBox contCombo;

	private JLabel contLabel;

	private JCheckBox overCheck;

	private JComboBox overAtCombo;

	private JLabel overLabel;

	private JCheckBox idifCheck;

	private JComboBox ipctCombo;

	private JRadioButton istrRadio;

	private JLabel istrLabel;

	private JRadioButton ichrRadio;

	private JCheckBox asimCheck;

	private JCheckBox linoCheck;

	private JCheckBox syntaxCheck;

	private JButton defaultButton;

	private JButton helpButton;

	private TabdOptsDialog dialog;

	/**
	 * The table has 54 entries, indexes 0 to 53, decoded once when the class loads and shared by
	 * every instance.
	 */
	private static final String[] strings;
	
	// UI strings are stored XOR-encoded with a repeating five-value key
	static {
		String[] encoded = {
				"", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "" };
		String[] as = new String[encoded.length];

		for (int j = 0; j < encoded.length; j++) {
			char[] ac = encoded[j].toCharArray();
			// Each character is XORed with the constant picked by its position modulo 5, so the
			// five constants repeat along the string; the character at position 7 has 7 % 5 == 2
			// and is XORed with 102.
			for (int k = 0; k < ac.length; k++)
				ac[k] ^= k % 5 == 0 ? 31
						: k % 5 == 1 ? 114
								: (k % 5 == 2 ? 102 : (k % 5 == 3 ? 34
										: 46));
			// Interning makes equal decoded texts share one String instance.
			as[j] = new String(ac).intern();
		}

		strings = as;
	}

	/**
	 * Each assign method stores the value in the given panel's field and returns it, so the call
	 * can be used inside a larger expression or condition.
	 */
	static int assignTabs(ShowPanel showPanel, int i) {
		showPanel.tabs = i;
		return i;
	} // assignTabs

	/**
	 * Each static get method returns one of the panel's private widgets, giving package code
	 * direct access to it without a public instance getter.
	 */
	static JComboBox getTabsCombo(ShowPanel showPanel) {
		return showPanel.tabsCombo;
	} // getTabsCombo

	static boolean assignOnly(ShowPanel showPanel, boolean b) {
		showPanel.only = b;
		return b;
	} // assignOnly

	static JRadioButton getOnlyRadio(ShowPanel showPanel) {
		return showPanel.onlyRadio;
	} // getOnlyRadio

	static boolean assignText(ShowPanel showPanel, boolean b) {
		showPanel.text = b;
		return b;
	} // assignText

	static JRadioButton getTextRadio(ShowPanel showPanel) {
		return showPanel.textRadio;
	} // getTextRadio

	static int assignCont(ShowPanel showPanel, int i) {
		showPanel.cont = i;
		return i;
	} // assignCont

	static JComboBox getContCombo(ShowPanel showPanel) {
		return showPanel.contCombo;
	} // getContCombo

	static boolean assignOver(ShowPanel showPanel, boolean b) {
		showPanel.over = b;
		return b;
	} // assignOver

	static JCheckBox getOverCheck(ShowPanel showPanel) {
		return showPanel.overCheck;
	} // getOverCheck

	static int assignOverAt(ShowPanel showPanel, int i) {
		showPanel.overAt = i;
		return i;
	} // assignOverAt

	static JComboBox getOverAtCombo(ShowPanel showPanel) {
		return showPanel.overAtCombo;
	} // getOverAtCombo

	static boolean assignIdif(ShowPanel showPanel, boolean b) {
		showPanel.idif = b;
		return b;
	} // assignIdif

	static JCheckBox getIdifCheck(ShowPanel showPanel) {
		return showPanel.idifCheck;
	} // getIdifCheck

	static int assignIpct(ShowPanel showPanel, int i) {
		showPanel.ipct = i;
		return i;
	} // assignIpct

	static JComboBox getIpctCombo(ShowPanel showPanel) {
		return showPanel.ipctCombo;
	} // getIpctCombo

	static boolean assignIstr(ShowPanel showPanel, boolean b) {
		showPanel.istr = b;
		return b;
	} // assignIstr

	static JRadioButton getIstrRadio(ShowPanel showPanel) {
		return showPanel.istrRadio;
	} // getIstrRadio

	static boolean assignIchr(ShowPanel showPanel, boolean b) {
		showPanel.ichr = b;
		return b;
	} // assignIchr

	static JRadioButton getIchrRadio(ShowPanel showPanel) {
		return showPanel.ichrRadio;
	} // getIchrRadio

	static boolean assignAsim(ShowPanel showPanel, boolean b) {
		showPanel.asim = b;
		return b;
	} // assignAsim

	static JCheckBox getAsimCheck(ShowPanel showPanel) {
		return showPanel.asimCheck;
	} // getAsimCheck

	static boolean assignLino(ShowPanel showPanel, boolean b) {
		showPanel.lino = b;
		return b;
	} // assignLino

	static JCheckBox getLinoCheck(ShowPanel showPanel) {
		return showPanel.linoCheck;
	} // getLinoCheck

	static boolean assignSyntax(ShowPanel showPanel, boolean b) {
		showPanel.syntax = b;
		return b;
	} // assignSyntax

	static JCheckBox getSyntaxCheck(ShowPanel showPanel) {
		return showPanel.syntaxCheck;
	} // getSyntaxCheck

	static JCheckBox getOnlyCheck(ShowPanel showPanel) {
		return showPanel.onlyCheck;
	}

	static JLabel getOnlyLabel(ShowPanel showPanel) {
		return showPanel.onlyLabel;
	}

	static JLabel getContLabel(ShowPanel showPanel) {
		return showPanel.contLabel;
	}

	static JLabel getOverLabel(ShowPanel showPanel) {
		return showPanel.overLabel;
	}

	static JLabel getIstrLabel(ShowPanel showPanel) {
		return showPanel.istrLabel;
	}

	/**
	 * Returns the dialog passed to the constructor, unchanged.
	 */
	static TabdOptsDialog getDialog(ShowPanel showPanel) {
		return showPanel.dialog;
	}

} // class
