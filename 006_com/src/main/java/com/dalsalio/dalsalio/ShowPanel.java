/*
 * Builds a Swing panel of display options for a tabbed options dialog, and keeps each option's
 * value in private fields that are separate from the widgets showing it. The constructor stores
 * the frame, main component and dialog, then lays the widgets out in a GridBagLayout and sends
 * their action commands to one shared ShowPanelListener. showShow reads the fields, so they must
 * be set through the setters before it is called for the widgets to reflect them. The
 * package-level static access methods let the listener write fields back and reach widgets.
 * Labels, commands and some combo items come from a static string table built once when the class
 * loads.
 */
package com.dalsalio.dalsalio;

import java.awt.Dimension;
import java.awt.FontMetrics;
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

//------------------------------------------------------------
// ShowPanel holds the display ("show") options of the
// tabbed options dialog.
//------------------------------------------------------------
public class ShowPanel extends JPanel
{

	//-----------------------------------------------------------------
	// Private fields.
	//-----------------------------------------------------------------
	private	int		tabs;
	/**
	 * Matched against contCombo items by its decimal text in showShow, so it holds an item's text
	 * value, not a list position.
	 */
	private	int		contIndex;
	private	int		indentPct;
	/**
	 * Matched against overAtCombo items by decimal text; a value with no matching item selects
	 * index 0.
	 */
	private	int		overAt;
	private	boolean	only;
	private	boolean	text;
	private	boolean	over;
	private	boolean	identDiff;
	private	boolean	identStr;
	private	boolean	identChr;
	private	boolean	ambiguousSim;
	private	boolean	lino;
	private	boolean	syntax;
	/**
	 * The combo boxes and toggles are only the view; the int and boolean fields above are the
	 * values the getters return.
	 */
	private	JComboBox tabsCombo;
	private	JCheckBox enableCheck;
	private	JRadioButton onlyRadio;
	private	JLabel	onlyLabel;
	private	JRadioButton textRadio;
	private	JComboBox contCombo;
	private	JLabel	contLabel;
	private	JCheckBox overCheck;
	private	JComboBox overAtCombo;
	private	JLabel	overAtLabel;
	private	JCheckBox identDiffCheck;
	private	JComboBox indentPctCombo;
	private	JRadioButton identStrRadio;
	private	JLabel	identStrLabel;
	private	JRadioButton identChrRadio;
	private	JCheckBox ambiguousSimCheck;
	private	JCheckBox linoCheck;
	private	JCheckBox syntaxCheck;
	private	JButton	defaultButton;	// "default" button
	private	JButton	helpButton;		// "help" button
	private	Frame	frame;			// parent frame
	private	TabdOptsDialog dialog;	// enclosing options dialog
	private	DalsalioComp comp;		// main component (for help)

	//****************************************************************
	static private final String[] strings;

	/**
	 * Runs once at class load, filling strings with one decoded entry per encoded entry (54 of
	 * them). The code refers to entries by fixed index, so reordering the array changes labels,
	 * commands and combo items everywhere.
	 */
	static
		{
		String[] encoded = new String[]
			{
			"", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", ""
			};
		// Same length as encoded, so every index used later (up to 53 in getPreferredSize) is
		// valid.
		strings = new String[encoded.length];
		for(int n=0;n<encoded.length;n++)
			strings[n] = decode(encoded[n]);
		}

	//------------------------------------------------------------
	// Decode an obfuscated string literal.
	//------------------------------------------------------------
	private static String decode(String s)
		{
		// XORs each character with a key chosen by its position modulo 5. For example, index 7
		// gives 7 % 5 = 2 and uses mask 68. Because XOR undoes itself, applying the same masks
		// again returns the input.
		char[] chars = s.toCharArray();
		int n = 0;
		// The length check keeps the do-while from touching index 0 of an empty array, so empty
		// input returns without entering the loop.
		if (chars.length > 0) do
			{
			int mask;
			switch(n % 5)
				{
				case 0:
					mask = 29;
					break;
				case 1:
					mask = 61;
					break;
				case 2:
					mask = 68;
					break;
				case 3:
					mask = 76;
					break;
				default:
					mask = 60;
					break;
				}
			// The cast is needed because char ^ int yields an int. The masks are all below 128, so
			// only the low seven bits of each character can change.
			chars[n] = (char)(chars[n] ^ mask);
			n++;
			}
		while(n < chars.length);
		// intern returns the pooled instance, so equal results share one String object.
		return new String(chars).intern();
		}

