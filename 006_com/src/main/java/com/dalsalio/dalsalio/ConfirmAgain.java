/*
 * A modal or modeless confirmation dialog with an icon-and-text explanation, a "don't ask again"
 * check box and Cancel and OK buttons. showConfirmAgain clears the OK flag, sizes the dialog,
 * centers it over its parent and shows it. Package listeners record an OK click through
 * assignOkHit, and the Escape key and window events are routed to their own listener classes.
 * After the dialog closes, the caller reads getOKWasHit and getDontAskAgain.
 */
package com.dalsalio.dalsalio;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class ConfirmAgain extends JDialog
{
	//--------------------------------------------------------------------------
	// Instance variables
	//--------------------------------------------------------------------------
	private boolean            okHit;
	private JLabel      explainLabel;
	private JCheckBox  dontAskCheck;
	private Frame                    owner;
	private DalsalioComp                 comp;
	private static final String[] strings;
	
	static
	{
		String[] encoded = new String[]
		{
			"", "", "", "", "", "", "", "", "", ""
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
		do
		{
			int key;
			switch(pos % 5)
			{
				case 0:
					// The key repeats every five chars, the same scheme as the panel's decoder but
					// with different values.
					key = 27;
					break;
				case 1:
					key = 9;
					break;
				case 2:
					key = 115;
					break;
				case 3:
					key = 7;
					break;
				default:
					key = 83;
					break;
			}
			chars[pos] = (char)(chars[pos] ^ key);
			pos++;
		} while(pos < chars.length);
		
		return new String(chars).intern();
	}
	
	public ConfirmAgain(Frame owner, boolean modal, DalsalioComp comp) {
		super(owner, ReBu.grbGet(strings[1]), modal);
		this.owner = owner;
		this.comp = comp;
		buildLayout();
	}
	
	public Dimension getPreferredSize() {
		FontMetrics fm = getFontMetrics(getFont());
		int wide = fm.stringWidth(strings[0]);
		int high = 6 * fm.getHeight();
		
		// Fixed padding plus six line heights; for example, a 200 px string and 16 px lines give
		// 320 x 226.
		return new Dimension(wide + 120, 54 + high + 76);
	}
	
	private void buildLayout() {
		GridBagLayout gridBag = new GridBagLayout();
		getContentPane().setLayout(gridBag);
		GridBagConstraints constraints = new GridBagConstraints();
		
		constraints.gridx = 0;
		constraints.gridy = 15;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.SOUTH;
		constraints.fill = GridBagConstraints.NONE;
		JPanel panel = new JPanel();
		ConfirmActionListener listener = new ConfirmActionListener(this, null);
		JButton cancelButton = new JButton(ReBu.grbGet(strings[4]));
		cancelButton.addActionListener(listener);
		cancelButton.setActionCommand(strings[7]);
		panel.add(cancelButton);
		JButton okButton =
		  new JButton(ReBu.grbGet(strings[5]));
		okButton.addActionListener(listener);
		okButton.setActionCommand(strings[3]);
		panel.add(okButton);
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBag.setConstraints(panel, constraints);
		getContentPane().add(panel);
		
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		// BOTH fill applies to the title and to every later component, since the constraints
		// object is reused.
		constraints.fill = GridBagConstraints.BOTH;
		JLabel titleLabel = new JLabel(strings[6]);
		gridBag.setConstraints(titleLabel, constraints);
		getContentPane().add(titleLabel);
		
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		// The icon comes from the current look and feel, so it can be null if that key is absent,
		// and the label then shows text only.
		Icon warn = UIManager.getIcon(strings[2]);
		explainLabel = new JLabel(ReBu.grbGet(strings[9]), warn, SwingConstants.CENTER);
		explainLabel.setVerticalTextPosition(SwingConstants.CENTER);
		explainLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
		explainLabel.setIconTextGap(20);
		gridBag.setConstraints(explainLabel, constraints);
		getContentPane().add(explainLabel);
		
		constraints.gridx = 0;
		constraints.gridy = 5;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		JLabel dummyLabel = new JLabel(strings[6]);
		gridBag.setConstraints(dummyLabel, constraints);
		getContentPane().add(dummyLabel);
		
		constraints.gridx = 0;
		constraints.gridy = 6;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		// The 50 px left inset indents the check box; it also stays on the constraints for the
		// blank label that follows.
		constraints.insets = new Insets(0, 50, 0, 0);
		dontAskCheck =
		  new JCheckBox(ReBu.grbGet(strings[8]));
		gridBag.setConstraints(dontAskCheck, constraints);
		getContentPane().add(dontAskCheck);
		
		constraints.gridx = 0;
		constraints.gridy = 7;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		JLabel dummyLabel2 = new JLabel(strings[6]);
		gridBag.setConstraints(dummyLabel2, constraints);
		getContentPane().add(dummyLabel2);
		
		// Registered on the root pane with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so Escape is caught
		// whichever child has focus.
		bindEscapeKey(getRootPane());	// look out for escape key
		addWindowListener(new ConfirmWindowListener(this));
	}
	
	public void showConfirmAgain() {
		okHit = false;	// reset now, save OK click as dialog closes
		setSize(getPreferredSize());
		
		Rectangle parent = getParent().getBounds();
		Rectangle me = getBounds();
		// Centers over the parent; a parent of 800 x 600 at (100, 50) and a 300 x 200 dialog give
		// a location of (350, 250).
		setLocation((parent.width - me.width) / 2 + parent.x,
		  (parent.height - me.height) / 2 + parent.y);
		
		// For a modal dialog this call blocks until the dialog is hidden, so the getters give the
		// final answers once it returns.
		super.setVisible(true);
	}
	
	public boolean getOKWasHit() {
		// state of OK button when dialog closed
		return(okHit);
	}
	
	/**
	 * Reads the check box live; its state is not cleared between showings, so it keeps the last
	 * choice.
	 */
	public boolean getDontAskAgain() {
		// state of DontAskAgain when dialog closed
		return(dontAskCheck.isSelected());
	}
	
	public void setExplain(String explanation) {
		explainLabel.setText(explanation);
	}
	
	public void setTitle(String title)
	{
		super.setTitle(title);
	}
	
	private void bindEscapeKey(JComponent container) {
		container.registerKeyboardAction(new EscapeKeyListener(this),
		  KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
		  JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
	}
	
	                //
	                // accessor for package classes
	                //
	static boolean assignOkHit(ConfirmAgain again, boolean okHit) {
		again.okHit = okHit;
		return(okHit);
	}
}  //  class ConfirmAgain
