/*
 * Lets the user choose how much of a comparison to show: every line, only the differing lines, or
 * the differences with a chosen number of context lines, plus an overflow threshold and a
 * character option. The caller puts its settings in with the setters and calls showShow, which
 * copies them into the widgets and opens the dialog. The widgets write back to the current_ fields
 * only when OK is pressed. After that the caller reads the results with the getters. One
 * ShowActionListener handles all button and checkbox events and keeps the widgets' enabled states
 * consistent.
 */
package com.dalsalio.guiffybd;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;

/** This class is a dialog for the 'show' settings of DalsalioBD.
	It lets you choose to show all lines, only the differences,
	or the differences within some lines of context.
 */

public class ShowDialog extends JDialog {

private Frame fr;
/**
 * Supplies the UI scale factor used by getPreferredSize and the help hookup used by showShow.
 */
private DalsalioBD gufy;

/* The UI components for the dialog */
private JCheckBox showall;
/**
 * checkOnly and withext are not in a ButtonGroup, so the listener's "Only" and "With" branches
 * clear the other one by hand to keep them mutually exclusive.
 */
private JRadioButton checkOnly;
private JLabel checkOR;
private JRadioButton withext;
private JComboBox choiceText;
private JLabel context;
private JCheckBox whenovr;
private JComboBox choiceOvr;
private JLabel ovrlines;
private JCheckBox showinl;
private JComboBox choicePct;
private JCheckBox checkChar;
private JButton okb;
private JButton helpButton;

/* The current choices from the dialog */
private int current_Cont, current_Pct, current_Foat;
/**
 * Committed settings; they start as zero and false until the setters or an OK press change them,
 * and the widgets are synced from them only in showShow.
 */
private boolean current_Only, current_Text, current_Foon, current_Inln, current_Char;

/**
 * All widgets are built once here; later showShow calls reuse them rather than rebuilding.
 */
public ShowDialog(Frame fr, boolean modal, DalsalioBD gf) {
	super(fr,ReBu.grbGet("sd_title"), modal);
	this.fr = fr;
	this.gufy = gf;
	createComponents();
    }

/** this is overridden so as to nicely size the dialog */
    public Dimension getPreferredSize() {
    	// Padding grows with gufy.uiscalepct, e.g. a factor of 2 gives 40 by 60, so the dialog is
    	// 340 + 60 = 400 pixels tall.
    	Dimension id = new Dimension(
    			(int)(20*gufy.uiscalepct),
    			(int)(30*gufy.uiscalepct));
	    FontMetrics fontmet = getFontMetrics(getFont());
        // Width comes from the current font rather than a fixed pixel count, so a larger font
        // widens the dialog to match.
        int content_width = 3 * fontmet.stringWidth("Show Tab Size \\\\\\/////////////");
	    return new Dimension(
	    		id.width + content_width,
	    		340 + id.height);
	}

/** This creates the components making up the show dialog.
*/
    private void createComponents() {
	// One GridBagConstraints object is reused for every component, so any field not reset before a
	// component (insets in particular) carries over from the previous one.
	GridBagLayout gbl = new GridBagLayout();
	getContentPane().setLayout(gbl);
	GridBagConstraints gbc = new GridBagConstraints();

	/* create an ActionListener to be shared by the other items */
	ShowActionListener sal = new ShowActionListener();
	
	/* The OK, CANCEL and HELP buttons */
	gbc.gridx = 0; gbc.gridy = 21;
	// This gridwidth of 4 is replaced by REMAINDER before the constraints are applied to the
	// button panel.
	gbc.gridwidth = 4; gbc.gridheight = 1;
	gbc.anchor = GridBagConstraints.SOUTH;

	JPanel buttonPane = new JPanel();
	okb = new JButton(ReBu.grbGet("sd_okbut"));
	okb.addActionListener(sal); okb.setActionCommand("OK");
	buttonPane.add(okb);

	JButton cab = new JButton(ReBu.grbGet("sd_cabut"));
	cab.addActionListener(sal); cab.setActionCommand("Cancel");
	buttonPane.add(cab);

	helpButton = new JButton(ReBu.grbGet("sd_hebut"));
	// No listener is attached here; showShow wires this button up through enableHelpOnButton each
	// time the dialog opens.
	buttonPane.add(helpButton);

	gbc.gridwidth = GridBagConstraints.REMAINDER; //end row
	gbl.setConstraints(buttonPane, gbc);
	getContentPane().add(buttonPane);

	/* Filler (convenient for positioning buttons etc.) */
	gbc.gridx = 0; gbc.gridy = 0;
	// Resets gridwidth, which would otherwise stay REMAINDER from the button panel.
	gbc.gridwidth = 1; gbc.gridheight = 1;
	gbc.anchor = GridBagConstraints.NORTHWEST;

	JLabel filler0 = new JLabel("              ");
	gbl.setConstraints(filler0, gbc);
	getContentPane().add(filler0);

	/* Show all | only | within n context */
	gbc.gridx = 0; gbc.gridy = 3;
	gbc.gridwidth = 2; gbc.gridheight = 1;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	showall = new JCheckBox(ReBu.grbGet("sd_all"));
	gbl.setConstraints(showall, gbc);
	getContentPane().add(showall);
	showall.addActionListener(sal); showall.setActionCommand("All");

	gbc.gridx = 0; gbc.gridy = 4;
	gbc.gridwidth = 1; gbc.gridheight = 1;
	gbc.anchor = GridBagConstraints.NORTHWEST;
    // A left inset of 20 indents the radio buttons under the "all" checkbox; the labels below use
    // 40 to indent further.
    gbc.insets = new Insets(0,20,0,0);
	checkOnly = new JRadioButton(ReBu.grbGet("sd_only"));
	gbl.setConstraints(checkOnly, gbc);
	getContentPane().add(checkOnly);
	checkOnly.addActionListener(sal); checkOnly.setActionCommand("Only");
	
	gbc.gridx = 0; gbc.gridy = 5;
	gbc.gridwidth = 1; gbc.gridheight = 1;
	gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(0,40,0,0);
	checkOR = new JLabel(ReBu.grbGet("sd_-or-"));
	gbl.setConstraints(checkOR, gbc);
	getContentPane().add(checkOR);
	
	gbc.gridx = 0; gbc.gridy = 6;
	gbc.gridwidth = 1; gbc.gridheight = 1;
	gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(0,20,0,0);
	withext = new JRadioButton(ReBu.grbGet("sd_within"));
	gbl.setConstraints(withext, gbc);
	getContentPane().add(withext);
	withext.addActionListener(sal); withext.setActionCommand("With");
	
	gbc.gridx = 1; gbc.gridy = 6;
	gbc.gridwidth = 1; gbc.gridheight = 1;
	gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(0,0,0,0);
	// Each entry must parse as an int, because the OK branch converts the selected item with
	// Integer.parseInt.
	String[] choices = {"16","32","48","64","80","96","112","128"};
	choiceText = new JComboBox(choices);
	gbl.setConstraints(choiceText, gbc);
	getContentPane().add(choiceText);
	
	gbc.gridx = 0; gbc.gridy = 7;
	gbc.gridwidth = 1; gbc.gridheight = 1;
	gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(0,40,0,0);
	context = new JLabel(ReBu.grbGet("sd_context"));
	gbl.setConstraints(context, gbc);
	getContentPane().add(context);
	
	gbc.gridx = 0; gbc.gridy = 9;
	gbc.gridwidth = 1; gbc.gridheight = 1;
	gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(0,40,0,0);
	whenovr = new JCheckBox(ReBu.grbGet("sd_whenovr"));
	gbl.setConstraints(whenovr, gbc);
	getContentPane().add(whenovr);
	
	gbc.gridx = 1; gbc.gridy = 9;
	gbc.gridwidth = 1; gbc.gridheight = 1;
	gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(0,0,0,0);
	// Same parsing rule as the context choices; these feed current_Foat on OK.
	String [] float_at = {"32", "64", "128", "256", "512", "1024", "2048", "4096"};
	choiceOvr = new JComboBox(float_at);
	gbl.setConstraints(choiceOvr, gbc);
	getContentPane().add(choiceOvr);
	
	gbc.gridx = 2; gbc.gridy = 9;
	gbc.gridwidth = 1; gbc.gridheight = 1;
	gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(4,8,0,0);
	ovrlines = new JLabel(ReBu.grbGet("sd_whenlin"));
	gbl.setConstraints(ovrlines, gbc);
	getContentPane().add(ovrlines);
	
	//  Filler (convenient for positioning buttons etc.)
	gbc.gridx = 0; gbc.gridy = 10;
	gbc.gridwidth = 1; gbc.gridheight = 1;
	gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(0,0,0,0);

	JLabel filler1 = new JLabel("              ");
	gbl.setConstraints(filler1, gbc);
	getContentPane().add(filler1);

	gbc.gridx = 0; gbc.gridy = 19;
	gbc.gridwidth = 1; gbc.gridheight = 1;
	gbc.anchor = GridBagConstraints.SOUTHWEST;
	// Uses the zero insets set for filler1, so this checkbox is not indented.
	checkChar = new JCheckBox(ReBu.grbGet("sd_chars"));
	gbl.setConstraints(checkChar, gbc);
	getContentPane().add(checkChar);
	
	/* Filler (convenient for positioning buttons etc.) */
	gbc.gridx = 0; gbc.gridy = 20;
	gbc.gridwidth = 1; gbc.gridheight = 1;
	gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(0,0,0,0);

    JLabel filler2 = new JLabel("              ");
	gbl.setConstraints(filler2, gbc);
	getContentPane().add(filler2);

	// Escape hides the dialog without reading the widgets, so it acts as Cancel.
	registerEscapeKeyToCancel(this.getRootPane());
	
	// Closing the window also hides it without saving, the same as Cancel.
	addWindowListener(new java.awt.event.WindowListener() {
	    public void windowClosing(java.awt.event.WindowEvent e) { ShowDialog.this.setVisible(false); }
            public void windowOpened(java.awt.event.WindowEvent e) {}
            public void windowClosed(java.awt.event.WindowEvent e) {}
            public void windowIconified(java.awt.event.WindowEvent e) {}
            public void windowDeiconified(java.awt.event.WindowEvent e) {}
            public void windowActivated(java.awt.event.WindowEvent e) {}
            public void windowDeactivated(java.awt.event.WindowEvent e) {}
	});
    }