	//------------------------------------------------------------
	// Panel constructor. Called with parent frame, main
	// component and parent dialog.
	//------------------------------------------------------------
	public ShowPanel(Frame frm, DalsalioComp cp, TabdOptsDialog dl)
		{
		frame = frm;
		comp  = cp;
		dialog= dl;
		// The fields must be assigned before buildLayout. The listener is built there with this
		// panel, and showShow later uses comp for the help button.
		buildLayout();
		}

	//------------------------------------------------------------
	// Compute and return the preferred size of the panel from
	// the width of a reference string and a fixed number of
	// text rows.
	//------------------------------------------------------------
	@Override
	public Dimension getPreferredSize()
		{
		// Sizes follow the panel's current font. Width is three times the width of strings[53]
		// plus 20; height is 27 text rows plus 30. For example, a width of 100 and a line height
		// of 16 give 320 by 16*27+30 = 462.
		FontMetrics fm = getFontMetrics(getFont());
		int hh = fm.stringWidth(strings[53]);
		int hr = fm.getHeight();
		int wh = 3 * hh;
		int ht = 27 * hr;
		return new Dimension(wh+20,ht+30);
		}

	//------------------------------------------------------------
	// Layout the panel: the button row at the bottom and the
	// option rows above it.
	//------------------------------------------------------------
	private void buildLayout()
		{
		GridBagLayout gbl = new GridBagLayout();
		setLayout(gbl);
		GridBagConstraints gbc = new GridBagConstraints();
		// One listener serves every widget that registers with it, and the action command set on
		// each widget tells the events apart.
		ShowPanelListener gln = new ShowPanelListener(this,null);	// listener for this setup panel
		// build bottom button row
		gbc.gridx = 0;
		// Row 21 is below every option row (the last is 20), so the button strip sits at the
		// bottom. The SOUTH anchor keeps it against the lower edge.
		gbc.gridy = 21;
		gbc.gridwidth = 3;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.SOUTH;
		JPanel buttonPanel = new JPanel();
		defaultButton = new JButton(ReBu.grbGet(strings[12]));
		defaultButton.addActionListener(gln);
		// The listener matches on these command strings, not on the button labels, so each command
		// must stay distinct.
		defaultButton.setActionCommand(strings[27]);
		buttonPanel.add(defaultButton);
		JButton secondButton = new JButton(ReBu.grbGet(strings[24]));
		secondButton.addActionListener(gln);
		secondButton.setActionCommand(strings[32]);
		buttonPanel.add(secondButton);
		JButton thirdButton = new JButton(ReBu.grbGet(strings[38]));
		thirdButton.addActionListener(gln);
		thirdButton.setActionCommand(strings[34]);
		buttonPanel.add(thirdButton);
		helpButton = new JButton(ReBu.grbGet(strings[29]));
		// The help button gets no action listener here; showShow wires it through comp's help
		// helper each time the panel is shown.
		buttonPanel.add(helpButton);
		// REMAINDER overrides the width of 3 set above, so the button strip takes the rest of its
		// row.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(buttonPanel,gbc);
		add(buttonPanel);
		// build the option rows
		gbc.gridx = 0;
		// gbc is reused for every component, so each field left unset here carries over from the
		// previous component. That is why later blocks reset insets and weighty explicitly.
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		JLabel lbl = new JLabel(strings[3]);
		gbl.setConstraints(lbl,gbc);
		add(lbl);
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		// weighty 1.0 stays in effect for the following components until row 2 sets it back to
		// 0.0, and it is set again at row 3 for the rest of the panel.
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		lbl = new JLabel(ReBu.grbGet(strings[22]));
		gbl.setConstraints(lbl,gbc);
		add(lbl);
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.WEST;
		tabsCombo = new JComboBox();
		// Seven items are added; showShow selects one by comparing the tabs value as text.
		tabsCombo.addItem("");
		tabsCombo.addItem("");
		tabsCombo.addItem("");
		tabsCombo.addItem("");
		tabsCombo.addItem("");
		tabsCombo.addItem("");
		tabsCombo.addItem("");
		gbl.setConstraints(tabsCombo,gbc);
		add(tabsCombo);
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		lbl = new JLabel(strings[3]);
		gbl.setConstraints(lbl,gbc);
		add(lbl);
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.gridwidth = 2;
		gbc.gridheight = 1;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		enableCheck = new JCheckBox(ReBu.grbGet(strings[28]));
		gbl.setConstraints(enableCheck,gbc);
		add(enableCheck);
		enableCheck.addActionListener(gln);
		// Only enableCheck, the radios, identDiffCheck and ambiguousSimCheck get commands here.
		// overCheck, linoCheck, syntaxCheck and the combos send no action events to this listener.
		enableCheck.setActionCommand(strings[15]);
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		// A left inset of 20 indents the radios under the enable checkbox, and 40 indents the
		// explanatory labels one level further.
		gbc.insets = new Insets(0,20,0,0);
		onlyRadio = new JRadioButton(ReBu.grbGet(strings[49]));
		gbl.setConstraints(onlyRadio,gbc);
		add(onlyRadio);
		onlyRadio.addActionListener(gln);
		onlyRadio.setActionCommand(strings[46]);
		gbc.gridx = 0;
		gbc.gridy = 5;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(0,40,0,0);
		onlyLabel = new JLabel(ReBu.grbGet(strings[37]));
		gbl.setConstraints(onlyLabel,gbc);
		add(onlyLabel);
		gbc.gridx = 0;
		gbc.gridy = 6;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(0,20,0,0);
		textRadio = new JRadioButton(ReBu.grbGet(strings[44]));
		gbl.setConstraints(textRadio,gbc);
		add(textRadio);
		textRadio.addActionListener(gln);
		textRadio.setActionCommand(strings[11]);
		gbc.gridx = 1;
		gbc.gridy = 6;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.WEST;
		// The inset is reset to 0 because the radio's 20-pixel inset would otherwise carry over to
		// the combo in the next column.
		gbc.insets = new Insets(0,0,0,0);
		contCombo = new JComboBox();
		contCombo.addItem("");
		contCombo.addItem("");
		contCombo.addItem("");
		contCombo.addItem("");
		contCombo.addItem("");
		contCombo.addItem("");
		contCombo.addItem("");
		contCombo.addItem("");
		contCombo.addItem("");
		// The first nine items are filled in before these seven string-table items, so table
		// entries occupy positions 9 to 15.
		contCombo.addItem(strings[8]);
		contCombo.addItem(strings[17]);
		contCombo.addItem(strings[14]);
		contCombo.addItem(strings[10]);
		contCombo.addItem(strings[9]);
		contCombo.addItem(strings[2]);
		contCombo.addItem(strings[13]);
		gbl.setConstraints(contCombo,gbc);
		add(contCombo);
		gbc.gridx = 2;
		gbc.gridy = 6;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(0,0,0,0);
		contLabel = new JLabel(ReBu.grbGet(strings[1]));
		gbl.setConstraints(contLabel,gbc);
		add(contLabel);
		gbc.gridx = 0;
		// Rows 7 and 8 are left empty. GridBagLayout gives empty rows no height, so this only
		// fixes ordering, not spacing.
		gbc.gridy = 9;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(0,40,0,0);
		overCheck = new JCheckBox(ReBu.grbGet(strings[31]));
		gbl.setConstraints(overCheck,gbc);
		add(overCheck);
		gbc.gridx = 1;
		gbc.gridy = 9;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(0,0,0,0);
		overAtCombo = new JComboBox();
		overAtCombo.addItem(strings[30]);
		overAtCombo.addItem(strings[35]);
		overAtCombo.addItem(strings[41]);
		overAtCombo.addItem(strings[50]);
		overAtCombo.addItem(strings[4]);
		overAtCombo.addItem(strings[45]);
		overAtCombo.addItem(strings[40]);
		gbl.setConstraints(overAtCombo,gbc);
		add(overAtCombo);
		gbc.gridx = 2;
		gbc.gridy = 9;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.WEST;
		// The 8-pixel left inset separates this label from the combo; the next block resets it to
		// 0.
		gbc.insets = new Insets(0,8,0,0);
		overAtLabel = new JLabel(ReBu.grbGet(strings[43]));
		gbl.setConstraints(overAtLabel,gbc);
		add(overAtLabel);
		gbc.gridx = 0;
		gbc.gridy = 10;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(0,0,0,0);
		lbl = new JLabel(strings[3]);
		gbl.setConstraints(lbl,gbc);
		add(lbl);
		gbc.gridx = 0;
		gbc.gridy = 11;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		identDiffCheck = new JCheckBox(ReBu.grbGet(strings[23]));
		gbl.setConstraints(identDiffCheck,gbc);
		add(identDiffCheck);
		identDiffCheck.addActionListener(gln);
		identDiffCheck.setActionCommand(strings[21]);
		gbc.gridx = 1;
		gbc.gridy = 11;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.WEST;
		indentPctCombo = new JComboBox();
		// Eight items; indentPct is matched against their text in showShow, and an unmatched value
		// falls back to the first item.
		indentPctCombo.addItem(strings[48]);
		indentPctCombo.addItem(strings[6]);
		indentPctCombo.addItem(strings[5]);
		indentPctCombo.addItem(strings[47]);
		indentPctCombo.addItem(strings[19]);
		indentPctCombo.addItem(strings[39]);
		indentPctCombo.addItem(strings[33]);
		indentPctCombo.addItem(strings[7]);
		gbl.setConstraints(indentPctCombo,gbc);
		add(indentPctCombo);
		gbc.gridx = 2;
		gbc.gridy = 11;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(0,0,0,0);
		lbl = new JLabel(ReBu.grbGet(strings[26]));
		gbl.setConstraints(lbl,gbc);
		add(lbl);
		gbc.gridx = 0;
		gbc.gridy = 12;
		gbc.gridwidth = 2;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(0,20,0,0);
		identStrRadio = new JRadioButton(ReBu.grbGet(strings[20]));
		gbl.setConstraints(identStrRadio,gbc);
		add(identStrRadio);
		identStrRadio.addActionListener(gln);
		identStrRadio.setActionCommand(strings[42]);
		gbc.gridx = 0;
		gbc.gridy = 13;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(0,40,0,0);
		identStrLabel = new JLabel(ReBu.grbGet(strings[37]));
		gbl.setConstraints(identStrLabel,gbc);
		add(identStrLabel);
		gbc.gridx = 0;
		gbc.gridy = 14;
		gbc.gridwidth = 2;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(0,20,0,0);
		identChrRadio = new JRadioButton(ReBu.grbGet(strings[16]));
		gbl.setConstraints(identChrRadio,gbc);
		add(identChrRadio);
		identChrRadio.addActionListener(gln);
		identChrRadio.setActionCommand(strings[51]);
		gbc.gridx = 0;
		gbc.gridy = 15;
		gbc.gridwidth = 2;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(0,20,0,0);
		ambiguousSimCheck = new JCheckBox(ReBu.grbGet(strings[36]));
		gbl.setConstraints(ambiguousSimCheck,gbc);
		add(ambiguousSimCheck);
		ambiguousSimCheck.addActionListener(gln);
		ambiguousSimCheck.setActionCommand(strings[0]);
		gbc.gridx = 0;
		// Rows 16 and 17 are skipped, so this separator label follows row 15 directly in layout.
		gbc.gridy = 18;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(0,0,0,0);
		lbl = new JLabel(strings[3]);
		gbl.setConstraints(lbl,gbc);
		add(lbl);
		gbc.gridx = 0;
		gbc.gridy = 19;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		// SOUTHWEST anchors the last two checkboxes toward the bottom of their cells, next to the
		// button row at 21.
		gbc.anchor = GridBagConstraints.SOUTHWEST;
		linoCheck = new JCheckBox(ReBu.grbGet(strings[18]));
		gbl.setConstraints(linoCheck,gbc);
		add(linoCheck);
		gbc.gridx = 0;
		gbc.gridy = 20;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.SOUTHWEST;
		syntaxCheck = new JCheckBox(ReBu.grbGet(strings[25]));
		gbl.setConstraints(syntaxCheck,gbc);
		add(syntaxCheck);
		}

