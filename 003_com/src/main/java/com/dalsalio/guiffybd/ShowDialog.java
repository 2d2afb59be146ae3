/*
 * Builds and shows a Swing dialog that edits a set of display options held in plain fields (only,
 * text, over, chars, cont, overAt). A caller sets the fields through the setters, calls showShow()
 * to copy them into the widgets, center the dialog over its parent and make it visible, then reads
 * the results back through the getters. The widgets are created once, in the constructor, and
 * wired to a DialogActionListener that tells its sources apart by action commands taken from
 * STRINGS. The package-level static helpers let code in the same package change the fields and
 * reach the widgets. All display text, combo items and command names come from STRINGS, built once
 * in the static initializer.
 */
package com.dalsalio.guiffybd;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;

/**
 * Dialog with the display options. The chosen values are stored in the
 * dialog and read back through its getters.
 */

public class ShowDialog extends JDialog {
    /**
     * Widgets are created in buildLayout() and refreshed from the option fields each time
     * showShow() runs.
     */
    private JCheckBox defaultCheck;
    private JRadioButton onlyRadio;
    private JLabel      onlyLabel;
    private JRadioButton textRadio;
    private JComboBox   contCombo;
    private JLabel      contLabel;
    private JCheckBox   overCheck;
    private JComboBox   overAtCombo;
    private JLabel      overAtLabel;
    private JCheckBox   idifCheck;
    private JComboBox   idifCombo;
    private JCheckBox   charCheck;
    private JButton     okButton;
    private JButton     helpButton;

    /**
     * Stored here, but showShow() centers the dialog on getParent() rather than on this field.
     */
    private Frame owner;

    /**
     * Option state kept apart from the widgets; the widgets show these values only after
     * showShow() copies them in.
     */
    private boolean only, text, over, chars;
    private int cont, overAt;
    private boolean idif;
    private int ipct;

    /**
     * Read only in showShow(), to attach help to helpButton through app.bc.
     */
    private DalsalioBD app;
    
    /**
     * Filled once by the static initializer; its indexes are used throughout for labels, combo
     * items, action commands and the help key.
     */
    private static final String[] STRINGS;

    static {
     String[] encoded = {
          "", "", "", "", "", "", "", "", "", "", "",
          "", "", "", "", "", "", "", "", "", "", "",
          "", "", "", "", "", "", "", "", "", "", ""
     };
     // Each entry is transformed character by character into a new string at the same index.
     String[] temp = new String[encoded.length];
     for (int y = 0; y < encoded.length; y++) {
          // XOR with a repeating five-value key
          char[] chars = encoded[y].toCharArray();
          for (int n = 0; n < chars.length; n++) {
               int key;
               // The key repeats every five characters, so position 5 uses the same key as
               // position 0 (74), position 6 the same as position 1 (76), and so on.
               switch (n % 5) {
                case 0: key = 74; break;
                case 1: key = 76; break;
                case 2: key = 118; break;
                case 3: key = 118; break;
                default: key = 70; break;
               }
               // Each key is below 128, so the XOR changes only the low seven bits of the
               // character.
               chars[n] = (char) (chars[n] ^ key);
          }
          // Interned so that equal texts share one String instance.
          temp[y] = new String(chars).intern();
     }
     STRINGS = temp;
    }

    /**
     * Create the dialog. The dialog is constructed, but not made
     * visible; that is done by showShow().
     * @param owner Frame that owns this dialog
     * @param modal if true, force a modal dialog
     * @param app DalsalioBD
     */

    public ShowDialog(Frame owner, boolean modal, DalsalioBD app) {
         // The title is looked up through ReBu.grbGet; buildLayout() runs here so every widget
         // exists before showShow() touches them.
         super(owner, ReBu.grbGet(STRINGS[32]), modal);
         this.owner = owner;
         this.app = app;
         buildLayout();
    }

    /**
     * Compute and return the "preferred" size of the dialog box. The width
     * is based on the width of a reference string; the height is fixed.
     * @return Dimension the preferred size
     */