    /* Call this method to show (a previously initialised)
       ShowDialog */
    public void showShow() {
    	// Copies the committed values into the widgets, so edits left over from a cancelled
    	// session are discarded.
    	checkOnly.setSelected(current_Only);
    	withext.setSelected(current_Text);
	// Matches the stored number as text, e.g. 48 selects "48" at index 2; a value not in the list,
	// such as 50, falls back to the first entry, "16".
	int i = findChoiceString(choiceText, ""+current_Cont);
	if (i > -1) choiceText.setSelectedIndex(i);
	else choiceText.setSelectedIndex(0);
	i = findChoiceString(choiceOvr, ""+current_Foat);
	if (i > -1) choiceOvr.setSelectedIndex(i);
	else choiceOvr.setSelectedIndex(0);
	// Neither mode set means "show all": the checkbox is ticked and every dependent control is
	// greyed out.
	if (current_Only==false & current_Text==false ) {
	    showall.setSelected(true);
	    checkOnly.setEnabled(false);
	    withext.setEnabled(false);
	    choiceText.setEnabled(false);
	    checkOR.setEnabled(false);
	    context.setEnabled(false);
	    whenovr.setEnabled(false);
	    choiceOvr.setEnabled(false);
	    ovrlines.setEnabled(false);
	} else {
	    showall.setSelected(false);
	    checkOnly.setEnabled(true);
	    withext.setEnabled(true);
	    choiceText.setEnabled(true);
	    checkOR.setEnabled(true);
	    context.setEnabled(true);
	}
	// The overflow controls only apply to the context mode, so they follow current_Text rather
	// than the "show all" state.
	if (current_Text==false ) {
	    whenovr.setEnabled(false);
	    choiceOvr.setEnabled(false);
	    ovrlines.setEnabled(false);
	} else {
	    whenovr.setEnabled(true);
	    choiceOvr.setEnabled(true);
	    ovrlines.setEnabled(true);
	}
	whenovr.setSelected(current_Foon);
	gufy.dalsalioHB.enableHelpOnButton(helpButton, "show", null);	
	checkChar.setSelected(current_Char);
	// Sizes the dialog before centering, because the centering math uses the dialog's current
	// bounds.
	setSize(getPreferredSize());
	// set location centre of parent window
	Rectangle pdim = this.getParent().getBounds();
	Rectangle myd = this.getBounds();
	// Example: a parent at x=100 that is 1000 wide, with a 400-wide dialog, gives x = 100 + 300 =
	// 400.
	setLocation(pdim.x+(pdim.width-myd.width)/2,
		    pdim.y+(pdim.height-myd.height)/2);
	// For a modal dialog this call blocks until the dialog is hidden, so the caller can read the
	// getters right after showShow returns.
	super.setVisible(true);
    }