	//------------------------------------------------------------
	// Initialize and show the "show" elements when the panel is
	// presented to the user.
	//------------------------------------------------------------
	public void showShow()
		{
		// Nonzero ReBu.flag makes each combo below end on index 0, even after a matching item was
		// selected.
		int stopHere=(ReBu.flag != 0)?1:0;
		// initial setup
		int i = indexOfItem(tabsCombo,""+tabs);
		if(i>-1)
			{
			tabsCombo.setSelectedIndex(i);
			if(stopHere!=0)tabsCombo.setSelectedIndex(0);
			}
		else
			tabsCombo.setSelectedIndex(0);
		i = indexOfItem(contCombo,""+contIndex);
		if(i>-1)
			{
			contCombo.setSelectedIndex(i);
			if(stopHere!=0)contCombo.setSelectedIndex(0);
			}
		else
			contCombo.setSelectedIndex(0);
		// The radios are set straight from the fields; this method never reconciles only and text
		// if both are true.
		onlyRadio.setSelected(only);
		textRadio.setSelected(text);
		i = indexOfItem(overAtCombo,""+overAt);
		if(i>-1)
			{
			overAtCombo.setSelectedIndex(i);
			if(stopHere!=0)overAtCombo.setSelectedIndex(0);
			}
		else
			overAtCombo.setSelectedIndex(0);
		// Cleared first so a selection left from an earlier showShow cannot survive. It ends up
		// checked only when neither radio option is on.
		enableCheck.setSelected(false);
		// With neither only nor text set, enableCheck is checked and every control that depends on
		// the radios is greyed out.
		if(!only && !text)
			{
			enableCheck.setSelected(true);
			onlyRadio.setEnabled(false);
			textRadio.setEnabled(false);
			contCombo.setEnabled(false);
			onlyLabel.setEnabled(false);
			contLabel.setEnabled(false);
			overCheck.setEnabled(false);
			overAtCombo.setEnabled(false);
			overAtLabel.setEnabled(false);
			}
		// The over controls are disabled whenever text is false, even when the block above already
		// did so.
		if(!text)
			{
			overCheck.setEnabled(false);
			overAtCombo.setEnabled(false);
			overAtLabel.setEnabled(false);
			}
		// overCheck keeps its stored state even while disabled, so turning it back on shows the
		// saved value.
		overCheck.setSelected(over);
		i = indexOfItem(indentPctCombo,""+indentPct);
		if(i>-1)
			{
			indentPctCombo.setSelectedIndex(i);
			if(stopHere!=0)indentPctCombo.setSelectedIndex(0);
			}
		else
			indentPctCombo.setSelectedIndex(0);
		identDiffCheck.setSelected(identDiff);
		identStrRadio.setSelected(identStr);
		identChrRadio.setSelected(identChr);
		// When identDiff is off, the indent controls are disabled and their selections cleared, so
		// they show nothing until identDiff is turned on.
		if(!identDiff)
			{
			indentPctCombo.setEnabled(false);
			identStrRadio.setEnabled(false);
			identStrRadio.setSelected(false);
			identStrLabel.setEnabled(false);
			identChrRadio.setEnabled(false);
			identChrRadio.setSelected(false);
			ambiguousSimCheck.setEnabled(false);
			ambiguousSimCheck.setSelected(false);
			// This early return skips the enabling block below. The help wiring and the
			// lino/syntax updates are repeated here because the shared tail is not reached.
			if(stopHere==0)
				{
				comp.dalsalioHB.enableHelpOnButton(helpButton,strings[52],null);
				linoCheck.setSelected(lino);
				syntaxCheck.setSelected(syntax);
				return;
				}
			}
		// enable the indent options
		indentPctCombo.setEnabled(true);
		identStrRadio.setEnabled(true);
		identStrLabel.setEnabled(true);
		identChrRadio.setEnabled(true);
		ambiguousSimCheck.setEnabled(true);
		// Ensures one of the two indent radios shows as chosen; with neither stored as true,
		// identChrRadio becomes the default.
		if(!(identStrRadio.isSelected() || identChrRadio.isSelected()))
			identChrRadio.setSelected(true);
		// ambiguousSimCheck is restored only on this path; on the early-return path it stays
		// cleared.
		ambiguousSimCheck.setSelected(ambiguousSim);
		comp.dalsalioHB.enableHelpOnButton(helpButton,strings[52],null);
		linoCheck.setSelected(lino);
		syntaxCheck.setSelected(syntax);
		}