    @Override
     public Dimension getPreferredSize()  {
          FontMetrics metrics = getFontMetrics(getFont());

          // The width is three times the pixel width of STRINGS[1] plus a 10 px margin on each
          // side; a 100 px string gives 320. The height is always 370.
          int width = 3 * metrics.stringWidth(STRINGS[1]);
          return( new Dimension(width + 2 * 10, 340 + 30) );
     }

    /**
     * Build the layout of the dialog.
     */

    private void buildLayout() {
	GridBagLayout g = new GridBagLayout();
       getContentPane().setLayout(g);
       GridBagConstraints c = new GridBagConstraints();

       // One listener serves OK, Cancel, the default check box and both radio buttons; each source
       // is identified by its action command.
       DialogActionListener listener = new DialogActionListener(this, null);

       // Row 21 puts the buttons below every other row; the gridwidth of 4 is replaced by
       // REMAINDER before the constraints are applied.
       c.gridx = 0;
       c.gridy = 21;
       c.gridwidth = 4;
       c.gridheight = 1;
       c.anchor = GridBagConstraints.SOUTH;

       JPanel buttonPanel = new JPanel();
       okButton = new JButton(ReBu.grbGet(STRINGS[17]));
       okButton.addActionListener(listener);
       okButton.setActionCommand(STRINGS[3]);
       buttonPanel.add(okButton);

       JButton cancelButton = new JButton(ReBu.grbGet(STRINGS[24]));
       cancelButton.addActionListener(listener);
       cancelButton.setActionCommand(STRINGS[4]);
       buttonPanel.add(cancelButton);

       helpButton = new JButton(ReBu.grbGet(STRINGS[2]));
       // No listener is added here; help is attached in showShow().
       buttonPanel.add(helpButton);

       c.gridwidth = GridBagConstraints.REMAINDER;	// end row
       g.setConstraints(buttonPanel, c);
       getContentPane().add(buttonPanel);

       c.gridx = 0;
       c.gridy = 0;
       c.gridwidth = 1;
       c.gridheight = 1;
       c.anchor = GridBagConstraints.NORTHWEST;

       // STRINGS[14] is used directly, not through grbGet; the same label appears at rows 0, 10
       // and 20 to separate the groups.
       JLabel label = new JLabel(STRINGS[14]);
       g.setConstraints(label, c);
       getContentPane().add(label);

       c.gridx = 0;
       c.gridy = 3;
       c.gridwidth = 2;
       c.gridheight = 1;
       c.anchor = GridBagConstraints.NORTHWEST;

       defaultCheck = new JCheckBox(ReBu.grbGet(STRINGS[9]));
       g.setConstraints(defaultCheck, c);
       getContentPane().add(defaultCheck);
       defaultCheck.addActionListener(listener);
       defaultCheck.setActionCommand(STRINGS[21]);

       c.gridx = 0;
       c.gridy = 4;
       c.gridwidth = 1;
       c.gridheight = 1;
       c.anchor = GridBagConstraints.NORTHWEST;
       // The insets stay on c until they are reset. setConstraints copies c, so components added
       // earlier keep their own values, and later ones inherit these until changed: 20 px for the
       // radios, 40 px for the lines nested under them.
       c.insets = new Insets(0, 20, 0, 0);

       // These radio buttons are not placed in a ButtonGroup in this code.
       onlyRadio = new JRadioButton(ReBu.grbGet(STRINGS[23]));
       g.setConstraints(onlyRadio, c);
       getContentPane().add(onlyRadio);
       onlyRadio.addActionListener(listener);
       onlyRadio.setActionCommand(STRINGS[28]);

       // indented label below the "only" button

       c.gridx = 0;
       c.gridy = 5;
       c.gridwidth = 1;
       c.gridheight = 1;
       c.anchor = GridBagConstraints.NORTHWEST;
       c.insets = new Insets(0, 40, 0, 0);

       onlyLabel = new JLabel(ReBu.grbGet(STRINGS[6]));
       g.setConstraints(onlyLabel, c);
       getContentPane().add(onlyLabel);

       c.gridx = 0;
       c.gridy = 6;
       c.gridwidth = 1;
       c.gridheight = 1;
       c.anchor = GridBagConstraints.NORTHWEST;
       c.insets = new Insets(0, 20, 0, 0);

       textRadio = new JRadioButton(ReBu.grbGet(STRINGS[19]));
       g.setConstraints(textRadio, c);
       getContentPane().add(textRadio);
       textRadio.addActionListener(listener);
       textRadio.setActionCommand(STRINGS[13]);

       c.gridx = 1;
       c.gridy = 6;
       c.gridwidth = 1;
       c.gridheight = 1;
       c.anchor = GridBagConstraints.WEST;
       c.insets = new Insets(0, 0, 0, 0);
       // showShow() selects an item by comparing it with the decimal text of cont, so a value is
       // found only if an item matches that text exactly.
       contCombo = new JComboBox();
       contCombo.addItem(STRINGS[30]);
       contCombo.addItem(STRINGS[10]);
       contCombo.addItem(STRINGS[7]);
       contCombo.addItem(STRINGS[26]);
       contCombo.addItem(STRINGS[31]);
       contCombo.addItem(STRINGS[22]);
       contCombo.addItem(STRINGS[8]);
       contCombo.addItem(STRINGS[16]);
       g.setConstraints(contCombo, c);
       getContentPane().add(contCombo);

       c.gridx = 0;
       c.gridy = 7;
       c.gridwidth = 1;
       c.gridheight = 1;
       c.anchor = GridBagConstraints.NORTHWEST;
       c.insets = new Insets(0, 40, 0, 0);

       contLabel = new JLabel(ReBu.grbGet(STRINGS[29]));
       g.setConstraints(contLabel, c);
       getContentPane().add(contLabel);

       c.gridx = 0;
       c.gridy = 9;
       c.gridwidth = 1;
       c.gridheight = 1;
       c.anchor = GridBagConstraints.NORTHWEST;
       c.insets = new Insets(0, 40, 0, 0);

       overCheck = new JCheckBox(ReBu.grbGet(STRINGS[15]));
       g.setConstraints(overCheck, c);
       getContentPane().add(overCheck);

       c.gridx = 1;
       c.gridy = 9;
       c.gridwidth = 1;
       c.gridheight = 1;
       c.anchor = GridBagConstraints.WEST;
       c.insets = new Insets(0, 0, 0, 0);
       // Matched against "" + overAt in showShow() in the same way as contCombo.
       overAtCombo = new JComboBox();
       overAtCombo.addItem(STRINGS[10]);
       overAtCombo.addItem(STRINGS[26]);
       overAtCombo.addItem(STRINGS[16]);
       overAtCombo.addItem(STRINGS[12]);
       overAtCombo.addItem(STRINGS[11]);
       overAtCombo.addItem(STRINGS[20]);
       overAtCombo.addItem(STRINGS[18]);
       overAtCombo.addItem(STRINGS[27]);
       g.setConstraints(overAtCombo, c);
       getContentPane().add(overAtCombo);

       c.gridx = 2;
       c.gridy = 9;
       c.gridwidth = 1;
       c.gridheight = 1;
       c.anchor = GridBagConstraints.NORTHWEST;
       // Shifted 4 px down and 8 px right from the combo beside it in row 9.
       c.insets = new Insets(4, 8, 0, 0);
       overAtLabel = new JLabel(ReBu.grbGet(STRINGS[5]));
       g.setConstraints(overAtLabel, c);
       getContentPane().add(overAtLabel);

       c.gridx = 0;
       c.gridy = 10;
       c.gridwidth = 1;
       c.gridheight = 1;
       c.anchor = GridBagConstraints.NORTHWEST;
       c.insets = new Insets(0, 0, 0, 0);

       label = new JLabel(STRINGS[14]);
       g.setConstraints(label, c);
       getContentPane().add(label);

       c.gridx = 0;
       c.gridy = 19;
       c.gridwidth = 1;
       c.gridheight = 1;
       c.anchor = GridBagConstraints.SOUTHWEST;

       // Inherits the zero insets set for row 10; the SOUTHWEST anchor holds it at the bottom-left
       // of row 19.
       charCheck = new JCheckBox(ReBu.grbGet(STRINGS[25]));
       g.setConstraints(charCheck, c);
       getContentPane().add(charCheck);

       c.gridx = 0;
       c.gridy = 20;
       c.gridwidth = 1;
       c.gridheight = 1;
       c.anchor = GridBagConstraints.NORTHWEST;
       c.insets = new Insets(0, 0, 0, 0);

       label = new JLabel(STRINGS[14]);
       g.setConstraints(label, c);
       getContentPane().add(label);

       /*
        * Escape key and window closing
        */

       registerEscapeKey(getRootPane());

       // Covers closing the dialog from the window frame, alongside the Escape binding above.
       addWindowListener(new WindowCloseListener(this));
   }