    /* Accessor methods */

    public int getCont() { return current_Cont; }
    /**
     * Getters return only the committed values; they change when OK is pressed or a setter is
     * called, not while the user edits the widgets.
     */
    public boolean getOnly() { return current_Only; }
    public boolean getText() { return current_Text; }
    public boolean getOver() { return current_Foon; }
    public int getOverAt() { return current_Foat; }
    public boolean getChar() { return current_Char; }
    public boolean getIdif() { return current_Inln; }
    public int getIpct() { return current_Pct; }
    
    /**
     * Setters do not touch the widgets; the new values appear the next time showShow runs.
     */
    public void setCont(int d) { current_Cont = d; }
    public void setOnly(boolean d) { current_Only = d; }
    public void setText(boolean d) { current_Text = d; }
    public void setOver(boolean d) { current_Foon = d; }
    public void setOverAt(int d) { current_Foat = d; }
    public void setChar(boolean d) { current_Char = d; }
    public void setIdif(boolean d) { current_Inln = d; }
    public void setIpct(int d) { current_Pct = d; }
    
    /**
     * Compares the items by string equality and returns -1 when nothing matches; showShow then
     * falls back to index 0.
     */
    private int findChoiceString(JComboBox j, String lookfor) {
	for (int i=0; i<j.getItemCount(); i++) {
	    if (lookfor.equals(j.getItemAt(i))) return i;
	}
	return -1;
    }

