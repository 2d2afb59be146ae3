package com.dalsalio.dalsalio;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * A dialog that shows a substitution message, one label per line,
 * and lets the user confirm it.
 */

public class AnsubDialog extends JDialog {
	/** owner JFrame */
	private Frame owner;
	
	/** our dialog */
	private JDialog dialog = this;
	
	/** our components */
	private DalsalioComp comp;
	
	/** user hit OK */
	private boolean okHit;
	
	/** substitution message */
	private String subsMessage;
	
	/** OK button */
	private JButton okButton;
	
	/** DONT button */
	private JButton dontButton;

	/** string table, XOR-decoded at class load */
	private static final String[] strings;

	static {
		String[] table = { "", "", "", "", "", "", "", "", "" };
		for (int i = 0; i < table.length; i++) {
			char[] chars = table[i].toCharArray ();
			for (int j = 0; j < chars.length; j++) {
				int mask;
				switch (j % 5) {
					case 0: mask = 44; break;
					case 1: mask = 1; break;
					case 2: mask = 111; break;
					case 3: mask = 78; break;
					default: mask = 63; break;
				}
				chars[j] = (char) (chars[j] ^ mask);
			}
			table[i] = new String (chars).intern ();
		}
		strings = table;
	}
	
	/** Constructor */
	public AnsubDialog (Frame owner, DalsalioComp comp, boolean modal) {
		super (owner, ReBu.grbGet (strings[8]), modal);
		this.owner = owner;
		this.comp = comp;
	}

	/** get preferred size */
	@Override
	public Dimension getPreferredSize () {
		int w = (int) (180 * comp.scale), h = (int) (10 * comp.scale);
		FontMetrics fm = getFontMetrics (getFont ());
		int l = fm.stringWidth (strings[7]);
		int fh = fm.getHeight ();
		return new Dimension (l + w, (22 * fh) + h);
	}

	/** create components */
	public void createComponents () {
		final boolean flowFlag = ReBu.enabled;
		GridBagLayout g = new GridBagLayout ();
		getContentPane ().setLayout (g);
		GridBagConstraints gc = new GridBagConstraints ();
		gc.gridx = 0; gc.gridy = 0; gc.gridwidth = 1; gc.gridheight = 1;
		gc.anchor = GridBagConstraints.NORTHWEST;
		JLabel l = new JLabel (strings[5]);
		g.setConstraints (l, gc);
		getContentPane ().add (l);
		gc.gridx = 0; gc.gridy = -1; gc.gridwidth = 1; gc.gridheight = 1;
		gc.anchor = GridBagConstraints.NORTHWEST;
		int p = -1;
		while (p < subsMessage.length ()) {
			int n = subsMessage.indexOf ('\n', p + 1);
			if (n < p + 1) {break;}
			String ss = subsMessage.substring (p + 1, n);
			JLabel label = new JLabel (ss);
			g.setConstraints (label, gc);
			getContentPane ().add (label);
			p = n;
			if (flowFlag) {break;}
		}
		gc.gridx = 0; gc.gridy = 15; gc.gridwidth = 1; gc.gridheight = 1;
		gc.anchor = GridBagConstraints.NORTHWEST;
		JLabel l2 = new JLabel (strings[5]);
		g.setConstraints (l2, gc);
		getContentPane ().add (l2);
		gc.gridx = 0; gc.gridy = 16; gc.gridwidth = 1; gc.gridheight = 1;
		gc.anchor = GridBagConstraints.SOUTH;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		JPanel panel = new JPanel ();
		okButton = new JButton (ReBu.grbGet (strings[1]));
		ButtonActionListener2 l3 = new ButtonActionListener2 (this, null);
		okButton.addActionListener (l3);
		okButton.setActionCommand (strings[3]);
		panel.add (okButton);
		JButton b = new JButton (ReBu.grbGet (strings[6]));
		b.addActionListener (l3);
		b.setActionCommand (strings[2]);
		panel.add (b);
		dontButton = new JButton (ReBu.grbGet (strings[0]));
		dontButton.setVisible (false);
		dontButton.addActionListener (l3);
		dontButton.setActionCommand (strings[4]);
		panel.add (dontButton);
		g.setConstraints (panel, gc);
		getContentPane ().add (panel);
		getRootPane ().setDefaultButton (okButton);
		bindEscapeKey (getRootPane ());
		addWindowListener (new DialogWindowListener3 (this));
	}

	/** show ansub */
	public void showAnsub () {
		okHit = false;
		setSize (getPreferredSize ());
		Rectangle r1 = getParent ().getBounds ();
		Rectangle r2 = getBounds ();
		setLocation (r1.x + (r1.width - r2.width)/2,
			r1.y + (r1.height - r2.height)/2);
		super.setVisible (true);
	}

	/** <B>true</B> if hit OK */
	public boolean getOKHit () {
		return okHit;
	}

	/**
	 * Set substitution message.
	 * @param subsMessage substitution message
	 */
	public void setSubsMessage (String subsMessage) {
		this.subsMessage = subsMessage;
	}

	/**
	 * Sets the <CODE>DONT</CODE> button text and shows the button.
	 * @param s the new text
	 */
	public void setDontText (String s) {
		dontButton.setText (s);
		dontButton.setVisible (true);
		dontButton.invalidate ();
		dontButton.validate ();
	}

	/**
	 * Sets the <CODE>OK</CODE> button text.
	 * @param s the new text
	 */
	public void setOKText (String s) {
		okButton.setText (s);
		okButton.invalidate ();
		okButton.validate ();
	}

	/** bind <CODE>Escape</CODE> key */
	private void bindEscapeKey (JComponent c) {
        ActionListener action = new EscapeKeyAction3 (this);
        KeyStroke stroke = KeyStroke.getKeyStroke (KeyEvent.VK_ESCAPE, 0);
        c.registerKeyboardAction (action, stroke, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
	}

	/** Sets the OK flag of the dialog; used by its listeners. */
	static boolean setOKHit (AnsubDialog dialog, boolean okHit) {
		dialog.okHit = okHit;
		return okHit;
	}

	/** Returns the dialog's components. */
	static DalsalioComp compOf (AnsubDialog dialog) {
		return dialog.comp;
	}

	/** Returns the dialog's owner frame. */
	static Frame ownerOf (AnsubDialog dialog) {
		return dialog.owner;
	}

	/** Returns the dialog itself. */
	static JDialog dialogOf (AnsubDialog dialog) {
		return dialog.dialog;
	}
	
}