    /**
     * Show the Show Dialog with the proper selection options showing based on
     * the defaults provided previously.  The dialog is centered over the
     * parent window.
     */

    public void showShow() {
     final int MANGLE = ReBu.mangle;
         // The fields are pushed into the widgets before the dialog is shown, so it opens with the
         // values given to the setters.
         onlyRadio.setSelected(only);
         textRadio.setSelected(text);
         // With cont = 5 the search looks for "5"; if no item matches, the else branch falls back
         // to index 0.
         int index = indexOfItem(contCombo, "" + cont);
         if( index > -1 ) {
              contCombo.setSelectedIndex(index);
              if( MANGLE != 0 ) {
                   contCombo.setSelectedIndex(0);
              }
         } else {
              contCombo.setSelectedIndex(0);		// just use default
         }

         index = indexOfItem(overAtCombo, "" + overAt);
         if( index > -1 ) {
              overAtCombo.setSelectedIndex(index);
              if( MANGLE != 0 ) {
                   overAtCombo.setSelectedIndex(0);
              }
         } else {
              overAtCombo.setSelectedIndex(0);
         }

	 // If neither option is set, select the default check box and
	 // disable the other options

         if( (! only) && (! text) ) {
              defaultCheck.setSelected(true);
              onlyRadio.setEnabled(false);
              textRadio.setEnabled(false);
              contCombo.setEnabled(false);
              onlyLabel.setEnabled(false);
              contLabel.setEnabled(false);
              overCheck.setEnabled(false);
              overAtCombo.setEnabled(false);
              overAtLabel.setEnabled(false);
         }

	 // The "over" options are only enabled when text is set

         if( ! text ) {
              overCheck.setEnabled(false);
              overAtCombo.setEnabled(false);
              overAtLabel.setEnabled(false);
         }

	 if( over ) {
              overCheck.setSelected(true);
         }

         // STRINGS[0] is passed as the help key for helpButton.
         app.bc.enableHelpOnButton(helpButton, STRINGS[0], null);

         charCheck.setSelected(chars);

         // The size is set before getBounds() is read, so myRect already has the final size used
         // for centering.
         setSize(getPreferredSize());		// adjust size to contents
         Rectangle parentRect = getParent().getBounds();
         Rectangle myRect = getBounds();
         // Centers over the parent: a parent at x = 100 and 800 px wide with a 320 px dialog gives
         // x = 100 + (800 - 320) / 2 = 340.
         setLocation(parentRect.x + (parentRect.width - myRect.width) / 2,
              parentRect.y + (parentRect.height - myRect.height) / 2);
         // For a modal dialog this call blocks until the dialog is hidden, so the getters can be
         // read once showShow() returns.
         super.setVisible(true);
    }