	//------------------------------------------------------------
	// Accessors: getters.
	//------------------------------------------------------------
	public JButton getDefaultButton()
		{
		// Exposes the default button so the enclosing dialog can reach it.
		return defaultButton;
		}

	/**
	 * The getters return the stored fields, which change through the setters or the listener's
	 * access methods, never by reading the widgets.
	 */
	public int getTabs()
		{
		return tabs;
		}

	public int getCont()
		{
		return contIndex;
		}

	public boolean getOnly()
		{
		return only;
		}

	public boolean getText()
		{
		return text;
		}

	public boolean getOver()
		{
		return over;
		}

	public int getOverAt()
		{
		return overAt;
		}

	public boolean getLino()
		{
		return lino;
		}

	public boolean getSyntax()
		{
		return syntax;
		}

	public boolean getIdif()
		{
		return identDiff;
		}

	public int getIpct()
		{
		return indentPct;
		}

	public boolean getIstr()
		{
		return identStr;
		}

	public boolean getIchr()
		{
		return identChr;
		}

	public boolean getAsim()
		{
		return ambiguousSim;
		}

	//------------------------------------------------------------
	// Accessors: setters.
	//------------------------------------------------------------
	public void setTabs(int n)
		{
		// The setters only store a value. The widgets show it after the next showShow call.
		tabs = n;
		}

