/*
 * A small confirmation dialog with an explanatory label and icon, OK and Cancel buttons, and a
 * check box for not asking again. Callers build it once, may change the text with setExplain, then
 * call showConfirmAgain, which clears the OK flag, sizes and centres the dialog over its parent,
 * and shows it. When the dialog is modal, that call returns only after OK or Cancel hides it; the
 * caller then reads getOKWasHit and getDontAskAgain. The Escape key and window events go to
 * separate handler objects created in buildLayout.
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

public class ConfirmAgain extends JDialog {

	private Frame frame;
	private DalsalioComp dalsalioComp;
	private JLabel explainLabel;
	private JCheckBox dontAskCheck;
	/**
	 * Cleared on each showConfirmAgain and set only by the inner listener when the OK command
	 * arrives, so it is false after Cancel, Escape or closing the window, unless those handlers
	 * set it.
	 */
	private boolean okWasHit;
	/**
	 * Filled once by the static initializer; holds the title key, label keys, action commands and
	 * the look-and-feel icon key.
	 */
	private static final String[] strings;

	  static {
		    // Same state-machine scheme as a 10-slot table: each pass decodes cod and stores it in
		    // the current slot.
		    String[] str = new String[10];
		    String cod = "";
		    int bid = -1;
		    int slot = 0;
		    for (;;) {
		        // each char is XORed with a key chosen by its position mod 5
		        char[] ch = cod.toCharArray();
		        for (int id = 0; id < ch.length; id++) {
		            char dc = ch[id];
		            int key = (id % 5) == 0 ? '\\' :
		                      (id % 5) == 1 ? 'Y' :
		                      (id % 5) == 2 ? '#' :
		                      (id % 5) == 3 ? 'x' :
		                      '3';
		            ch[id] = (char) (dc ^ key);
		        }
		        cod = new String(ch).intern();
		    	// bid starts at -1, so default fills slot 0 and moves to bid 0; case n fills slot
		    	// n+1, and case 8 fills slot 9 and breaks out.
		    	switch (bid) {
		    		case 0:
		    	        str[slot] = cod;
		    	        slot = 2;
		    	        cod = "";
		    	        bid = 1;
		    	        continue;
		    		case 1:
		    	        str[slot] = cod;
		    	        slot = 3;
		    	        cod = "";
		    	        bid = 2;
		    	        continue;
		    		case 2:
		    	        str[slot] = cod;
		    	        slot = 4;
		    	        cod = "";
		    	        bid = 3;
		    	        continue;
		    		case 3:
		    	        str[slot] = cod;
		    	        slot = 5;
		    	        cod = "";
		    	        bid = 4;
		    	        continue;
		    		case 4:
		    	        str[slot] = cod;
		    	        slot = 6;
		    	        cod = "";
		    	        bid = 5;
		    	        continue;
		    		case 5:
		    	        str[slot] = cod;
		    	        slot = 7;
		    	        cod = "";
		    	        bid = 6;
		    	        continue;
		    		case 6:
		    	        str[slot] = cod;
		    	        slot = 8;
		    	        cod = "";
		    	        bid = 7;
		    	        continue;
		    		case 7:
		    	        str[slot] = cod;
		    	        slot = 9;
		    	        cod = "";
		    	        bid = 8;
		    	        continue;
		    		case 8:
		    	        str[slot] = cod;
		    	        break;
		    		default:
		    	        str[slot] = cod;
		    	        slot = 1;
		    	        cod = "";
		    	        bid = 0;
		    	        continue;
		    	}
		        // The only exit from the endless loop, reached only after case 8.
		        break;
		    }
		    strings = str;
		  }

		  public ConfirmAgain(Frame frame, boolean modal,
		                      DalsalioComp gf) {
		    // The title key comes from the static table, which is already filled before any
		    // constructor runs.
		    super(frame, ReBu.grbGet( strings[0] ), modal);
		    this.frame = frame;
		    dalsalioComp = gf;
		    buildLayout();
	      }

	  @Override
	  public Dimension getPreferredSize() {
	    FontMetrics fm = getFontMetrics(getFont());
	    // Width is the text width of strings[1] plus 120, and height is 6 lines plus 54 plus 76;
	    // with 16-pixel lines that is 96+54+76 = 226.
	    int minWidth = fm.stringWidth(strings[1]);
	    int minHeight = 6 * fm.getHeight() + 54;
	    return new Dimension(minWidth + 120, minHeight + 76);
	  }

	  private void buildLayout() {
	    GridBagLayout gbl = new GridBagLayout();
	    getContentPane().setLayout(gbl);
	    GridBagConstraints con = new GridBagConstraints();

	    con.gridx = 0; con.gridy = 15;
	    con.gridwidth = 1; con.gridheight = 1;
	    con.anchor = GridBagConstraints.SOUTH;
	    // fill is NONE for the button row, then set to BOTH below; because con is reused, BOTH
	    // applies to every later row.
	    con.fill = GridBagConstraints.NONE;
	    JPanel buttons = new JPanel();
	    ConfirmAgainActionListener caalis = new ConfirmAgainActionListener(this);
	    JButton okButton = new JButton(ReBu.grbGet( strings[3]));
	    okButton.addActionListener(caalis);
	    okButton.setActionCommand(strings[9]);
	    buttons.add(okButton);
	    JButton cancelButton = new JButton(ReBu.grbGet(strings[2]));
	    cancelButton.addActionListener(caalis);
	    cancelButton.setActionCommand(strings[7]);
	    buttons.add(cancelButton);
	    con.gridwidth = GridBagConstraints.REMAINDER;
	    gbl.setConstraints(buttons, con);
	    getContentPane().add(buttons);

	    con.gridx = 0; con.gridy = 0;
	    con.gridwidth = 1; con.gridheight = 1;
	    con.anchor = GridBagConstraints.NORTHWEST;
	    con.fill = GridBagConstraints.BOTH;
	    JLabel filler = new JLabel(strings[5]);
	    gbl.setConstraints(filler,con);
	    getContentPane().add(filler);

	    con.gridx = 0; con.gridy = 1;
	    con.gridwidth = 1; con.gridheight = 1;
	    con.anchor = GridBagConstraints.NORTHWEST;
	    // UIManager returns null for an unknown key, and the label then shows text without an
	    // icon.
	    Icon def = UIManager.getIcon(strings[6]);
	    explainLabel = new JLabel(ReBu.grbGet(strings[8]), def, SwingConstants.CENTER);
	    explainLabel.setVerticalTextPosition(SwingConstants.CENTER);
	    explainLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
	    // The text sits to the right of the icon, centred vertically, with a 20-pixel gap.
	    explainLabel.setIconTextGap(20);
	    gbl.setConstraints(explainLabel,con);
	    getContentPane().add(explainLabel);

	    con.gridx = 0; con.gridy = 5;
	    con.gridwidth = 1; con.gridheight = 1;
	    con.anchor = GridBagConstraints.NORTHWEST;
	    filler = new JLabel(strings[5]);
	    gbl.setConstraints(filler,con);
	    getContentPane().add(filler);

	    con.gridx = 0; con.gridy = 6;
	    con.gridwidth = 1; con.gridheight = 1;
	    con.anchor = GridBagConstraints.NORTHWEST;
	    // A 50-pixel left indent for the check box; it is not reset, so the spacer label at row 7
	    // gets it too.
	    con.insets = new Insets(0,50,0,0);
	    dontAskCheck =
	      new JCheckBox(ReBu.grbGet(
	                      strings[4]));
	    gbl.setConstraints(dontAskCheck,con);
	    getContentPane().add(dontAskCheck);

	    con.gridx = 0; con.gridy = 7;
	    con.gridwidth = 1; con.gridheight = 1;
	    con.anchor = GridBagConstraints.NORTHWEST;
	    filler = new JLabel(strings[5]);
	    gbl.setConstraints(filler,con);
	    getContentPane().add(filler);

	    // Escape is bound on the root pane, so it fires whenever any component in the dialog has
	    // focus.
	    registerEscapeKey(getRootPane());
	    addWindowListener(new DialogWindowListener(this));
	  }

	  /**
	   * The size is set again on every call, so a label text changed through setExplain is
	   * measured against getPreferredSize, which depends only on strings[1] and the font.
	   */
	  public void showConfirmAgain () {
	    okWasHit = false;
	    this.setSize(getPreferredSize());
	    Rectangle parentFrame = getParent().getBounds();
	    Rectangle dlg = getBounds();
	    // Centres the dialog on its parent: a parent at x 0 with width 800 and a dialog 300 wide
	    // gives x = 250; a dialog wider than its parent gets a position left of the parent.
	    setLocation(parentFrame.x + (parentFrame.width-dlg.width)/2,
	                parentFrame.y + (parentFrame.height-dlg.height)/2);
	    // For a modal dialog this call blocks until setVisible(false) is called, so the result
	    // getters are read after it returns.
	    super.setVisible(true);
	  }

	  public boolean getOKWasHit () {
	    return okWasHit;
	  }

	  /**
	   * Reads the check box directly; it is never cleared in this class, so a tick left from an
	   * earlier showing stays set.
	   */
	  public boolean getDontAskAgain () {
	    return dontAskCheck.isSelected();
	  }

	  /**
	   * Replaces only the text; the icon and layout stay as they are.
	   */
	  public void setExplain (String expl) {
	    explainLabel.setText(expl);
	  }

	  @Override
	  public void setTitle(String title) {
	    super.setTitle(title);
	  }

	  /** OK keeps the answer; OK and Cancel both close the dialog. */
	  class ConfirmAgainActionListener implements java.awt.event.ActionListener {
	    ConfirmAgainActionListener (ConfirmAgain dialog) {
	    }
	    /**
	     * Works on the enclosing dialog's field and window; any command other than OK's leaves
	     * okWasHit unchanged before the dialog hides.
	     */
	    public void actionPerformed (java.awt.event.ActionEvent e) {
	      if (e.getActionCommand().equals(strings[9])) okWasHit = true;
	      setVisible(false);
	    }
	  }

	  /**
	   * Binds Escape to a ConfirmAgainCloseAction built with this dialog, active while focus is
	   * anywhere inside c.
	   */
	  private void registerEscapeKey (JComponent c) {
	    c.registerKeyboardAction(
	      new ConfirmAgainCloseAction(this),
	      KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0),
	      JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT); }
}