    /**
     * These return the option fields, not the widget states; they change only through the setters
     * and the static helpers.
     */
    public int getCont() { return(cont); }
    public boolean getOnly() { return(only); }
    public boolean getText() { return(text); }
    public boolean getOver() { return(over); }
    public int getOverAt() { return(overAt); }
    public boolean getChar() { return(chars); }
    public boolean getIdif() { return(idif); }
    public int getIpct() { return(ipct); }

    /**
     * Setters update only the fields; the widgets change at the next showShow().
     */
    public void setCont(int v) { cont = v; }
    public void setOnly(boolean v) { only = v; }
    public void setText(boolean v) { text = v; }
    public void setOver(boolean v) { over = v; }
    public void setOverAt(int v) { overAt = v; }
    public void setChar(boolean v) { chars = v; }
    public void setIdif(boolean v) { idif = v; }
    public void setIpct(int v) { ipct = v; }

    /**
     * Convenience method for finding an item in a JComboBox.
     *
     * @param c JCombo target box to search
     * @param item String item to seek
     * @return int index of matching string, or -1 if not found
     */

    private int indexOfItem(JComboBox c, String item) {
     final int MANGLE = ReBu.mangle;
         int i;
         // A linear search that returns the first matching index. item must not be null, because
         // equals is called on it.
         for( i = 0; i < c.getItemCount(); i++ ) {
              if( item.equals(c.getItemAt(i)) ) return(i);
			if(MANGLE!=0)break;
         }
         return(-1);
    }

