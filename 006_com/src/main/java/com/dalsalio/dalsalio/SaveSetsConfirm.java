/*
 * A confirmation dialog with a column of text labels, one checkbox, and OK and Cancel buttons that
 * all report to a single SaveSetsConfirmListener. The constructor builds the whole layout once,
 * and showSset then sizes the dialog, centres it over its parent and makes it visible. Escape and
 * window events are handled by separate helper objects, each given this dialog.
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
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public class SaveSetsConfirm extends JDialog { 
    /**
     * This is the only interactive control in the content area; its state is never read or reset
     * in this class.
     */
    private JCheckBox  checkBox;
    private Frame      owner;
    private DalsalioComp dalsalio;

    private static final String[] strings;

    static {
	String[] encoded = {
	    "", "", "", "", "", "", "", "",
	    "", "", "", "", "", "", "",
	};
	strings=new String[encoded.length];
	for (int n=0; n<encoded.length; n++)
	    strings[n]=decode(encoded[n]);
    }

    // Undoes the XOR applied to the entries of the string table.
    private static String decode(String s) {
	// This works like the decoder in SaveRepDialog but uses a different five-key cycle, picked by
	// position modulo 5.
	char[] chars=s.toCharArray();
	int n=0;
	do {
	    int key;
	    switch (n % 5) {
	    case 0:
		key=14;
		break;
	    case 1:
		key=15;
		break;
	    case 2:
		key=4;
		break;
	    case 3:
		key=126;
		break;
	    default:
		key=44;
		break;
	    }
	    chars[n]=(char)(chars[n]^key);
	    n++;
	} while (n<chars.length);
	return new String(chars).intern();
    }

    public SaveSetsConfirm(Frame f, boolean modal, DalsalioComp g) {
	// The title string is looked up before owner and dalsalio are set, since the super call has to
	// come first.
	super(f, ReBu.grbGet(SaveSetsConfirm.strings[0]),
	      modal);
	owner=f;
	dalsalio=g;
	buildLayout();
    }

    @Override
    public Dimension getPreferredSize() {
	// Only the width depends on the font: with strings[1] measuring 150 pixels, w=80+300=380,
	// while the height stays fixed at 302 regardless of font or scale.
	int    w=80;
	FontMetrics fm=getFontMetrics(getFont());
	w+=(2*fm.stringWidth(SaveSetsConfirm.strings[1]));
	int    h=302;
	return new Dimension(w, h);
    }

    private void buildLayout() {
	GridBagLayout gridBag=new GridBagLayout();
	getContentPane().setLayout(gridBag);
	GridBagConstraints c=new GridBagConstraints();

	c.gridx=0;
	// Row 15 places the button panel below the last content row, which is 13.
	c.gridy=15;
	c.gridwidth=1;
	c.gridheight=1;
	c.anchor=GridBagConstraints.SOUTH;
	c.fill=GridBagConstraints.NONE;
	// Set up panel with buttons at the bottom
	JPanel bp=new JPanel();  

	// One listener handles both buttons and distinguishes them by their action commands.
	SaveSetsConfirmListener a=new SaveSetsConfirmListener(this);

	JButton b=new JButton(ReBu.grbGet(strings[6]));
	b.addActionListener(a);
	b.setActionCommand(strings[4]);
	bp.add(b);

	JButton cancel=new JButton(ReBu.grbGet(strings[2]));
	cancel.addActionListener(a);
	cancel.setActionCommand(strings[10]);
	bp.add(cancel);

	// Setting REMAINDER here overrides the width of 1 set above, so the panel ends its row.
	c.gridwidth=GridBagConstraints.REMAINDER;
	gridBag.setConstraints(bp, c);
	getContentPane().add(bp);
	
	// Add the contents.
	c.gridx=0;
	c.gridy=0;
	c.gridwidth=1;
	c.gridheight=1;
	c.anchor=GridBagConstraints.NORTHWEST;
	// BOTH stays in effect for every later component, because c is never reset and setConstraints
	// keeps a copy of it.
	c.fill=GridBagConstraints.BOTH;
	JLabel l=new JLabel(strings[3]);
	gridBag.setConstraints(l, c);
	getContentPane().add(l);
	
	c.gridx=0;
	c.gridy=1;
	c.gridwidth=1;
	c.gridheight=1;
	c.anchor=GridBagConstraints.NORTHWEST;
	l=new JLabel(ReBu.grbGet(strings[12]));
	gridBag.setConstraints(l, c);
	getContentPane().add(l);
	
	// Only gridy changes here; gridx, width, anchor and fill carry over from the previous label.
	c.gridy=2;
	l=new JLabel(ReBu.grbGet(strings[7]));
	gridBag.setConstraints(l, c);
	getContentPane().add(l);
	
	c.gridx=0;
	// Rows 3 and 4 hold nothing, so GridBagLayout gives them zero height.
	c.gridy=5;
	c.gridwidth=1;
	c.gridheight=1;
	c.anchor=GridBagConstraints.NORTHWEST;
	l=new JLabel(strings[3]);
	gridBag.setConstraints(l, c);
	getContentPane().add(l);
	
	c.gridx=0;
	c.gridy=6;
	c.gridwidth=1;
	c.gridheight=1;
	c.anchor=GridBagConstraints.NORTHWEST;
	checkBox=new JCheckBox(ReBu.grbGet(strings[14]));
	gridBag.setConstraints(checkBox, c);
	getContentPane().add(checkBox);
	
	c.gridx=0;
	c.gridy=7;
	c.gridwidth=1;
	c.gridheight=1;
	c.anchor=GridBagConstraints.NORTHWEST;
	l=new JLabel(strings[3]);
	gridBag.setConstraints(l, c);
	getContentPane().add(l);
	
	c.gridx=0;
	c.gridy=8;
	c.gridwidth=1;
	c.gridheight=1;
	c.anchor=GridBagConstraints.NORTHWEST;
	l=new JLabel(ReBu.grbGet(strings[11]));
	gridBag.setConstraints(l, c);
	getContentPane().add(l);
	
	c.gridy=9;
	l=new JLabel(ReBu.grbGet(strings[13]));
	gridBag.setConstraints(l, c);
	getContentPane().add(l);
	
	c.gridy=10;
	l=new JLabel(ReBu.grbGet(strings[8]));
	gridBag.setConstraints(l, c);
	getContentPane().add(l);

	c.gridy=11;
	l=new JLabel(ReBu.grbGet(strings[5]));
	gridBag.setConstraints(l, c);
	getContentPane().add(l);
	
	c.gridy=12;
	l=new JLabel(ReBu.grbGet(strings[9]));
	gridBag.setConstraints(l, c);
	getContentPane().add(l);
	
	c.gridx=0;
	c.gridy=13;
	c.gridwidth=1;
	c.gridheight=1;
	c.anchor=GridBagConstraints.NORTHWEST;
	l=new JLabel(strings[3]);
	gridBag.setConstraints(l, c);
	getContentPane().add(l);
	
	registerEscape(getRootPane());
	// Window events are handed to SaveSetsConfirmAccessTag, which receives this dialog.
	addWindowListener(new SaveSetsConfirmAccessTag(this));
    }

    public void showSset() {
	// The size is set before getBounds is read, so the centring uses the new dimensions.
	setSize(getPreferredSize());

	// And location.
	Rectangle rect1=getParent().getBounds();
	Rectangle rect2=getBounds();
	// With a parent at x=0 and width 1000 and a dialog width of 380, x becomes (1000-380)/2=310; a
	// dialog wider than its parent starts to the left of it.
	setLocation(rect1.x+(rect1.width-rect2.width)/2,
		    rect1.y+(rect1.height-rect2.height)/2);

	// And go
	super.setVisible(true);
    }

    private void registerEscape(JComponent c) {
	// Escape fires SaveSetsConfirmEscapeAction while focus is anywhere inside the root pane.
	c.registerKeyboardAction(new SaveSetsConfirmEscapeAction(this),
				 KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,
							0),
				 JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }
}