    /**
     * WHEN_ANCESTOR_OF_FOCUSED_COMPONENT on the root pane makes Escape work whichever child has
     * focus.
     */
    private void registerEscapeKeyToCancel(JComponent obj) {
        obj.registerKeyboardAction(new AbstractAction() {
            public void actionPerformed(ActionEvent e) { ShowDialog.this.setVisible(false); }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

    /* Private Class that decides how to handle events that are activated
     on this dialog. */
    private class ShowActionListener implements ActionListener {

	/**
	 * Every command without its own return ends at the hide call at the bottom, so Cancel and OK
	 * both close the dialog; OK just saves the widget values first.
	 */
	public void actionPerformed(ActionEvent evt) {
	    String actcom = evt.getActionCommand();
	    // There is no return here, so after saving, control falls through the other checks and
	    // reaches the final hide.
	    if (actcom.equals("OK")) {
		/* Get the values of the various items in the dialog */
		current_Only = checkOnly.isSelected();
		current_Text = withext.isSelected();
		current_Cont = Integer.parseInt((String)choiceText.getSelectedItem());
		current_Foon = whenovr.isSelected();
		current_Foat = Integer.parseInt((String)choiceOvr.getSelectedItem());
		current_Char = checkChar.isSelected();
		}
	    // Clicking a selected Only button unselects it, since there is no ButtonGroup; with
	    // neither mode now selected, the dialog goes back to the "show all" state.
	    if (actcom.equals("Only")) {
		withext.setSelected(false);
		if (checkOnly.isSelected()==false) {
		    showall.setSelected(true);
		    checkOnly.setEnabled(false);
		    withext.setEnabled(false);
		    choiceText.setEnabled(false);
		    checkOR.setEnabled(false);
		       context.setEnabled(false);
		}
		if (checkOnly.isSelected()) {
		    whenovr.setEnabled(false);
		    choiceOvr.setEnabled(false);
		    ovrlines.setEnabled(false);
		}
		return;
	    }
	    // Works like Only, but selecting With enables the overflow controls, because they only
	    // apply to the context mode.
	    if (actcom.equals("With")) {
		checkOnly.setSelected(false);
		if (withext.isSelected()==false) {
		    showall.setSelected(true);
		    checkOnly.setEnabled(false);
		    withext.setEnabled(false);
		    choiceText.setEnabled(false);
		    checkOR.setEnabled(false);
		    context.setEnabled(false);
		    whenovr.setEnabled(false);
		    choiceOvr.setEnabled(false);
		    ovrlines.setEnabled(false);
		}
		 if (withext.isSelected()) {
			 whenovr.setEnabled(true);
			 choiceOvr.setEnabled(true);
			 ovrlines.setEnabled(true);
		}
	return;
	    }
	    // Unticking "show all" preselects Only, so one mode is always chosen when the controls are
	    // enabled; the overflow controls stay disabled because Only is the chosen mode.
	    if (actcom.equals("All")) {
		if (showall.isSelected()) {
		    withext.setSelected(false);
		    checkOnly.setSelected(false);
		    checkOnly.setEnabled(false);
		    withext.setEnabled(false);
		    choiceText.setEnabled(false);
		    checkOR.setEnabled(false);
		    context.setEnabled(false);
		    whenovr.setEnabled(false);
		    choiceOvr.setEnabled(false);
		    ovrlines.setEnabled(false);
		} else {
		    withext.setSelected(false);
		    checkOnly.setSelected(true);
		    checkOnly.setEnabled(true);
		    withext.setEnabled(true);
		    choiceText.setEnabled(true);
		    checkOR.setEnabled(true);
		    context.setEnabled(true);
		}
		return;
	    }
	    if (actcom.equals("Inl")) {
		if (showinl.isSelected()) choicePct.setEnabled(true);
		else choicePct.setEnabled(false);
		return;
	    }
	    // cancel anything else
	    ShowDialog.this.setVisible(false);

	}
    }
}
