/*
 * Dialog for choosing a file type as a pair: a description from firstCombo and extensions from
 * secondCombo, both editable and filled from dalsalioComp.fType_Desc and fType_Exts so that equal
 * indices belong together. An item listener on the first combo moves the second to the same index.
 * The second combo's listener copies its index into selectedIndex, which guards the delete, save
 * and open commands. One action listener dispatches every button by action command to
 * dalsalioComp.delActionF, saveActionF or openActionF, or simply hides the dialog. showFtype must
 * be called to load the stored selection, size and centre the dialog, and show it. Labels and
 * commands come from the strings table, and visible text passes through ReBu.grbGet.
 */
package com.dalsalio.dalsalio;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public class FileTypesDialog extends JDialog {

	/**
	 * Descriptions, index-aligned with the extensions in secondCombo.
	 */
	private JComboBox firstCombo;
	private JComboBox secondCombo;
	/**
	 * Mirrors secondCombo's selected index and is -1 when its text matches no list entry; delete,
	 * save and the first open path act only when it is 0 or more.
	 */
	private int selectedIndex = 0;
	private JButton helpButton;
	private Frame owner;
	private DalsalioComp dalsalioComp;
	
	/**
	 * Filled by the static block; entries 0, 3, 5, 7 and 9 serve as action commands matched in
	 * B1ActionListener, and the others serve as label text or keys.
	 */
	private static final String[] strings;

	public FileTypesDialog(Frame f, boolean modal, DalsalioComp dalsalioComp) {
		super(f, ReBu.grbGet(strings[17]), modal);
		owner = f;
		this.dalsalioComp = dalsalioComp;
		buildLayout();
	}
	
	/**
	 * Example: with uiScale 1.5, strings[18] 100 pixels wide and a font height of 15, the result
	 * is 300 + 90 = 390 by 240 + 60 = 300.
	 */
	public Dimension getPreferredSize(){
		int width  = (int)(60  * dalsalioComp.uiScale);	
		int height = (int)(40  * dalsalioComp.uiScale);	
		FontMetrics fm = getFontMetrics(getFont());
		int fontWidth = 3 * fm.stringWidth(strings[18]);
		int fontHeight = 16 * fm.getHeight();	
		return new Dimension(fontWidth + width , fontHeight + height);
	}
	
	private void buildLayout() {
		// When ReBu.flag is nonzero, each combo receives only its first entry.
		boolean stopAfterFirst = (ReBu.flag != 0);
		setVisible(false);
		GridBagLayout gridbag = new GridBagLayout();
		getContentPane().setLayout(gridbag);
		GridBagConstraints gbc = new GridBagConstraints();

		JLabel jl;

		// The same gbc is reused for every component, so ipadx 50 and anchor SOUTH set here stay
		// in force until a later block overwrites them.
		gbc.gridx = 0;
		gbc.gridy = 7;
		gbc.gridwidth = 4; // Do not change this !!
		gbc.gridheight = 1;
		gbc.ipadx = 50;
		gbc.anchor = GridBagConstraints.SOUTH;
		gbc.fill = GridBagConstraints.BOTH;

		JPanel jp0 = new JPanel();
		JButton jb3 = new JButton(ReBu.grbGet(strings[15]));
		// One listener is shared by all command buttons and tells them apart by their action
		// command.
		B1ActionListener actionListener = new B1ActionListener(this);
		jb3.addActionListener(actionListener);
		jb3.setActionCommand(strings[7]);
		jp0.add(jb3);
		// Label placed between the buttons as a separator.
		jp0.add(new JLabel(strings[13]));
		JButton jb5 = new JButton(ReBu.grbGet(strings[11]));
		jb5.addActionListener(actionListener);
		jb5.setActionCommand(strings[9]);
		jp0.add(jb5);
		jp0.add(new JLabel(strings[13]));
		helpButton = new JButton(ReBu.grbGet(strings[10]));
		jp0.add(helpButton);
		gridbag.setConstraints(jp0, gbc);
		getContentPane().add(jp0);

		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 4; // Do not change this !!
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.BOTH;
		// Full-width label row separating the sections; rows 2, 4 and 5 use the same text.
		jl = new JLabel(strings[8]);
		gridbag.setConstraints(jl, gbc);
		getContentPane().add(jl);

		jl = new JLabel(ReBu.grbGet(strings[6]));
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(jl, gbc);
		getContentPane().add(jl);

		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.gridwidth = 3;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		firstCombo = new JComboBox();
		firstCombo.setEditable(true);

		// Index v in fType_Desc must correspond to index v in fType_Exts, because
		// FirstComboItemListener pairs the two combos by index.
		int k = dalsalioComp.fType_Desc.size();
		for (int v = 0; v < k; v++) {
			String s1 = (String) dalsalioComp.fType_Desc.elementAt(v);
			firstCombo.addItem(s1);
			if (stopAfterFirst) break;
		}
		gridbag.setConstraints(firstCombo, gbc);
		getContentPane().add(firstCombo);

		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.gridwidth = 4; // Do not change this !!
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.BOTH;
		jl = new JLabel(strings[8]);
		gridbag.setConstraints(jl, gbc);
		getContentPane().add(jl);

		jl = new JLabel(ReBu.grbGet(strings[2]));
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(jl, gbc);
		getContentPane().add(jl);

		gbc.gridx = 1;
		gbc.gridy = 3;
		gbc.gridwidth = 3;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		secondCombo = new JComboBox();
		secondCombo.setEditable(true);

		k = dalsalioComp.fType_Exts.size();
		for (int v = 0; v < k; v++) {
			String s1 = (String) dalsalioComp.fType_Exts.elementAt(v);
			secondCombo.addItem(s1);
			if (stopAfterFirst) break;
		}
		gridbag.setConstraints(secondCombo, gbc);
		getContentPane().add(secondCombo);
		
		// Listeners are attached only after both combos are filled, so the selection events that
		// addItem fires while filling do not reach them.
		FirstComboItemListener firstComboListener = new FirstComboItemListener(this);
		firstCombo.addItemListener(firstComboListener);

		SecondComboItemListener secondComboListener = new SecondComboItemListener(this);
		secondCombo.addItemListener(secondComboListener);

		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.gridwidth = 4; // Do not change this !!
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.BOTH;
		jl = new JLabel(strings[8]);
		gridbag.setConstraints(jl, gbc);
		getContentPane().add(jl);

		gbc.gridx = 0;
		gbc.gridy = 5;
		gbc.gridwidth = 4; // Do not change this !!
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.BOTH;
		jl = new JLabel(strings[8]);
		gridbag.setConstraints(jl, gbc); 
		getContentPane().add(jl);
 
		gbc.gridx = 0;
		gbc.gridy = 6;
		gbc.gridwidth = 4; // Do not change this !!
		gbc.gridheight = 1;
		gbc.ipadx = 50;
		gbc.anchor = GridBagConstraints.SOUTH;
		gbc.fill = GridBagConstraints.BOTH;
		// Second button row at grid row 6, directly above the row 7 panel added first.
		JPanel jp1 = new JPanel();
		JButton jb0 = new JButton(ReBu.grbGet(strings[14]));
		jb0.addActionListener(actionListener);
		jb0.setActionCommand(strings[0]);
		jp1.add(jb0);
		jp1.add(new JLabel(strings[1]));

		JButton jb2 = new JButton(ReBu.grbGet(strings[4]));
		jb2.addActionListener(actionListener);
		jb2.setActionCommand(strings[3]);
		jp1.add(jb2);
		jp1.add(new JLabel(strings[1]));

		JButton jb4 = new JButton(ReBu.grbGet(strings[12]));
		jb4.addActionListener(actionListener);
		jb4.setActionCommand(strings[5]);
		jp1.add(jb4);

		gridbag.setConstraints(jp1, gbc);
		getContentPane().add(jp1);
		jp1.add(jb4);
		// Enter triggers jb3, the strings[7] open command.
		getRootPane().setDefaultButton(jb3);
		registerEscapeKey(getRootPane());
		addWindowListener(new DialogWindowListener(this));

	}
	
	/**
	 * The stored index is applied to firstCombo, whose listener moves secondCombo, whose listener
	 * in turn updates selectedIndex. setSelectedIndex throws IllegalArgumentException for an index
	 * below -1 or at least the item count.
	 */
	public void showFtype() {
		selectedIndex=dalsalioComp.fType_Selt;
		firstCombo.setSelectedIndex(selectedIndex);
		secondCombo.setSelectedIndex(selectedIndex);
		// Binds the help button to the help entry named by strings[16].
		dalsalioComp.dalsalioHB.enableHelpOnButton(helpButton,strings[16], null);
		setSize(this.getPreferredSize());
		Rectangle rect = getParent().getBounds();
		Rectangle rect2 = getBounds();
		// Centres the dialog on its parent; for example, a parent at x 100 and 800 wide with a
		// 390-wide dialog gives x = 100 + 205 = 305.
		setLocation(rect.x + (rect.width - rect2.width) / 2,
				rect.y + (rect.height - rect2.height) / 2);
		super.setVisible(true);
	}
	
	/**
	 * Escape pressed anywhere inside the dialog hides it.
	 */
	private void registerEscapeKey(JComponent comp) {
		comp.registerKeyboardAction(new RegisterEscapeKeyActionListener(
				this), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
	}
	
	
	/*
	 * accessors for the listener classes
	 */
	
	private JComboBox getFirstCombo() {
		return firstCombo;
	}
	private JComboBox getSecondCombo() {
		return secondCombo;
	}
	/**
	 * Returns the value just stored.
	 */
	private int setSelectedIndex(int res) {
		selectedIndex = res;
		return selectedIndex;
	}
	private int getSelectedIndex() {
		return selectedIndex;
	}
	private DalsalioComp getDalsalioComp() {
		return dalsalioComp;
	}
		
	private class RegisterEscapeKeyActionListener implements
	java.awt.event.ActionListener {
		private FileTypesDialog dialog;
		RegisterEscapeKeyActionListener(FileTypesDialog dialog) {
			this.dialog = dialog;
		}
		public void actionPerformed(java.awt.event.ActionEvent e) {
			dialog.setVisible(false);
		}
	}

	/**
	 * Keeps the extensions combo at the same index as the description combo. Typed text that
	 * matches no entry gives index -1, and the second combo then falls back to index 0. When
	 * fType_Desc is empty, the second combo is cleared and disabled instead.
	 */
	class FirstComboItemListener implements ItemListener {
		private FileTypesDialog dialog;
		FirstComboItemListener(FileTypesDialog dialog) {
			this.dialog = dialog;
		}	
		public final void itemStateChanged(final ItemEvent itemEvent) {
			JComboBox secondCombo = getSecondCombo();
			int f = getFirstCombo().getSelectedIndex();

			int k = getDalsalioComp().fType_Desc.size();
			if (k == 0)
			{
				int p = secondCombo.getSelectedIndex();
				if (p >= 0)
					secondCombo.setSelectedIndex(-1);

				secondCombo.setEnabled(false);
			} else
			{
				if (f >= 0)
					secondCombo.setSelectedIndex(f);
				else
					secondCombo.setSelectedIndex(0);

				secondCombo.setEnabled(true);
			}
		}
	}

	class SecondComboItemListener implements ItemListener {
		private FileTypesDialog dialog;
		SecondComboItemListener(FileTypesDialog dialog) {
			this.dialog = dialog;
		}	
		/**
		 * Records the second combo's index, including -1 when its text matches no entry.
		 */
		public final void itemStateChanged(final ItemEvent itemEvent) {
			setSelectedIndex(getSecondCombo().getSelectedIndex());
		}
	}
	
	/**
	 * Compares the command case-insensitively against strings 0, 3, 5, 7 and 9; a command matching
	 * none of them does nothing.
	 */
	class B1ActionListener implements ActionListener {
		private FileTypesDialog dialog;
		B1ActionListener(final FileTypesDialog jd) {
			this.dialog = jd;
		}
		public final void actionPerformed(final ActionEvent ae) {
			final String cmd = ae.getActionCommand();
			// Delete passes the first combo's selected item and hides the dialog while delActionF
			// runs, then shows it again.
			if (cmd.equalsIgnoreCase(strings[0])) {
				if (getSelectedIndex() >= 0) {
					final String toBeDeletedFirst = (String) getFirstCombo()
							.getSelectedItem();
					dialog.setVisible(false);
					getDalsalioComp().delActionF(toBeDeletedFirst);
					dialog.setVisible(true);
				}
			} else if (cmd.equalsIgnoreCase(strings[3])) {
				// Save passes both selected items, description first.
				if (getSelectedIndex() >= 0) {
					String toBeSavedSecond = (String) getSecondCombo()
							.getSelectedItem();
					String toBeSavedFirst = (String) getFirstCombo()
							.getSelectedItem();
					dialog.setVisible(false);
					getDalsalioComp().saveActionF(toBeSavedFirst, toBeSavedSecond);
					dialog.setVisible(true);
				}
			} else if (cmd.equalsIgnoreCase(strings[5])) {
				dialog.setVisible(false);
			} else if (cmd.equalsIgnoreCase(strings[7])) {
				// With a list selection, the selected items are opened; otherwise the first
				// combo's editor text is used, so a description typed by hand is passed as it
				// stands.
				if (getSelectedIndex() >= 0) {
					String o = (String) getFirstCombo()
							.getSelectedItem();
					String t = (String) getSecondCombo().getSelectedItem();
					getDalsalioComp().openActionF(o, t);
					dialog.setVisible(false);
				} else {
					String o = (String) getFirstCombo()
							.getEditor().getItem();
					String t = (String) getSecondCombo().getSelectedItem();
					getDalsalioComp().openActionF(o, t);
					dialog.setVisible(false);
				}
			} else if (cmd.equalsIgnoreCase(strings[9])) {
				// Opens the two selected items without checking selectedIndex.
				String o = (String) getFirstCombo().getSelectedItem();
				String t = (String) getSecondCombo().getSelectedItem();
				getDalsalioComp().openActionF(o, t);
				dialog.setVisible(false);
			}
		}
	}
	
	static {
		// decodes the string table when the class loads
		String[] decoded = new String[19];
		String[] target = decoded;
		int slot = 0;
		String encoded = "";
		// Step starts at -1, so the first value goes through the default case into slot 0. Each
		// case n then stores into slot n + 1 and sets step to n + 1, until case 17 stores slot 18
		// and publishes the array as strings.
		int step = -1;
		decode: while (true) {
			int current = step;
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			int limit = length;
			char[] buffer = chars;
			int state;
			if (length == 1) {
				state = 0;
			} else {
				state = 1;
			}
			while (true) {
				if (state == 0) {
					char[] work = buffer;
					int at = pos;
					while (true) {
						char ch = work[at];
						int key;
						// The key depends on the position modulo 5; for example, position 6 gives
						// 1 and key 82.
						switch (pos % 5) {
						case 0:
							key = 19;
							break;
						case 1:
							key = 82;
							break;
						case 2:
							key = 100;
							break;
						case 3:
							key = 10;
							break;
						default:
							key = 118;
							break;
						}
						work[at] = (char) (ch ^ key);
						pos++;
						if (limit != 0) {
							break;
						}
						work = buffer;
						at = limit;
					}
					state = 1;
					continue;
				}
				if (limit <= pos) {
					String value = new String(buffer).intern();
					switch (current) {
					case 0:
						target[slot] = value;
						target = decoded;
						slot = 2;
						encoded = "";
						step = 1;
						continue decode;
					case 1:
						target[slot] = value;
						target = decoded;
						slot = 3;
						encoded = "";
						step = 2;
						continue decode;
					case 2:
						target[slot] = value;
						target = decoded;
						slot = 4;
						encoded = "";
						step = 3;
						continue decode;
					case 3:
						target[slot] = value;
						target = decoded;
						slot = 5;
						encoded = "";
						step = 4;
						continue decode;
					case 4:
						target[slot] = value;
						target = decoded;
						slot = 6;
						encoded = "";
						step = 5;
						continue decode;
					case 5:
						target[slot] = value;
						target = decoded;
						slot = 7;
						encoded = "";
						step = 6;
						continue decode;
					case 6:
						target[slot] = value;
						target = decoded;
						slot = 8;
						encoded = "";
						step = 7;
						continue decode;
					case 7:
						target[slot] = value;
						target = decoded;
						slot = 9;
						encoded = "";
						step = 8;
						continue decode;
					case 8:
						target[slot] = value;
						target = decoded;
						slot = 10;
						encoded = "";
						step = 9;
						continue decode;
					case 9:
						target[slot] = value;
						target = decoded;
						slot = 11;
						encoded = "";
						step = 10;
						continue decode;
					case 10:
						target[slot] = value;
						target = decoded;
						slot = 12;
						encoded = "";
						step = 11;
						continue decode;
					case 11:
						target[slot] = value;
						target = decoded;
						slot = 13;
						encoded = "";
						step = 12;
						continue decode;
					case 12:
						target[slot] = value;
						target = decoded;
						slot = 14;
						encoded = "";
						step = 13;
						continue decode;
					case 13:
						target[slot] = value;
						target = decoded;
						slot = 15;
						encoded = "";
						step = 14;
						continue decode;
					case 14:
						target[slot] = value;
						target = decoded;
						slot = 16;
						encoded = "";
						step = 15;
						continue decode;
					case 15:
						target[slot] = value;
						target = decoded;
						slot = 17;
						encoded = "";
						step = 16;
						continue decode;
					case 16:
						target[slot] = value;
						target = decoded;
						slot = 18;
						encoded = "";
						step = 17;
						continue decode;
					case 17:
						target[slot] = value;
						strings = decoded;
						break decode;
					default:
						target[slot] = value;
						target = decoded;
						slot = 1;
						encoded = "";
						step = 0;
						continue decode;
					}
				}
				state = 0;
			}
		}
	}

}
