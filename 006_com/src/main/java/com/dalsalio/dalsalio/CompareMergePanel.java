/*
 * A Swing options panel for compare/merge settings: an off/on radio pair, a combo of choices and a
 * promote check box, with Defaults, Cancel, OK and Help buttons along the bottom. The onsw, exts
 * and promote fields are set through setters or the static assign methods, and showBifo copies
 * them into the widgets. Then the widgets are read back by package classes through the static
 * accessors. One PanelActionListener serves every control that fires an action and tells them
 * apart by action command. The combo and check box are disabled when the component's key_Type is
 * COMPAREONLY.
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

public class CompareMergePanel extends JPanel
{
	//--------------------------------------------------------------------------
	// Instance variables
	//--------------------------------------------------------------------------
	private Frame owner;
	/**
	 * Stored values that showBifo copies into the widgets; they are written only by the setters
	 * and the static assign methods, never by the widgets themselves.
	 */
	private boolean onsw;
	private int exts;
	private boolean promote;
	private TabdOptsDialog optsDialog;
	private JRadioButton offRadio;
	private JRadioButton onRadio;
	private JComboBox  extsCombo;
	private JCheckBox  promoteCheck;
	private JButton    defaultButton;
	private JButton helpButton;

	private DalsalioComp comp;
	
	/**
	 * Display and command strings, decoded once when the class loads and shared by every instance.
	 */
	private static final String[] strings;
	
	static
	{
		String[] encoded = new String[]
		{
			"", "", "", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "", ""
		};
		String[] decoded = new String[encoded.length];
		for(int i = 0; i < encoded.length; i++)
			decoded[i] = decode(encoded[i]);
		strings = decoded;
	}
	
	// strings are stored XOR-encoded with a five-step key
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		int pos = 0;
		// The key cycles with the position: position 7 gives 7 % 5 = 2 and key 97, position 10
		// gives key 47 again, so the same char at different positions decodes differently.
		do
		{
			int key;
			switch(pos % 5)
			{
				case 0:
					key = 47;
					break;
				case 1:
					key = 30;
					break;
				case 2:
					key = 97;
					break;
				case 3:
					key = 123;
					break;
				default:
					key = 41;
					break;
			}
			chars[pos] = (char)(chars[pos] ^ key);
			pos++;
		} while(pos < chars.length);
		
		// Interning lets equal decoded strings share one instance across both classes.
		return new String(chars).intern();
	}
	
	public CompareMergePanel(Frame owner, DalsalioComp comp,
		  TabdOptsDialog optsDialog)
	{
		this.owner = owner;
		this.optsDialog = optsDialog;
		this.comp = comp;
		
		buildLayout();
	}
	
	public Dimension getPreferredSize()
	{
		FontMetrics fm = getFontMetrics(getFont());
		// Width is twice the pixel width of one string plus 20; for example, a 150 px string and a
		// 16 px line height give a 320 x 272 preferred size.
		int wide = 2 * fm.stringWidth(strings[21]);
		int high = 17 * fm.getHeight();
		
		return new Dimension(wide + 20, high);
	}
	
	private void buildLayout()
	{
		GridBagLayout gridBag = new GridBagLayout();
		setLayout(gridBag);
		GridBagConstraints constraints = new GridBagConstraints();
		
		constraints.gridx = 0;
		// The button row sits at row 13, below every other row, and spans the remaining columns;
		// GridBagLayout skips unused rows such as 1, 5 and 9, so gaps come from the blank labels.
		constraints.gridy = 13;
		constraints.gridwidth = 3;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.SOUTH;
		
		JPanel panel = new JPanel();
		defaultButton = new JButton(ReBu.grbGet(strings[15]));
		// One listener is shared by the Defaults, Cancel, OK, radio and check box controls; the
		// action command set on each is what tells it which control fired.
		PanelActionListener listener = new PanelActionListener(this, null);
		defaultButton.addActionListener(listener);
		defaultButton.setActionCommand(strings[20]);
		panel.add(defaultButton);
		JButton cancelButton =
		  new JButton(ReBu.grbGet(strings[12]));
		cancelButton.addActionListener(listener);
		cancelButton.setActionCommand(strings[11]);
		panel.add(cancelButton);
		JButton okButton = new JButton(ReBu.grbGet(strings[4]));
		okButton.addActionListener(listener);
		okButton.setActionCommand(strings[13]);
		panel.add(okButton);
		helpButton = new JButton(ReBu.grbGet(strings[9]));
		// The Help button gets no action listener here; showBifo wires it through
		// comp.Ie.enableHelpOnButton.
		panel.add(helpButton);
		
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBag.setConstraints(panel, constraints);
		add(panel);
		
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		
		JLabel titleLabel = new JLabel(strings[1]);
		gridBag.setConstraints(titleLabel, constraints);
		add(titleLabel);
		
		constraints.gridx = 0;
		constraints.gridy = 2;
		constraints.gridwidth = 3;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		// The two radios are not joined in a ButtonGroup, so showBifo sets both selections
		// explicitly to keep exactly one on.
		offRadio = 
		  new JRadioButton(ReBu.grbGet(strings[19]));
		gridBag.setConstraints(offRadio, constraints);
		add(offRadio);
		offRadio.addActionListener(listener);
		offRadio.setActionCommand(strings[8]);
		
		constraints.gridx = 0;
		constraints.gridy = 3;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		JLabel onDisableLabel =
		  new JLabel(ReBu.grbGet(strings[5]));
		gridBag.setConstraints(onDisableLabel, constraints);
		add(onDisableLabel);
		
		constraints.gridx = 0;
		constraints.gridy = 4;
		constraints.gridwidth = 3;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		onRadio = new JRadioButton(ReBu.grbGet(strings[10]));
		gridBag.setConstraints(onRadio, constraints);
		add(onRadio);
		onRadio.addActionListener(listener);
		onRadio.setActionCommand(strings[14]);
		
		constraints.gridx = 0;
		constraints.gridy = 6;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		JLabel dummyLabel = new JLabel(strings[1]);
		gridBag.setConstraints(dummyLabel, constraints);
		add(dummyLabel);
		
		constraints.gridx = 0;
		constraints.gridy = 7;
		constraints.gridwidth = 3;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		JLabel subHeading2 =
		  new JLabel(ReBu.grbGet(strings[2]));
		gridBag.setConstraints(subHeading2, constraints);
		add(subHeading2);
		
		constraints.gridx = 0;
		constraints.gridy = 8;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		JLabel fileTypeLabel =
		  new JLabel(ReBu.grbGet(strings[18]));
		gridBag.setConstraints(fileTypeLabel, constraints);
		add(fileTypeLabel);
		
		constraints.gridx = 1;
		constraints.gridy = 8;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.WEST;
		extsCombo = new JComboBox();
		extsCombo.addItem("");
		extsCombo.addItem("");
		extsCombo.addItem("");
		extsCombo.addItem("");
		extsCombo.addItem("");
		extsCombo.addItem(strings[7]);
		extsCombo.addItem(strings[17]);
		extsCombo.addItem(strings[6]);
		// In compare-only mode the combo stays visible but cannot be changed.
		if(comp.key_Type == comp.COMPAREONLY)
			extsCombo.setEnabled(false);
		// The 8 px side insets apply to the combo only; the shared constraints object carries them
		// forward until they are reset before the size label.
		constraints.insets = new Insets(0, 8, 0, 8);
		gridBag.setConstraints(extsCombo, constraints);
		add(extsCombo);
		
		constraints.gridx = 2;
		constraints.gridy = 8;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		JLabel sizeLabel = new JLabel(ReBu.grbGet(strings[0]));
		// This reset must come before setConstraints, or the size label and every later component
		// would inherit the combo's insets.
		constraints.insets = new Insets(0, 0, 0, 0);
		gridBag.setConstraints(sizeLabel, constraints);
		add(sizeLabel);
		
		constraints.gridx = 0;
		constraints.gridy = 10;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		JLabel spacerLabel = new JLabel(strings[1]);
		gridBag.setConstraints(spacerLabel, constraints);
		add(spacerLabel);
		
		constraints.gridx = 0;
		constraints.gridy = 11;
		constraints.gridwidth = 3;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		promoteCheck =
		  new JCheckBox(ReBu.grbGet(strings[16]));
		gridBag.setConstraints(promoteCheck, constraints);
		if(comp.key_Type == comp.COMPAREONLY)
			promoteCheck.setEnabled(false);
		add(promoteCheck);
		promoteCheck.addActionListener(listener);
		promoteCheck.setActionCommand(strings[3]);
		
		constraints.gridx = 0;
		constraints.gridy = 12;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		JLabel dummyLabel2 = new JLabel(strings[1]);
		gridBag.setConstraints(dummyLabel2, constraints);
		add(dummyLabel2);
	}
	
	/**
	 * Call after the setters so the widgets reflect the stored values; selection is set
	 * programmatically and does not write back into the fields.
	 */
	public void showBifo()
	{
		boolean dbg = ReBu.dbg;
		
		if(onsw)
		{
			offRadio.setSelected(false);
			onRadio.setSelected(true);
			
			if(dbg)
			{
				offRadio.setSelected(true);
				onRadio.setSelected(false);
			} // if dbg
		} // if onsw
		
		else
		{
			offRadio.setSelected(true);
			onRadio.setSelected(false);
		}
		
		// The int is turned into text (for example, 5 becomes "5") and matched against the combo
		// items; with no match, the first item is selected.
		int pos = indexOfItem(extsCombo, "" + exts);
		if(pos > -1)
		{
			extsCombo.setSelectedIndex(pos);
			
			if(dbg)
				extsCombo.setSelectedIndex(0);
			
		} // if exts in list
		
		else
			extsCombo.setSelectedIndex(0);
		promoteCheck.setSelected(promote);
		// Help is attached on each show rather than in the constructor.
		comp.Ie.enableHelpOnButton(helpButton, strings[22], null);
	}
	
	public JButton getDefaultButton()
	{
		return(defaultButton);
	}
	
	public boolean getOnsw()
	{
		return(onsw);
	}
	
	public int getExts()
	{
		return(exts);
	}
	
	public boolean getPromote()
	{
		return(promote);
	}
	
	public void setOnsw(boolean onsw)
	{
		this.onsw = onsw;
	}
	
	public void setExts(int exts)
	{
		this.exts = exts;
	}
	
	public void setPromote(boolean promote)
	{
		this.promote = promote;
	}
	
	/**
	 * Returns the index of the first item equal to val by String.equals, or -1; items that are not
	 * equal strings never match.
	 */
	private int indexOfItem(JComboBox combo, String val)
	{
		boolean dbg = ReBu.dbg;
		
		int retval = -1;
		
		for(int i = 0; i < combo.getItemCount(); i++)
		{
			if(val.equals(combo.getItemAt(i)))
			{
				retval = i;
				break;
			} // if is desired item
			
			// In debug mode the loop examines only the first item.
			if(dbg)
				break;
		}
		
		return(retval);
	}
	
	                //
	                // accessors for package classes
	                //
	static boolean assignOnsw(CompareMergePanel panel, boolean onsw)
	{
		panel.onsw = onsw;
		return(onsw);
	}
	
	static JRadioButton onRadioOf(CompareMergePanel panel)
	{
		return(panel.onRadio);
	}
	
	static int assignExts(CompareMergePanel panel, int exts)
	{
		panel.exts = exts;
		return(exts);
	}
	
	static JComboBox extsComboOf(CompareMergePanel panel)
	{
		return(panel.extsCombo);
	}
	
	static boolean assignPromote(CompareMergePanel panel, boolean promote)
	{
		panel.promote = promote;
		return(promote);
	}
	
	static JCheckBox promoteCheckOf(CompareMergePanel panel)
	{
		return(panel.promoteCheck);
	}
	
	static JRadioButton offRadioOf(CompareMergePanel panel)
	{
		return(panel.offRadio);
	}
	
	/**
	 * Gives package classes the owning options dialog passed to the constructor.
	 */
	static TabdOptsDialog optsDialogOf(CompareMergePanel panel)
	{
		return(panel.optsDialog);
	}

}  //  class CompareMergePanel
