/*
 * Shows a confirmation dialog about saving settings, built as a column of labels, one check box
 * and a row of two buttons. showSset sizes the dialog, centres it on its parent and shows it. One
 * button calls dalsalio.save_Sets_Now(false). The other stores the inverse of the check box in
 * dalsalio.asav_Sets_Prompt. Either button, Escape and closing the window all dispose the dialog
 * rather than hide it.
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
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * Class SaveSetsConfirm asks the user to confirm saving the settings
 *
 * @see         com.dalsalio.dalsalio.DalsalioComp
 */
public class SaveSetsConfirm extends JDialog {

	private Frame owner;
	private DalsalioComp dalsalio;
	private JCheckBox confirmBox;

	public SaveSetsConfirm(Frame owner, boolean modal, DalsalioComp dalsalio) {
		super(owner, ReBu.grbGet(strings[0]), modal);
		this.owner = owner;
		this.dalsalio = dalsalio;
		buildLayout();
	}

	/**
	 * The width is twice the pixel width of strings[14] plus 80, and the height is fixed; a string
	 * 120 pixels wide gives 320 by 302.
	 */
	@Override
	public Dimension getPreferredSize() {
		int width;
		FontMetrics fm = getFontMetrics(getFont());
		width = 2 * fm.stringWidth(strings[14]);
		return new Dimension (width+80, 302);
	}

	private void buildLayout() {
		GridBagLayout gridbag = new GridBagLayout();
		getContentPane().setLayout(gridbag);
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		// Row 15 places the button panel below the others; empty rows in between take no space.
		c.gridy = 15;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.SOUTH;
		c.fill = GridBagConstraints.NONE;
		JPanel panel = new JPanel();
		// A single listener serves both buttons and chooses its branch by action command.
		SaveSetsConfirmListener SetsConfirmListener = 
				new SaveSetsConfirmListener();
		JButton button = new JButton(ReBu.grbGet(strings[5]));
		button.addActionListener(SetsConfirmListener);
		button.setActionCommand(strings[3]);
		panel.add(button);
		// The variable is reused, so the first button is not kept, and no default button is set
		// for Enter.
		button = new JButton(ReBu.grbGet(strings[12]));
		button.addActionListener(SetsConfirmListener);
		button.setActionCommand(strings[11]);
		panel.add(button);

		c.gridwidth = GridBagConstraints.REMAINDER;
		gridbag.setConstraints(panel, c);
		getContentPane().add(panel);

		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		// The constraints object is reused without reset, so this fill of BOTH also applies to
		// every later component.
		c.fill = GridBagConstraints.BOTH;
		JLabel label = new JLabel(strings[1]);
		gridbag.setConstraints(label, c);
		getContentPane().add(label);

		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		label = new JLabel(ReBu.grbGet(strings[7]));
		gridbag.setConstraints(label, c);
		getContentPane().add(label);
		c.gridy = 2;
		label = new JLabel(ReBu.grbGet(strings[4]));
		gridbag.setConstraints(label, c);
		getContentPane().add(label);

		c.gridx = 0;
		c.gridy = 5;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		label = new JLabel(strings[1]);
		gridbag.setConstraints(label, c);
		getContentPane().add(label);

		c.gridx = 0;
		c.gridy = 6;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		// The check box is read only in the listener's second branch, not when saving.
		confirmBox =
			new JCheckBox(ReBu.grbGet(strings[9]));
		gridbag.setConstraints(confirmBox, c);
		getContentPane().add(confirmBox);

		c.gridx = 0;
		c.gridy = 7;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		label = new JLabel(strings[1]);
		gridbag.setConstraints(label, c);
		getContentPane().add(label);

		c.gridx = 0;
		c.gridy = 8;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		label = new JLabel(ReBu.grbGet(strings[10]));
		gridbag.setConstraints(label, c);
		getContentPane().add(label);
		c.gridy = 9;
		label = new JLabel(ReBu.grbGet(strings[8]));
		gridbag.setConstraints(label, c);
		getContentPane().add(label);
		c.gridy = 10;
		label = new JLabel(ReBu.grbGet(strings[6]));
		gridbag.setConstraints(label, c);
		getContentPane().add(label);
		c.gridy = 11;
		label = new JLabel(ReBu.grbGet(strings[13]));
		gridbag.setConstraints(label, c);
		getContentPane().add(label);
		c.gridy = 12;
		label = new JLabel(ReBu.grbGet(strings[2]));
		gridbag.setConstraints(label, c);
		getContentPane().add(label);

		c.gridx = 0;
		c.gridy = 13;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		label = new JLabel(strings[1]);
		gridbag.setConstraints(label, c);
		getContentPane().add(label);

		registerEscapeKey(getRootPane());
		SaveSetsConfirmWindowListener confirmWindowListener =
				new SaveSetsConfirmWindowListener();
		addWindowListener(confirmWindowListener);
	}


	public void showSset() {
		// The dialog is sized before its bounds are read so that centring works as in
		// SaveRepDialog: (parent width minus dialog width) / 2 added to the parent's x, and
		// likewise for y.
		setSize(getPreferredSize());
		Rectangle r = getParent().getBounds();
		Rectangle r2 = getBounds();
		int windowlocx = (int) r.x + (int) (r.width - r2.width)/2;
		int windowlocy = (int) r.y + (int) (r.height - r2.height)/2;
		setLocation(windowlocx, windowlocy);
		// If modal is true, this call blocks until the dialog is disposed.
		super.setVisible(true);
	}

	private void registerEscapeKey(JComponent pane) {
		// Condition 1 makes Escape active whenever focus is inside the dialog.
		pane.registerKeyboardAction(
			new SaveSetsEscapeAction(), 
			KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
			1);
	}


	class SaveSetsEscapeAction extends AbstractAction {
	    	public void actionPerformed(ActionEvent e) {
			// Escape neither saves nor changes asav_Sets_Prompt.
			dispose();
	    	}
	}

	private class SaveSetsConfirmListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			String cmd = e.getActionCommand();
			// Any command other than strings[3], which here can only be the second button's
			// strings[11], updates the prompt flag; a ticked box sets it to false.
			if (cmd.compareTo(strings[3]) == 0) {
				dalsalio.save_Sets_Now(false);
			} else
				dalsalio.asav_Sets_Prompt = !confirmBox.isSelected();
			// The dialog is disposed on both branches.
			dispose();
		}
	}

	/*
	 * Disposes the dialog when its window is closed
	 */
	class SaveSetsConfirmWindowListener extends WindowAdapter {
		/**
		 * Closing the window acts like Escape: nothing is saved and no flag changes.
		 */
		public void windowClosing(WindowEvent e) {
			dispose();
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
		decode("")	//14
	};

	/**
	 * The same position-mod-5 XOR scheme as in SaveRepDialog, with different keys; for example,
	 * index 9 gives 9 % 5 = 4, which falls to the default key 14.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int i = 0;
		if (chars.length > 0) do {
			int key;
			switch (i % 5) {
			case 0:
				key = 17;
				break;
			case 1:
				key = 45;
				break;
			case 2:
				key = 74;
				break;
			case 3:
				key = 9;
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
