/*
 * Shows a dialog where the user picks one of four save options and then confirms or cancels. A
 * caller may preset an option through the setters, then calls showSavrep, which syncs the radio
 * buttons to the four flags, sizes and centres the dialog and shows it. Afterwards the getters
 * report which flag is set, and getOKHit tells whether the confirming button closed the dialog.
 * While the dialog is open, DialogButtonListener is the only code that changes the flags. Escape
 * and closing the window only hide the dialog, so the same instance can be shown again.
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
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;

/**
 * Class SaveRepDialog lets the user pick one of four save options
 * (rep, con, bak, jou).
 *
 * @see         com.dalsalio.dalsalio.DalsalioComp
 */
public class SaveRepDialog extends JDialog {

	private JDialog dialog;
	private Frame owner;
	/**
	 * showSavrep resets this to false on each show, and only the confirming button sets it true,
	 * so Escape, closing the window and the other button all leave it false.
	 */
	private boolean okHit;
	/**
	 * The listener keeps these four flags exclusive by setting one and clearing three, but each
	 * setter below changes only its own flag.
	 */
	private boolean rep;
	private boolean con;
	private boolean bak;
	private boolean jou;
	private JRadioButton repButton;
	private JRadioButton conButton;
	private JRadioButton bakButton;
	private JRadioButton jouButton;
	private DalsalioComp dalsalio;
	private JButton helpButton;

	/**
	 * All components are built once here, with con as the starting choice; modal is passed to
	 * JDialog, so a modal dialog makes showSavrep block until the dialog is hidden.
	 */
	public SaveRepDialog(Frame owner, boolean modal, DalsalioComp dalsalio) {
		super(owner, ReBu.grbGet(strings[17]), modal);
		this.dialog = this;
		this.owner = owner;
		this.dalsalio = dalsalio;
		rep = false;
		con = true;	// default option
		bak = false;
		jou = false;
		buildLayout();
	}

	/**
	 * Width is the pixel width of strings[16] plus 40, and height is 16 font lines plus 10; with a
	 * 15-pixel line height the height is 16*15+10 = 250.
	 */
	@Override
	public Dimension getPreferredSize() {
		int width;
		int height;
		FontMetrics fm = getFontMetrics(getFont());
		width = fm.stringWidth(strings[16]);
		height = 16*fm.getHeight(); 
		width += 40;
		height += 10;
		return new Dimension (width, height);
	}