    /**
     * Set up ESCAPE key in dialog to close the dialog
     * @param c JComponent - typically the root pane
     */

    private void registerEscapeKey(JComponent c) {
         // The action is built with this dialog so that Escape acts on it.
         EscapeKeyAction k = new EscapeKeyAction(this);
         KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
         // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT fires while focus is anywhere inside c; with the
         // root pane, that is anywhere in the dialog.
         c.registerKeyboardAction(k, stroke, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

    // package level access for listener action command routines

    static boolean setOnlyFlag(ShowDialog d, boolean flag) {
      // Stores the flag and returns it unchanged, so a caller can set the field and use the value
      // in one expression.
      d.only = flag;
      return(flag);
    }

    /**
     * Hands the widget itself to package code, which can then change its state directly.
     */
    static JRadioButton getOnlyRadio(ShowDialog d) { return(d.onlyRadio); }

    static boolean setTextFlag(ShowDialog d, boolean flag) {
      d.text = flag;
      return(flag);
    }

    static JRadioButton getTextRadio(ShowDialog d) { return(d.textRadio); }

    /**
     * Same pattern as the flag helpers: the value is stored and returned as given, with no range
     * check.
     */
    static int setContValue(ShowDialog d, int value) {
      d.cont = value;
      return(value);
    }

    static JComboBox getContCombo(ShowDialog d) { return(d.contCombo); }

    static boolean setOverFlag(ShowDialog d, boolean flag) {
      d.over = flag;
      return(flag);
    }

    static JCheckBox getOverCheck(ShowDialog d) { return(d.overCheck); }

    static int setOverAtValue(ShowDialog d, int value) {
      d.overAt = value;
      return(value);
    }

    static JComboBox getOverAtCombo(ShowDialog d) { return(d.overAtCombo); }

    static boolean setCharFlag(ShowDialog d, boolean flag) {
      d.chars = flag;
      return(flag);
    }

    static JCheckBox getCharCheck(ShowDialog d) { return(d.charCheck); }

    /**
     * These getters give package code access to the controls that showShow() enables or disables
     * together.
     */
    static JCheckBox getDefaultCheck(ShowDialog d) { return(d.defaultCheck); }
    static JLabel getOnlyLabel(ShowDialog d) { return(d.onlyLabel); }
    static JLabel getContLabel(ShowDialog d) { return(d.contLabel); }
    static JLabel getOverAtLabel(ShowDialog d) { return(d.overAtLabel); }

    static JCheckBox getIdifCheck(ShowDialog d) { return(d.idifCheck); }
    static JComboBox getIdifCombo(ShowDialog d) { return(d.idifCombo); }
}
