/*
 * A dialog that lets the user pick one of four radio-button options, labelled rep, con, bak and
 * jou, plus OK, Cancel and Help buttons. The owner sets the boolean flags through the setters, and
 * showSavrep copies them into the radio buttons. It then sizes the dialog, centres it over its
 * parent and shows it. One SaveRepDialogActions instance receives every button event and tells the
 * sources apart by action command. The owner reads the outcome through the getters, with getOKHit
 * telling whether the dialog was confirmed.
 */
package com.dalsalio.dalsalio;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;

public class SaveRepDialog extends JDialog {
    /**
     * Set to false at the start of every showSavrep, so a result from an earlier showing never
     * carries over; it is read through getOKHit.
     */
    private boolean    okHit;
    /**
     * These four flags decide which radio button showSavrep selects; the constructor starts with
     * only con set.
     */
    private boolean    rep;
    private boolean    con;
    private boolean    bak;
    private boolean    jou;

    private JRadioButton
                repButton;
    private JRadioButton
                conButton;
    private JRadioButton
                bakButton;
    private JRadioButton
                jouButton;
    private JButton
                helpButton;

    private JDialog    dialog = this;
    private Frame      owner;
    private DalsalioComp dalsalio;

    /**
     * Built once by the static initializer and then read by fixed index everywhere, so every index
     * used must stay below the table's length.
     */
    private static final String[] strings;

    static {
	String[] encoded = {
	    "", "", "", "", "", "", "", "", "",
	    "", "", "", "", "", "", "", "", "",
	};
	strings=new String[encoded.length];
	for (int n=0; n<encoded.length; n++)
	    strings[n]=decode(encoded[n]);
    }

    // Undoes the XOR applied to the entries of the string table.
    private static String decode(String s) {
	// The key is chosen by the character's position modulo 5, so index 7 takes case 2 and the
	// cycle restarts every five characters; XOR with the same key restores the character.
	char[] chars=s.toCharArray();
	int n=0;
	do {
	    int key;
	    switch (n % 5) {
	    case 0:
		key=16;
		break;
	    case 1:
		key=84;
		break;
	    case 2:
		key=126;
		break;
	    case 3:
		key=64;
		break;
	    default:
		key=58;
		break;
	    }
	    chars[n]=(char)(chars[n]^key);
	    n++;
	} while (n<chars.length);
	// Interning makes equal results share one String instance.
	return new String(chars).intern();
    }

    public SaveRepDialog(Frame f, boolean modal, DalsalioComp g) {
	// The super call has to come first, so the title is looked up before any field of this dialog
	// is set.
	super(f, ReBu.grbGet(SaveRepDialog.strings[16]), modal);
	owner=f;
	dalsalio=g;
	rep=false;
	con=true;
	bak=false;
	jou=false;
	
	// This creates the radio buttons and the help button that showSavrep uses, so it has to run
	// before the dialog is first shown.
	buildLayout();
    }

    @Override
    public Dimension getPreferredSize() {
	// Width and height each get a scaled margin plus text-based space; with scale 1.5, a string
	// width of 200 and a font height of 16, this gives w=90+200=290 and h=15+272=287.
	int    w=(int)(60*dalsalio.scale);
	int    h=(int)(10*dalsalio.scale);
	FontMetrics fm=getFontMetrics(getFont());
	w+=fm.stringWidth(SaveRepDialog.strings[17]);
	h+=(fm.getHeight() * 17);
	return new Dimension(w, h);
    }