	public void setCont(int n)
		{
		contIndex = n;
		}

	public void setOnly(boolean b)
		{
		only = b;
		}

	public void setText(boolean b)
		{
		text = b;
		}

	public void setOver(boolean b)
		{
		over = b;
		}

	public void setOverAt(int n)
		{
		overAt = n;
		}

	public void setLino(boolean b)
		{
		lino = b;
		}

	public void setSyntax(boolean b)
		{
		syntax = b;
		}

	public void setIdif(boolean b)
		{
		identDiff = b;
		}

	public void setIpct(int n)
		{
		indentPct = n;
		}

	public void setIstr(boolean b)
		{
		identStr = b;
		}

	public void setIchr(boolean b)
		{
		identChr = b;
		}

	public void setAsim(boolean b)
		{
		ambiguousSim = b;
		}

	//------------------------------------------------------------
	// Find and return the index of the indicated item in the
	// indicated combo box. Return -1 if it's not found.
	//------------------------------------------------------------
	private int indexOfItem(JComboBox c, String them)
		{
		// With ReBu.flag nonzero the loop stops after item 0, so only the first item can ever
		// match.
		boolean stopHere = (ReBu.flag != 0);
		for(int i=0;i<c.getItemCount();i++)
			{
			// The string's equals returns false for non-string items, and the first matching index
			// is returned, so a duplicate later in the list is never found.
			if(them.equals(c.getItemAt(i)))return i;
			if(stopHere)break;
			}
		// -1 tells showShow to fall back to index 0.
		return -1;
		}

