/*
 * Builds a dialog that shows a multi-line evaluation message between two spacer labels, above a
 * row of two buttons that share one EvaluButtonListener. The expected order is: construct, call
 * setEvalMessage, call createComponents (which reads evalMessage and throws NullPointerException
 * if it is unset), then call showEvalu, which sizes the dialog, centers it on its parent and shows
 * it. Escape and window events go to their own listener objects. Static accessors expose the
 * owning component, the parent frame and the dialog, and let the showing flag be set from outside
 * an instance.
 */
package com.dalsalio.dalsalio;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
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

public class EvaluDialog extends JDialog {
    private int dialogType;
    private Frame parentFrame;
    private JDialog selfDialog  = this;

    private DalsalioComp dalsalioComp;
    /**
     * Cleared by showEvalu before display and changed from outside through setShowing.
     */
    private boolean showing;

	private String evalMessage;

    private static final String[] strings;

    // Decodes the XOR-obfuscated string table.
    static {
        String[] encoded = { "", "", "", "", "", "", "" };
        char[] key = { 103, 3, 50, 43, 67 };
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int k = 0; k < chars.length; k++) {
                chars[k] = (char) (chars[k] ^ key[k % 5]);
            }
            decoded[n] = new String(chars).intern();
        }
        strings = decoded;
    }
    
    // Constructors:
    public  EvaluDialog(Frame parFram, DalsalioComp parentClass, boolean modality, int dT) {
        // The title comes from the localized resources.
        super(parFram, ReBu.grbGet(strings[0]), modality);
        parentFrame = parFram;
        dalsalioComp = parentClass;
        dialogType = dT;
    }

    @Override
    public Dimension getPreferredSize() {
        // Width is a reference string's width in the dialog font plus 120 pixels, and height is 22
        // text lines. For example, a 300-pixel string and 16-pixel lines give 420 by 352.
        Font f = getFont();
		FontMetrics fm = getFontMetrics(f);
		//Find the width from fontmetrics:
        int n = fm.stringWidth(strings[1]);
		//Find the height from fontmetrics:
        int n3 = fm.getHeight() * 22;
        return new Dimension(n + 40 + 80, n3);
    }

    /**
     * Initialize the GUI components.
     */
    public void createComponents() {
		JPanel buttonPanel;
		JButton customButton;

		int flag = ReBu.flag;

		//Set the layout manager:
        GridBagLayout gridbag = new GridBagLayout();
        Container contentPane = getContentPane();
        contentPane.setLayout(gridbag);
        GridBagConstraints c = new GridBagConstraints();

        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
		JLabel jl9 = new JLabel(strings[5]);
        gridbag.setConstraints(jl9, c);
        contentPane.add(jl9);

        // Show each line of the evaluation message:
        c.gridx = 0;
        // A gridy of -1 is GridBagConstraints.RELATIVE, so each message line goes below the
        // previous component.
        c.gridy = -1;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        // nxtNL holds the index of the last newline consumed. Each pass takes the text up to the
        // next '\n', so "a\nb\n" shows "a" and "b". Text after the final newline is not shown, so
        // "a\nb" shows only "a".
        int nxtNL = -1;
        while (nxtNL < evalMessage.length()) {
			int endNL = evalMessage.indexOf('\n', nxtNL + 1);
			// indexOf returns -1 when no newline is left, which ends the loop.
			if (endNL < nxtNL + 1) break;
			String oneLine = evalMessage.substring(nxtNL + 1, endNL);
			JLabel jl10 = new JLabel(oneLine);
			gridbag.setConstraints(jl10, c);
			contentPane.add(jl10);
			nxtNL = endNL;
			if (flag != 0) break;
        }

        c.gridx = 0;
        c.gridy = 15;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
		JLabel jl11 = new JLabel(strings[5]);
        gridbag.setConstraints(jl11, c);
        contentPane.add(jl11);

        c.gridx = 0;
        c.gridy = 16;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.SOUTH;
        // REMAINDER overrides the width of 1 set above, so the button panel fills the rest of its
        // row.
        c.gridwidth = GridBagConstraints.REMAINDER;
        buttonPanel = new JPanel();
		customButton = new JButton(ReBu.grbGet(strings[2]));
        // One listener serves both buttons; the action command set on each tells them apart.
        EvaluButtonListener cbr = new EvaluButtonListener(this, null);
        customButton.addActionListener(cbr);
        customButton.setActionCommand(strings[6]);

        buttonPanel.add(customButton);
        JButton secondButton = new JButton(ReBu.grbGet(strings[4]));
        secondButton.addActionListener(cbr);
        secondButton.setActionCommand(strings[3]);

        buttonPanel.add(secondButton);

        gridbag.setConstraints(buttonPanel, c);
        contentPane.add(buttonPanel);

        // Enter activates the first button.
        getRootPane().setDefaultButton(customButton);

        bindEscapeKey((JComponent)getRootPane());

        addWindowListener(new EvaluWindowListener(this));

    } // createComponents

    public void showEvalu() {
		//Find the center of the parent frame:
		showing = false;

		// The size is set first, so getBounds gives the final size for centering. For example, a
		// parent at x=100 with width 800 and a dialog width of 400 give x=300.
		setSize(getPreferredSize());
		Rectangle rParent = getParent().getBounds();
		Rectangle rDialog = getBounds();
		setLocation(rParent.x + (rParent.width - rDialog.width) / 2,
		rParent.y + (rParent.height - rDialog.height) / 2);
		//Display this Dialog:
		super.setVisible(true);

    } // showEvalu

    public void setEvalMessage(String text) {
		evalMessage = text;
	}

    /**
     * Binds the escape key to (simulate a) Close
     * 
     */
    private void bindEscapeKey(JComponent c) {
        // Registered on the root pane with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so Escape works
        // whichever child has focus.
        ActionListener closeAction = new EvaluEscapeListener(this);
        c.registerKeyboardAction(closeAction, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    } // bindEscapeKey


    /**
     * Returns the value it stores, so it can be used inside an expression.
     */
    static boolean setShowing(EvaluDialog regDia, boolean value) {
        regDia.showing = value;
        return value;
    }

    static DalsalioComp getDalsalioComp(EvaluDialog regDia) {
        return regDia.dalsalioComp;
    } // getDalsalioComp

    static Frame getParentFrame(EvaluDialog regDia) {
        return regDia.parentFrame;
    } // getParentFrame

    static JDialog getSelfDialog(EvaluDialog regDia) {
        return regDia.selfDialog;
    } // getSelfDialog

} // class EvaluDialog