    private void buildLayout() {
	// The setup
	GridBagLayout gridBag=new GridBagLayout();
	getContentPane().setLayout(gridBag);
	GridBagConstraints c=new GridBagConstraints();

	c.gridx=0;
	// Row 18 keeps the button panel below every other row; the REMAINDER assignment a few lines
	// down replaces the width of 2.
	c.gridy=18;
	c.gridwidth=2;
	c.gridheight=1;
	c.anchor=GridBagConstraints.SOUTH;
	c.gridwidth=GridBagConstraints.REMAINDER;

	// Set up panel with buttons at the bottom
	JPanel bp=new JPanel();
	
	JButton b=new JButton(ReBu.grbGet(strings[10]));
	// One listener serves OK, Cancel and all four radio buttons, and it tells them apart by the
	// action command set on each one.
	SaveRepDialogActions a=new SaveRepDialogActions(this);
	b.addActionListener(a);
	b.setActionCommand(strings[1]);
	bp.add(b);

	JButton cancel=new JButton(ReBu.grbGet(strings[14]));
	cancel.addActionListener(a);
	cancel.setActionCommand(strings[12]);
	bp.add(cancel);

	helpButton=new JButton(ReBu.grbGet(strings[15]));
	// No listener is added here; showSavrep attaches help to this button each time the dialog is
	// shown.
	bp.add(helpButton);

	gridBag.setConstraints(bp, c);
	getContentPane().add(bp);

	// The top line
	c.gridx=0;
	// Reusing c is possible because setConstraints keeps its own copy of the constraints.
	c.gridy=0;
	c.gridwidth=1;
	c.gridheight=1;
	c.anchor=GridBagConstraints.NORTHWEST;
	JLabel l=new JLabel(strings[2]);
	gridBag.setConstraints(l, c);
	getContentPane().add(l);
	
	c.gridx=0;
	c.gridy=1;
	c.gridwidth=2;
	c.gridheight=1;
	c.anchor=GridBagConstraints.NORTHWEST;
	l=new JLabel(ReBu.grbGet(strings[9]));
	gridBag.setConstraints(l, c);
	getContentPane().add(l);
	
	c.gridx=0;
	c.gridy=2;
	c.gridwidth=1;
	c.gridheight=1;
	c.anchor=GridBagConstraints.NORTHWEST;
	repButton=new JRadioButton(ReBu.grbGet(strings[13]));
	gridBag.setConstraints(repButton, c);
	getContentPane().add(repButton);
	repButton.addActionListener(a);
	repButton.setActionCommand(strings[8]);
	
	c.gridx=0;
	// GridBagLayout gives empty rows zero height, so skipping rows 3, 5 and 7 adds no vertical
	// space.
	c.gridy=4;
	c.gridwidth=1;
	c.gridheight=1;
	c.anchor=GridBagConstraints.NORTHWEST;
	conButton=new JRadioButton(ReBu.grbGet(strings[11]));
	gridBag.setConstraints(conButton, c);
	getContentPane().add(conButton);
	conButton.addActionListener(a);
	conButton.setActionCommand(strings[6]);
	
	c.gridx=0;
	c.gridy=6;
	c.gridwidth=1;
	c.gridheight=1;
	c.anchor=GridBagConstraints.NORTHWEST;
	bakButton=new JRadioButton(ReBu.grbGet(strings[3]));
	gridBag.setConstraints(bakButton, c);
	getContentPane().add(bakButton);
	bakButton.addActionListener(a);
	bakButton.setActionCommand(strings[4]);
	
	c.gridx=0;
	c.gridy=8;
	c.gridwidth=1;
	c.gridheight=1;
	c.anchor=GridBagConstraints.NORTHWEST;
	jouButton=new JRadioButton(ReBu.grbGet(strings[7]));
	gridBag.setConstraints(jouButton, c);
	getContentPane().add(jouButton);
	jouButton.addActionListener(a);
	jouButton.setActionCommand(strings[5]);
	
	c.gridx=0;
	c.gridy=15;
	c.gridwidth=1;
	c.gridheight=1;
	c.anchor=GridBagConstraints.NORTHWEST;
	l=new JLabel(strings[2]);
	gridBag.setConstraints(l, c);
	getContentPane().add(l);
	
	// Pressing Enter fires b, the same as clicking it.
	getRootPane().setDefaultButton(b);

	registerEscape(getRootPane());
	addWindowListener(new SaveRepWindowListener(this));
    }

    public void showSavrep() {
	okHit=false;

	// Set defaults for choices, remove focus.
	repButton.setFocusPainted(false);
	conButton.setFocusPainted(false);
	bakButton.setFocusPainted(false);
	jouButton.setFocusPainted(false);
	
	// The checks run in order and each later one overrides the earlier ones, so with both bak and
	// jou true, jou ends up selected; if no flag is set, no selection is changed.
	if (rep) {
	    repButton.setSelected(true);
	    conButton.setSelected(false);
	    bakButton.setSelected(false);
	    jouButton.setSelected(false);
	}
	if (con) {
	    repButton.setSelected(false);
	    conButton.setSelected(true);
	    bakButton.setSelected(false);
	    jouButton.setSelected(false);
	}
	if (bak) {
	    repButton.setSelected(false);
	    conButton.setSelected(false);
	    bakButton.setSelected(true);
	    jouButton.setSelected(false);
	}
	if (jou) {
	    repButton.setSelected(false);
	    conButton.setSelected(false);
	    bakButton.setSelected(false);
	    jouButton.setSelected(true);
	}
	
	dalsalio.helpBroker.enableHelpOnButton(helpButton, SaveRepDialog.strings[0],
				      null);
	
	// Set up the size.
	setSize(getPreferredSize());

	// And location.
	Rectangle rect1=getParent().getBounds();
	Rectangle rect2=getBounds();
	// The dialog is centred on its parent; with a parent at x=100 and width 800 and a dialog width
	// of 300, x becomes 100+(800-300)/2=350.
	setLocation(rect1.x+(rect1.width-rect2.width)/2,
		    rect1.y+(rect1.height-rect2.height)/2);

	// And go
	super.setVisible(true);
    }

    public boolean getRep() { return rep; }
    public boolean getCon() { return con; }
    public boolean getBak() { return bak; }
    public boolean getJou() { return jou; }
    public boolean getOKHit() { return okHit; }

    /**
     * The setters only store the flag, and it shows up in the radio buttons on the next
     * showSavrep; setting one flag does not clear the others.
     */
    public void setRep(boolean b) { rep=b; }
    public void setCon(boolean b) { con=b; }
    public void setBak(boolean b) { bak=b; }
    public void setJou(boolean b) { jou=b; }

    private void registerEscape(JComponent c) {
	// Escape fires SaveRepEscapeAction while focus is anywhere inside the root pane.
	c.registerKeyboardAction(new SaveRepEscapeAction(this),
				 KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,
							0),
				 JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }
}