	//------------------------------------------------------------
	// Accessors used by the panel's action listener.
	//------------------------------------------------------------
	static int accessSetTabs(ShowPanel panel, int n)
		{
		// Static package-level helpers give code in this package, such as the listener, access to
		// private state. Each setter returns the assigned value so the call can be used inside an
		// expression.
		panel.tabs = n;
		return n;
		}

	/**
	 * The widget getters let the listener read a control's state and enable or disable it without
	 * the panel exposing the field.
	 */
	static JComboBox accessTabsCombo(ShowPanel panel)
		{
		return panel.tabsCombo;
		}

	static boolean accessSetOnly(ShowPanel panel, boolean b)
		{
		panel.only = b;
		return b;
		}

	static JRadioButton accessOnlyRadio(ShowPanel panel)
		{
		return panel.onlyRadio;
		}

	static boolean accessSetText(ShowPanel panel, boolean b)
		{
		panel.text = b;
		return b;
		}

	static JRadioButton accessTextRadio(ShowPanel panel)
		{
		return panel.textRadio;
		}

	static int accessSetCont(ShowPanel panel, int n)
		{
		panel.contIndex = n;
		return n;
		}

	static JComboBox accessContCombo(ShowPanel panel)
		{
		return panel.contCombo;
		}

	static boolean accessSetOver(ShowPanel panel, boolean b)
		{
		panel.over = b;
		return b;
		}