	private void buildLayout() {
		GridBagLayout gridbag = new GridBagLayout();
		getContentPane().setLayout(gridbag);
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		// Row 18 puts the button panel below every other row; GridBagLayout gives empty rows no
		// height, so the gaps between gridy values only set the order.
		c.gridy = 18;
		c.gridwidth = 2;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.SOUTH;
		// REMAINDER replaces the width of 2 set above, so the panel spans to the end of its row.
		c.gridwidth = GridBagConstraints.REMAINDER;
		JPanel panel = new JPanel();
		JButton button = new JButton(ReBu.grbGet(strings[8]));
		// One listener serves both buttons and all four radio buttons and tells them apart by
		// action command.
		DialogButtonListener buttonListener = 
							new DialogButtonListener(); 
		button.addActionListener(buttonListener);
		button.setActionCommand(strings[12]);
		panel.add(button);

		JButton button2 = new JButton(ReBu.grbGet(strings[13]));
		button2.addActionListener(buttonListener);
		button2.setActionCommand(strings[1]);
		panel.add(button2);

		// No listener is attached here; showSavrep wires this button through dalsalioHB each time
		// the dialog is shown.
		helpButton = new JButton(ReBu.grbGet(strings[10]));
		panel.add(helpButton);

		gridbag.setConstraints(panel, c);
		getContentPane().add(panel);

		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		JLabel label = new JLabel(strings[2]);
		gridbag.setConstraints(label, c);
		getContentPane().add(label);

		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 2;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		label = new JLabel(ReBu.grbGet(strings[14]));
		gridbag.setConstraints(label, c);
		getContentPane().add(label);

		c.gridx = 0;
		c.gridy = 2;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		// The radio buttons are not put in a ButtonGroup, so the listener must clear the other
		// three itself.
		repButton = 
			new JRadioButton(ReBu.grbGet(strings[15]));
		gridbag.setConstraints(repButton, c);
		getContentPane().add(repButton);
		repButton.addActionListener(buttonListener);
		repButton.setActionCommand(strings[9]);

		c.gridx = 0;
		c.gridy = 4;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		conButton =
			new JRadioButton(ReBu.grbGet(strings[4]));
		gridbag.setConstraints(conButton, c);
		getContentPane().add(conButton);
		conButton.addActionListener(buttonListener);
		conButton.setActionCommand(strings[7]);

		c.gridx = 0;
		c.gridy = 6;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		bakButton = new JRadioButton(ReBu.grbGet(strings[5]));
		gridbag.setConstraints(bakButton, c);
		getContentPane().add(bakButton);
		bakButton.addActionListener(buttonListener);
		bakButton.setActionCommand(strings[6]);

		c.gridx = 0;
		c.gridy = 8;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		jouButton = new JRadioButton(ReBu.grbGet(strings[3]));
		gridbag.setConstraints(jouButton, c);
		getContentPane().add(jouButton);
		jouButton.addActionListener(buttonListener);
		jouButton.setActionCommand(strings[11]);

		c.gridx = 0;
		c.gridy = 15;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		label = new JLabel(strings[2]);
		gridbag.setConstraints(label, c);
		getContentPane().add(label);

		// Enter triggers the button whose command sets okHit.
		getRootPane().setDefaultButton(button);
		registerEscapeKey(getRootPane());
		SaveRepDialogWindowListener windowListener =
				new SaveRepDialogWindowListener();
		addWindowListener(windowListener);
	}


	public void showSavrep() {
		okHit = false;

		repButton.setFocusPainted(false);
		conButton.setFocusPainted(false);
		bakButton.setFocusPainted(false);
		jouButton.setFocusPainted(false);

		// Later checks override earlier ones, so if several flags are true the priority is jou,
		// bak, con, rep; if none is true, the buttons keep whatever selection they had before.
		if( rep ) {
			repButton.setSelected(true);
			conButton.setSelected(false);
			bakButton.setSelected(false);
			jouButton.setSelected(false);
		} 
		if( con ) {
			repButton.setSelected(false);
			conButton.setSelected(true);
			bakButton.setSelected(false);
			jouButton.setSelected(false);
		} 
		if( bak ) {
			repButton.setSelected(false);
			conButton.setSelected(false);
			bakButton.setSelected(true);
			jouButton.setSelected(false);
		} 
		if( jou ) {
			repButton.setSelected(false);
			conButton.setSelected(false);
			bakButton.setSelected(false);
			jouButton.setSelected(true);
		} 

		dalsalio.dalsalioHB.enableHelpOnButton(helpButton, strings[0], null);
		// The size is set before getBounds is read so that the centring uses the new size.
		setSize(getPreferredSize());
		Rectangle r = getParent().getBounds();
		Rectangle r2 = getBounds();
		// Example: a parent at x 100 that is 800 wide and a dialog 300 wide give 100 + (800-300)/2
		// = 350; a dialog wider than its parent gets a negative offset.
		int windowlocx = (int) r.x + (int) (r.width - r2.width)/2;
		int windowlocy = (int) r.y + (int) (r.height - r2.height)/2;
		setLocation(windowlocx, windowlocy);
		// For a modal dialog this returns only after the dialog is hidden, so the getters are read
		// after this call.
		super.setVisible(true);
	}


	public boolean getRep() {
		return rep;
	}

	public boolean getCon() {
		return con;
	}

	public boolean getBak() {
		return bak;
	}