	static JCheckBox accessOverCheck(ShowPanel panel)
		{
		return panel.overCheck;
		}

	static int accessSetOverAt(ShowPanel panel, int n)
		{
		panel.overAt = n;
		return n;
		}

	static JComboBox accessOverAtCombo(ShowPanel panel)
		{
		return panel.overAtCombo;
		}

	static boolean accessSetIdentDiff(ShowPanel panel, boolean b)
		{
		panel.identDiff = b;
		return b;
		}

	static JCheckBox accessIdentDiffCheck(ShowPanel panel)
		{
		return panel.identDiffCheck;
		}

	static int accessSetIndentPct(ShowPanel panel, int n)
		{
		panel.indentPct = n;
		return n;
		}

	static JComboBox accessIndentPctCombo(ShowPanel panel)
		{
		return panel.indentPctCombo;
		}

	static boolean accessSetIdentStr(ShowPanel panel, boolean b)
		{
		panel.identStr = b;
		return b;
		}

	static JRadioButton accessIdentStrRadio(ShowPanel panel)
		{
		return panel.identStrRadio;
		}

	static boolean accessSetIdentChr(ShowPanel panel, boolean b)
		{
		panel.identChr = b;
		return b;
		}

	static JRadioButton accessIdentChrRadio(ShowPanel panel)
		{
		return panel.identChrRadio;
		}

	static boolean accessSetAmbiguousSim(ShowPanel panel, boolean b)
		{
		panel.ambiguousSim = b;
		return b;
		}

	static JCheckBox accessAmbiguousSimCheck(ShowPanel panel)
		{
		return panel.ambiguousSimCheck;
		}

	static boolean accessSetLino(ShowPanel panel, boolean b)
		{
		panel.lino = b;
		return b;
		}

	static JCheckBox accessLinoCheck(ShowPanel panel)
		{
		return panel.linoCheck;
		}

	static boolean accessSetSyntax(ShowPanel panel, boolean b)
		{
		panel.syntax = b;
		return b;
		}

	static JCheckBox accessSyntaxCheck(ShowPanel panel)
		{
		return panel.syntaxCheck;
		}

	/**
	 * The label accessors let the listener grey out the text that goes with the controls it
	 * disables, keeping them in step with showShow's rules.
	 */
	static JCheckBox accessEnableCheck(ShowPanel panel)
		{
		return panel.enableCheck;
		}

	static JLabel accessOnlyLabel(ShowPanel panel)
		{
		return panel.onlyLabel;
		}

	static JLabel accessContLabel(ShowPanel panel)
		{
		return panel.contLabel;
		}

	static JLabel accessOverAtLabel(ShowPanel panel)
		{
		return panel.overAtLabel;
		}

	static JLabel accessIdentStrLabel(ShowPanel panel)
		{
		return panel.identStrLabel;
		}

	/**
	 * Gives the listener the enclosing dialog that was passed to the constructor.
	 */
	static TabdOptsDialog accessDialog(ShowPanel panel)
		{
		return panel.dialog;
		}
	}