	public boolean getJou() {
		return jou;
	}

	public boolean getOKHit() {
		return okHit;
	}

	public void setRep(boolean rep) {
		this.rep = rep;
	}

	public void setCon(boolean con) {
		this.con = con;
	}

	public void setBak(boolean bak) {
		this.bak = bak;
	}

	public void setJou(boolean jou) {
		this.jou = jou;
	}

	private void registerEscapeKey(JComponent pane) {
		// Condition 1 is WHEN_ANCESTOR_OF_FOCUSED_COMPONENT; on the root pane, Escape works while
		// focus is anywhere in the dialog.
		pane.registerKeyboardAction(
			new SaveRepDialogEscapeAction(), 
			KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
			1);
	}


	/**
	 * Escape hides the dialog without undoing radio choices, which are already written to the
	 * flags, so callers must check getOKHit.
	 */
	class SaveRepDialogEscapeAction extends AbstractAction {
	    	public void actionPerformed(ActionEvent e) {
			setVisible(false);
	    	}
	}

	private class DialogButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			String cmd = e.getActionCommand();
			// compareTo returns 0 only for equal strings.
			if (cmd.compareTo(strings[12]) == 0) {
					okHit = true;
					setVisible(false);
			} else if (cmd.compareTo(strings[1]) == 0) {
				okHit = false;
				setVisible(false);
			} else if (cmd.compareTo(strings[9]) == 0) {
				// Swing has already selected the clicked button, so this branch clears only the
				// other three.
				rep = true;
				con = false;
				bak = false;
				jou = false;
				conButton.setSelected(false);
				bakButton.setSelected(false);
				jouButton.setSelected(false);
			} else if (cmd.compareTo(strings[7]) == 0) {
				rep = false;
				con = true;
				bak = false;
				jou = false;
				repButton.setSelected(false);
				bakButton.setSelected(false);
				jouButton.setSelected(false);
			} else if (cmd.compareTo(strings[6]) == 0) {
				rep = false;
				con = false;
				bak = true;
				jou = false;
				repButton.setSelected(false);
				conButton.setSelected(false);
				jouButton.setSelected(false);
			} else if (cmd.compareTo(strings[11]) == 0) {
				rep = false;
				con = false;
				bak = false;
				jou = true;
				repButton.setSelected(false);
				conButton.setSelected(false);
				bakButton.setSelected(false);
			}
		}
	}

	/*
	 * Hides the dialog when its window is closed
	 */
	class SaveRepDialogWindowListener extends WindowAdapter {
		/**
		 * okHit stays false from showSavrep, so closing the window counts as not confirmed.
		 */
		public void windowClosing(WindowEvent e) {
			setVisible(false);
		}
	}


	/*
	 * Encoded strings, decoded when the class is loaded
	 */
	private static final String[] strings = {
		decode(""),	//0
		decode(""),	//1
		decode(""),	//2
		decode(""),	//3
		decode(""),	//4
		decode(""),	//5
		decode(""),	//6
		decode(""),	//7
		decode(""),	//8
		decode(""),	//9
		decode(""),	//10
		decode(""),	//11
		decode(""),	//12
		decode(""),	//13
		decode(""),	//14
		decode(""),	//15
		decode(""),	//16
		decode("")	//17
	};

	/**
	 * Each char is XORed with one of five keys chosen by its position mod 5; for example, index 7
	 * gives 7 % 5 = 2, which selects key 33. The length check guards the do-while, whose body
	 * would otherwise run once on an empty array. The result is interned.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int i = 0;
		if (chars.length > 0) do {
			int key;
			switch (i % 5) {
			case 0:
				key = 44;
				break;
			case 1:
				key = 19;
				break;
			case 2:
				key = 33;
				break;
			case 3:
				key = 2;
				break;
			default:
				key = 14;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		} while (i < chars.length);
		return new String(chars).intern();
	}

}
