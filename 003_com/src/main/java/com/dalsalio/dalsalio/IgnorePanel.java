/*
 * Holds and edits a set of options for what to ignore: case, white space (with leading, embedded
 * and trailing parts), blank lines, a begin/end column range, up to six regular expressions each
 * with a type, and a flag for showing ignored differences. Callers load the plain fields through
 * the setters and then call showIgnore, which copies them into the widgets. While the panel is
 * open, CheckItemListener enables or disables the dependent controls. The OK command copies the
 * widgets back into the fields, packs and orders the range, compacts the expression rows and
 * closes optsDialog, after which the getters report the new values. The default command resets
 * only the widgets, so nothing reaches the fields until OK.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class IgnorePanel extends JPanel {
  /**
   * Committed option values, changed only by the setters or by OK. Each plain/Secondary pair
   * matches the unlabeled check in grid column 0 and the labeled check in column 1 of the same
   * row.
   */
  private boolean caseSensitive;
  private boolean caseSecondary;
  private boolean whiteSpace;
  private boolean whiteSecondary;
  private boolean leading;
  private boolean embedded;
  private boolean trailing;
  private boolean blank;
  private boolean blankSecondary;
  private boolean field;
  private boolean fieldSecondary;
  /**
   * Column positions in packed form: a value under 1000 is one number, otherwise major*1000 +
   * remainder, so 12 and 34 are stored as 12034. OK keeps both within 0..999999, and 0 means
   * unset.
   */
  private int begin;
  private int end;
  private boolean regEx;
  private boolean regExSecondary;
  /**
   * Number of valid entries at the front of reExs and reTypes; the panel has six rows, so the
   * setters never set it above 6.
   */
  private int reExCount;
  /**
   * Parallel arrays: reTypes[i] is the combo item chosen for expression reExs[i]. Both stay null
   * until a setter or OK allocates them.
   */
  private String[] reExs;
  private String[] reTypes;
  private boolean showIgDifs;

  /**
   * Widgets mirror the fields above, and their state reaches those fields only through the OK
   * command.
   */
  private JCheckBox caseCheck;
  private JCheckBox caseSecondaryCheck;
  private JCheckBox whiteCheck;
  private JCheckBox whiteSecondaryCheck;
  private JCheckBox leadingCheck;
  private JCheckBox embeddedCheck;
  private JCheckBox trailingCheck;
  private JCheckBox blankCheck;
  private JCheckBox blankSecondaryCheck;
  private JCheckBox fieldCheck;
  private JCheckBox fieldSecondaryCheck;
  private JTextField beginField;
  private JTextField endField;
  private JTextField beginRemField;
  private JTextField endRemField;
  private JCheckBox regExCheck;
  private JCheckBox regExSecondaryCheck;
  /**
   * Six expression rows, each a type combo beside a text field with the same index.
   */
  private JComboBox[] typeCombos;
  private JTextField[] reExFields;
  private JCheckBox showIgDifsCheck;
  private JButton helpButton;
  private JButton defaultButton;
  private JPanel panel;

  private Frame owner;
  private TabdOptsDialog optsDialog;
  /**
   * Background of an enabled text field, taken from beginField before anything is disabled, so the
   * listener can restore it after disabled fields are painted in the panel color.
   */
  private Color defaultBackground;
  private DalsalioComp dalsalioComp;

  /**
   * Twenty-four strings shared by the whole class as lookup keys, combo items and action commands.
   * The buttons and the listener must use the same index for a command to match; for example,
   * index 3 is OK and index 21 is default.
   */
  private static final String resourceKeys[];
  static {
    // resource keys, combo items and action commands are stored XOR-encoded
    String[] encoded = new String[] {
      "", "", "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "", "", ""
    };
    // Decoded entries keep the index of their encoded source, which the rest of the class relies
    // on.
    String[] decoded = new String[24];
    for (int i=0; i<encoded.length; i++) {
      decoded[i] = decode(encoded[i]);
    }
    resourceKeys = decoded;
  }

  /**
   * XORs each character with a mask that repeats every five positions (chosen by i % 5). Since XOR
   * undoes itself, the same routine serves both ways. The result is interned, so equal text always
   * comes back as the same pooled String instance.
   */
  private static String decode(String text) {
    char[] chars = text.toCharArray();
    for (int i=0; i<chars.length; i++) {
      int mask;
      switch (i % 5) {
        case 0:  mask = 91;  break;
        case 1:  mask = 119; break;
        case 2:  mask = 90;  break;
        case 3:  mask = 57;  break;
        default: mask = 70;  break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    return new String(chars).intern();
  }
  

  // constructor
  public IgnorePanel(Frame owner, DalsalioComp dalsalioComp, TabdOptsDialog optsDialog) {
    
    // Alias used by showIgnore and the listeners to read the panel background for greying out
    // disabled fields.
    panel = this;
    
    this.owner = owner;
    this.optsDialog = optsDialog;
    this.dalsalioComp = dalsalioComp;
    // With a count of 0, showIgnore fills no expression rows until a setter supplies some.
    reExCount = 0;
    buildLayout();
  }

  /**
   * Returns a fixed 600x420 whatever the font, so the dialog sizes to this regardless of content.
   */
  @Override
  public Dimension getPreferredSize() { 
    getFontMetrics(getFont());
    int panelWidth = 580+20;   
    return new Dimension(panelWidth, 420);
  }

  /**
   * Builds one GridBag grid: row 0 is a spacer, row 1 holds the column headings, rows 2 to 6 hold
   * the option rows, rows 7 to 12 hold the expression rows, rows 15 and 16 the diagnostic option,
   * row 25 a spacer and row 27 the buttons. A single constraints object is reused, so every
   * setting carries over to later components until it is reassigned.
   */
  private void buildLayout() {
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();

    setLayout(gridbag);

    // buttons
    c.gridx = 0;  c.gridy = 27;  c.gridwidth = 11;  c.gridheight = 1;  c.anchor = GridBagConstraints.SOUTH; 

    JPanel buttonPanel = new JPanel();
    ButtonActionListener6 buttonActionListener = new ButtonActionListener6();
    
    defaultButton = new JButton(ReBu.grbGet(resourceKeys[16]));
    defaultButton.addActionListener(buttonActionListener);
    defaultButton.setActionCommand(resourceKeys[21]);
    buttonPanel.add(defaultButton);

    JButton okButton = new JButton(ReBu.grbGet(resourceKeys[6]));
    okButton.addActionListener(buttonActionListener);
    okButton.setActionCommand(resourceKeys[3]);
    buttonPanel.add(okButton);

    JButton cancelButton = new JButton(ReBu.grbGet(resourceKeys[14]));
    cancelButton.addActionListener(buttonActionListener);
    cancelButton.setActionCommand(resourceKeys[17]);
    buttonPanel.add(cancelButton);
    
    helpButton = new JButton(ReBu.grbGet(resourceKeys[15]));
    // No action listener is attached here; showIgnore wires this button each time it runs.
    buttonPanel.add(helpButton);
    
    gridbag.setConstraints(buttonPanel, c);
    add(buttonPanel);
    
    // top blank
    c.gridx = 0;  c.gridy = 0;  c.gridwidth = 1;  c.gridheight = 1;  c.anchor = GridBagConstraints.NORTHWEST; 
    JLabel blankLabel = new JLabel(" ");
    gridbag.setConstraints(blankLabel, c);
    add(blankLabel);

    c.gridx = 0;  c.gridy = 1;  c.gridwidth = 1;  c.gridheight = 1;  c.anchor = GridBagConstraints.NORTHWEST; c.insets = new Insets(0, 20, 0, 0); 
    JLabel primaryLabel = new JLabel(ReBu.grbGet(resourceKeys[18]));
    gridbag.setConstraints(primaryLabel, c);
    add(primaryLabel);

    c.gridx = 1;  c.gridy = 1;  c.gridwidth = 1;  c.gridheight = 1;  c.anchor = GridBagConstraints.NORTHWEST; c.insets = new Insets(0, 10, 0, 0); 
    JLabel secondaryLabel = new JLabel(ReBu.grbGet(resourceKeys[12]));
    gridbag.setConstraints(secondaryLabel, c);
    add(secondaryLabel);
    
    // case

    c.gridx = 0;  c.gridy = 2;  c.gridwidth = 1;  c.gridheight = 1;  c.anchor = GridBagConstraints.NORTHWEST; c.insets = new Insets(0, 40, 0, 0); 
    caseCheck = new JCheckBox();
    gridbag.setConstraints(caseCheck, c);
    add(caseCheck);

    c.gridx = 1;  c.gridy = 2;  c.gridwidth = 2;  c.gridheight = 1;  c.anchor = GridBagConstraints.NORTHWEST; c.insets = new Insets(0, 20, 0, 0); 
    caseSecondaryCheck = new JCheckBox(ReBu.grbGet(resourceKeys[22]));
    gridbag.setConstraints(caseSecondaryCheck, c);
    add(caseSecondaryCheck);

    // white

    c.gridx = 0;  c.gridy = 3;  c.gridwidth = 1;  c.gridheight = 1; c.insets = new Insets(0, 40, 0, 0); 
    whiteCheck = new JCheckBox();
    gridbag.setConstraints(whiteCheck, c);
    add(whiteCheck);

    c.gridx = 1;  c.gridy = 3;  c.gridwidth = 2;  c.gridheight = 1; c.insets = new Insets(0, 20, 0, 0); 
    whiteSecondaryCheck = new JCheckBox(ReBu.grbGet(resourceKeys[9]));
    c.insets = new Insets(0, 20, 0, 0); 
    gridbag.setConstraints(whiteSecondaryCheck, c);
    add(whiteSecondaryCheck);

    c.gridx = 3;  c.gridy = 3;  c.gridwidth = 3;  c.gridheight = 1; c.insets = new Insets(0, 0, 0, 0); 
    leadingCheck = new JCheckBox(ReBu.grbGet(resourceKeys[13]));
    gridbag.setConstraints(leadingCheck, c);
    add(leadingCheck);

    c.gridx = 6;  c.gridy = 3;  c.gridwidth = 3;  c.gridheight = 1; c.insets = new Insets(0, 0, 0, 0); 
    embeddedCheck = new JCheckBox(ReBu.grbGet(resourceKeys[5]));
    gridbag.setConstraints(embeddedCheck, c);
    add(embeddedCheck);

    c.gridx = 9;  c.gridy = 3;  c.gridwidth = 2;  c.gridheight = 1; c.insets = new Insets(0, 0, 0, 0); 
    trailingCheck = new JCheckBox(ReBu.grbGet(resourceKeys[23]));
    gridbag.setConstraints(trailingCheck, c);
    add(trailingCheck);

    // blank

    c.gridx = 0;  c.gridy = 4;  c.gridwidth = 1;  c.gridheight = 1; c.insets = new Insets(0, 40, 0, 0); 
    blankCheck = new JCheckBox();
    gridbag.setConstraints(blankCheck, c);
    add(blankCheck);

    c.gridx = 1;  c.gridy = 4;  c.gridwidth = 9;  c.gridheight = 1; c.insets = new Insets(0, 20, 0, 0); 
    // This stretch setting stays on the shared constraints and is cleared again when the field row
    // sets weightx 0 and fill NONE.
    c.weightx = 1; c.fill = GridBagConstraints.HORIZONTAL;  
    blankSecondaryCheck = new JCheckBox(ReBu.grbGet(resourceKeys[11]));
    gridbag.setConstraints(blankSecondaryCheck, c);
    add(blankSecondaryCheck);

    // field

    c.gridx = 0;  c.gridy = 5;  c.gridwidth = 1;  c.gridheight = 1;  c.anchor = GridBagConstraints.NORTHWEST; c.weightx = 0; c.fill = GridBagConstraints.NONE; c.insets = new Insets(0, 40, 0, 0); 
    fieldCheck = new JCheckBox();
    gridbag.setConstraints(fieldCheck, c);
    add(fieldCheck);

    c.gridx = 1;  c.gridy = 5;  c.gridwidth = 2;  c.gridheight = 1;  c.anchor = GridBagConstraints.NORTHWEST; c.insets = new Insets(0, 20, 0, 0); 
    fieldSecondaryCheck = new JCheckBox(ReBu.grbGet(resourceKeys[2]));
    gridbag.setConstraints(fieldSecondaryCheck, c);
    add(fieldSecondaryCheck);

    c.gridx = 3;  c.gridy = 5;  c.gridwidth = 1;  c.gridheight = 1;  c.anchor = GridBagConstraints.NORTHWEST; c.insets = new Insets(0, 0, 0, 0); 
    // Three-column field whose minimum size is pinned to its preferred size, so GridBag cannot
    // shrink it to almost nothing when the panel is narrow.
    beginField = new JTextField(3);
    Dimension beginDimension = beginField.getPreferredSize();
    beginField.setMinimumSize(beginDimension);
    // Captured while the field is still enabled, before showIgnore or the listener can change its
    // color.
    defaultBackground = beginField.getBackground();
    gridbag.setConstraints(beginField, c);
    add(beginField);

    c.gridx = 4;  c.gridy = 5;  c.gridwidth = 1;  c.gridheight = 1;  c.anchor = GridBagConstraints.NORTHWEST; c.insets = new Insets(0, 4, 0, 4); 
    // The same key is used again for the separator in column 8. On screen the row reads begin,
    // end, then the two remainder fields.
    JLabel label7 = new JLabel(ReBu.grbGet(resourceKeys[7]));
    gridbag.setConstraints(label7, c);
    add(label7);

    c.gridx = 5;  c.gridy = 5;  c.gridwidth = 1;  c.gridheight = 1;  c.anchor = GridBagConstraints.NORTHWEST; c.insets = new Insets(0, 0, 0, 0); 
    endField = new JTextField(3);
    Dimension endDimension = endField.getPreferredSize();
    endField.setMinimumSize(endDimension);
    gridbag.setConstraints(endField, c);
    add(endField);

    c.gridx = 6;  c.gridy = 5;  c.gridwidth = 1;  c.gridheight = 1;  c.anchor = GridBagConstraints.NORTHWEST; c.insets = new Insets(0, 4, 0, 4); 
    JLabel label11 = new JLabel(ReBu.grbGet(resourceKeys[4]));
    gridbag.setConstraints(label11, c);
    add(label11);

    c.gridx = 7;  c.gridy = 5;  c.gridwidth = 1;  c.gridheight = 1;  c.anchor = GridBagConstraints.NORTHWEST; c.insets = new Insets(0, 0, 0, 0); 
    beginRemField = new JTextField(3);
    Dimension beginRemDimension = beginRemField.getPreferredSize();
    beginRemField.setMinimumSize(beginRemDimension);
    gridbag.setConstraints(beginRemField, c);
    add(beginRemField);

    c.gridx = 8;  c.gridy = 5;  c.gridwidth = 1;  c.gridheight = 1;  c.anchor = GridBagConstraints.NORTHWEST; c.insets = new Insets(0, 4, 0, 4); 
    JLabel label13 = new JLabel(ReBu.grbGet(resourceKeys[7]));
    gridbag.setConstraints(label13, c);
    add(label13);

    c.gridx = 9;  c.gridy = 5;  c.gridwidth = 1;  c.gridheight = 1;  c.anchor = GridBagConstraints.NORTHWEST; c.insets = new Insets(0, 0, 0, 0); 
    endRemField = new JTextField(3);
    Dimension endRemDimension = endRemField.getPreferredSize();
    endRemField.setMinimumSize(endRemDimension);
    gridbag.setConstraints(endRemField, c);
    add(endRemField);

    // regular expressions

    c.gridx = 0;  c.gridy = 6;  c.gridwidth = 1;  c.gridheight = 1;  c.anchor = GridBagConstraints.NORTHWEST; c.insets = new Insets(0, 40, 0, 0); 
    regExCheck = new JCheckBox();
    gridbag.setConstraints(regExCheck, c);
    add(regExCheck);

    c.gridx = 1;  c.gridy = 6;  c.gridwidth = 9;  c.gridheight = 1;  c.anchor = GridBagConstraints.NORTHWEST; c.insets = new Insets(0, 20, 0, 20); 
    regExSecondaryCheck = new JCheckBox(ReBu.grbGet(resourceKeys[10]));
    gridbag.setConstraints(regExSecondaryCheck, c);
    add(regExSecondaryCheck);

    // Every combo gets the same three items. Index 0 is treated as no type when OK tests for blank
    // rows, and its text replaces null types in setReExsTypes.
    typeCombos = new JComboBox[6];
    for (int i=0; i<6; i++) {
      typeCombos[i] = new JComboBox();
      typeCombos[i].addItem(resourceKeys[0]);
      typeCombos[i].addItem(resourceKeys[20]);
      typeCombos[i].addItem(resourceKeys[19]);
      c.gridx = 1;  c.gridy = 7+i;  c.gridwidth = 1;  c.gridheight = 1;  c.anchor = GridBagConstraints.NORTHWEST; c.weightx = 0;   c.insets = new Insets(0, 60, 0, 0); 
      gridbag.setConstraints(typeCombos[i], c);
      add(typeCombos[i]);
    }

    reExFields = new JTextField[6];
    for (int i=0; i<6; i++) {
      // Text fields start at column 2, span ten columns and stretch horizontally, so long
      // expressions get the spare width.
      c.gridx = 2;  c.gridy = 7+i;  c.gridwidth = 10;  c.gridheight = 1;  c.anchor = GridBagConstraints.NORTHWEST; c.weightx = 1; c.fill   = GridBagConstraints.HORIZONTAL; c.insets = new Insets(0, 2, 0, 20); 
      reExFields[i] = new JTextField(40);
      gridbag.setConstraints(reExFields[i], c);
      add(reExFields[i]);
    }

    // diagnostic

    c.gridx = 0;  c.gridy = 15;  c.gridwidth = 1;  c.gridheight = 1;  c.anchor = GridBagConstraints.NORTHWEST; c.weightx = 0;   c.fill   = GridBagConstraints.NONE; c.insets = new Insets(0, 20, 0, 0); 
    JLabel dl = new JLabel(" ");
    gridbag.setConstraints(dl, c);
    add(dl);

    c.gridx = 0;  c.gridy = 16;  c.gridwidth = 1;  c.gridheight = 1;  c.anchor = GridBagConstraints.NORTHWEST; c.weightx = 0;   c.insets = new Insets(0, 40, 0, 0); 
    showIgDifsCheck = new JCheckBox();
    gridbag.setConstraints(showIgDifsCheck, c);
    add(showIgDifsCheck);

    c.gridx = 1;  c.gridy = 16;  c.gridwidth = 8;  c.gridheight = 1;  c.anchor = GridBagConstraints.NORTHWEST; c.insets = new Insets (0, 20, 0, 20); 
    JLabel dl2 = new JLabel(ReBu.grbGet(resourceKeys[8]));
    gridbag.setConstraints(dl2, c);
    add(dl2);

    // bottom blank
    c.gridx = 0;  c.gridy = 25;  c.gridwidth = 1;  c.gridheight = 1;  c.anchor = GridBagConstraints.NORTHWEST; c.weightx = 0;   c.fill   = GridBagConstraints.NONE; c.insets = new Insets(0, 20, 0, 0); 
    JLabel dl5 = new JLabel(" ");
    gridbag.setConstraints(dl5, c);
    add(dl5);

    // One shared listener reacts to the six checks that control other widgets; the case, blank and
    // leading/embedded/trailing checks have no listener.
    CheckItemListener checkItemListener = new CheckItemListener();
    whiteCheck.addItemListener(checkItemListener);
    whiteSecondaryCheck.addItemListener(checkItemListener);
    fieldCheck.addItemListener(checkItemListener);
    fieldSecondaryCheck.addItemListener(checkItemListener);
    regExCheck.addItemListener(checkItemListener);
    regExSecondaryCheck.addItemListener(checkItemListener);

  }  // buildLayout

  // showIgnore
  public void showIgnore() {
    // Pushes the stored fields into the widgets; call it after the setters and before showing the
    // panel. Each setSelected that changes a listened-to check also fires CheckItemListener.
    caseCheck.setSelected(caseSensitive);
    caseSecondaryCheck.setSelected(caseSecondary);
    whiteCheck.setSelected(whiteSpace);
    whiteSecondaryCheck.setSelected(whiteSecondary);
    leadingCheck.setSelected(leading);
    embeddedCheck.setSelected(embedded);
    trailingCheck.setSelected(trailing);
    // Covers the case where no state change fired the listener: with both white-space checks off,
    // the three detail checks are greyed out.
    if (whiteCheck.isSelected() || whiteSecondaryCheck.isSelected()) {
    } else {
      leadingCheck.setEnabled(false);
      embeddedCheck.setEnabled(false);
      trailingCheck.setEnabled(false);
    }
    blankCheck.setSelected(blank);
    blankSecondaryCheck.setSelected(blankSecondary);
    fieldCheck.setSelected(field);
    fieldSecondaryCheck.setSelected(fieldSecondary);
    // Unpacks the stored range: 7 fills only the first field, while 12034 fills "12" and "34" and
    // 5000 fills "5" and "0". A value of 0 leaves the fields' existing text.
    if (begin > 0) {
      if (begin < 1000) {
        Integer beginNumber = new Integer(begin);
        beginField.setText(beginNumber.toString());
      } else {
        Integer beginNumber = new Integer(begin/1000);
        Integer beginRemNumber = new Integer(begin%1000);
        beginField.setText(beginNumber.toString());
        beginRemField.setText(beginRemNumber.toString());
      }
    }
    if (end > 0) {
      if (end < 1000) {
        Integer endNumber = new Integer(end);
        endField.setText(endNumber.toString());
      } else {
        Integer endNumber = new Integer(end/1000);
        Integer endRemNumber = new Integer(end%1000);
        endField.setText(endNumber.toString());
        endRemField.setText(endRemNumber.toString());
      }
    }

    // Greys out all four range fields when neither field check is set, matching what
    // CheckItemListener does.
    if (!field && !fieldSecondary) {
      beginField.setEnabled(false);    
      endField.setEnabled(false);    
      beginField.setBackground(panel.getBackground());
      endField.setBackground(panel.getBackground());
      beginRemField.setEnabled(false);    
      endRemField.setEnabled(false);    
      beginRemField.setBackground(panel.getBackground());
      endRemField.setBackground(panel.getBackground());
    }
    regExCheck.setSelected(regEx);
    regExSecondaryCheck.setSelected(regExSecondary);
    // Fills only the first reExCount rows and selects each type by its text. Because of the string
    // concatenation, a null type becomes "null", which matches no item, so the row falls back to
    // index 0.
    if (reExCount > 0) {
      for (int i=0; i<reExCount; i++) {
        reExFields[i].setText(reExs[i]);
        int selection = -1;
        selection = findItemIndex(typeCombos[i], "" + reTypes[i]);
        if (selection > -1) {
          typeCombos[i].setSelectedIndex(selection);
        } else {
          typeCombos[i].setSelectedIndex(0);
        }
      }
    }
    // Rows with an index at or above reExCount keep whatever text they had, and all six rows are
    // disabled when both expression checks are off.
    for (int i=0; i<6; i++) {
      if (!regEx && !regExSecondary) {
        reExFields[i].setEnabled(false);    
        reExFields[i].setBackground(panel.getBackground());
        typeCombos[i].setEnabled(false);    
      }
    }

    // diagnostic
    showIgDifsCheck.setSelected(showIgDifs);
    dalsalioComp.Ge.enableHelpOnButton(helpButton, resourceKeys[1], null);
  }  // showIgnore

  public JButton getDefaultButton()  { return(defaultButton); }

  public boolean getCase()      { return(caseSensitive); }
  public boolean getCaseM()     { return(caseSecondary); }
  public boolean getWhite()     { return(whiteSpace); }
  public boolean getWhiteM()    { return(whiteSecondary); }
  public boolean getLeading()   { return(leading); }
  public boolean getEmbedded()  { return(embedded); }
  public boolean getTrailing()  { return(trailing); }
  public boolean getBlank()     { return(blank); }
  public boolean getBlankM()    { return(blankSecondary); }
  public boolean getField()     { return(field); }
  public boolean getFieldM()    { return(fieldSecondary); }
  public int getBegi()          { return(begin); }
  public int getEndi()          { return(end); }
  public boolean getRegEx()     { return(regEx); }
  public boolean getRegExM()    { return(regExSecondary); }
  public int getReExi()         { return(reExCount); }
  /**
   * Returns the panel's own array, which is null before any setter or OK has allocated it; only
   * its first getReExi() entries are meaningful.
   */
  public String[] getReExs()    { return(reExs); }
  public String[] getReTypes()  { return(reTypes); }
  public boolean getShowIgDifs(){ return(showIgDifs); }

  public void setCase(boolean Case)         { caseSensitive = Case; }
  public void setCaseM(boolean CaseM)       { caseSecondary = CaseM; }
  public void setWhite(boolean White)       { whiteSpace = White; }
  public void setWhiteM(boolean WhiteM)     { whiteSecondary = WhiteM; }
  public void setLeading(boolean Leading)   { leading = Leading; }
  public void setEmbedded(boolean Embedded) { embedded = Embedded; }
  public void setTrailing(boolean Trailing) { trailing = Trailing; }
  public void setBlank(boolean Blank)       { blank = Blank; }
  public void setBlankM(boolean BlankM)     { blankSecondary = BlankM; }
  public void setField(boolean Field)       { field = Field; }
  public void setFieldM(boolean FieldM)     { fieldSecondary = FieldM; }
  /**
   * Expects the same packed form that OK produces, which showIgnore splits at 1000.
   */
  public void setBegi(int Begin)            { begin = Begin; }
  public void setEndi(int End)              { end = End; }
  public void setRegEx(boolean RegEx)       { regEx = RegEx; }
  public void setRegExM(boolean RegExM)     { regExSecondary = RegExM; }

  // setReExs
  public void setReExs(String regExStrings[], int count) {
    // Caps the count at six because the panel has six rows. A count of zero or less keeps the old
    // array but stores the count, so showIgnore then fills no rows.
    if (count > 0) {
      if (count > 6) {
        count = 6;
      }
      reExs = new String[count];
    }
    reExCount = count;
    for (int i=0; i<count; i++) {
      reExs[i] = regExStrings[i];
    }
  }  // setReExs

  /**
   * Fills only reTypes and leaves reExCount unchanged, so use it together with setReExs, or use
   * setReExsTypes.
   */
  public void setreTypes(String reTypeStrings[], int count) {
    if (count > 0) {
      if (count > 6) {
        count = 6;
      }
      reTypes = new String[count];
    }
    for (int i=0; i<count; i++) {
      reTypes[i] = reTypeStrings[i];
    }
  }  // setReTypes

  // setReExsTypes
  public void setReExsTypes(String regExStrings[], String regExTypes[], int count) {
    // Sets both arrays and the count in one call, with the same cap of six; a null type is
    // replaced by the first combo item.
    if (count > 0) {
      if (count > 6) {
        count = 6;
      }
      reExs = new String[count];
      reTypes = new String[count];
    }
    reExCount = count;
    for (int i=0; i<count; i++) {
      reExs[i] = regExStrings[i];
      if (regExTypes[i] == null) {
        regExTypes[i] = resourceKeys[0];
      }
      reTypes[i] = regExTypes[i];
    }
  }  // setReExsTypes

  public void setShowIgDifs(boolean val) { showIgDifs = val; }

  // findItemIndex
  // return combobox index with item matching text, else -1
  private int findItemIndex(JComboBox combo, String text) {
    // Linear scan that returns the first item equal to the text, comparing with text.equals, so
    // the text must not be null.
    for (int i=0; i<combo.getItemCount(); i++) {
      if (text.equals(combo.getItemAt(i))) {
        return (i);
      }
    }
    return (-1);
  }  // findItemIndex

  private class CheckItemListener implements ItemListener {
    public void itemStateChanged(ItemEvent ComponentEvent) {
      // Recomputes all three dependent groups from the current check states, whichever check
      // fired, so the result does not depend on the order of clicks.
      if (whiteCheck.isSelected() || whiteSecondaryCheck.isSelected()) {
        leadingCheck.setEnabled(true);
        leadingCheck.addItemListener(null);
        embeddedCheck.setEnabled(true);
        embeddedCheck.addItemListener(null);
        trailingCheck.setEnabled(true);
        trailingCheck.addItemListener(null);
      } else {
        leadingCheck.setEnabled(false);
        embeddedCheck.setEnabled(false);
        trailingCheck.setEnabled(false);
      }

      if (fieldCheck.isSelected() || fieldSecondaryCheck.isSelected()) {
        beginField.setEnabled(true);
        endField.setEnabled(true);
        // Restores the enabled look captured at layout time; disabled fields take the panel
        // background instead.
        beginField.setBackground(defaultBackground);
        endField.setBackground(defaultBackground);
        beginRemField.setEnabled(true);
        endRemField.setEnabled(true);
        beginRemField.setBackground(defaultBackground);
        endRemField.setBackground(defaultBackground);
      } else {  // field is not selected
        beginField.setEnabled(false);
        endField.setEnabled(false);
        beginField.setBackground(panel.getBackground());
        endField.setBackground(panel.getBackground());
        beginRemField.setEnabled(false);
        endRemField.setEnabled(false);
        beginRemField.setBackground(panel.getBackground());
        endRemField.setBackground(panel.getBackground());
      }

      // All six rows are switched together, whether or not they hold text.
      if (regExCheck.isSelected() || regExSecondaryCheck.isSelected()) {
        for (int i=0; i<6; i++) {
          typeCombos[i].setEnabled(true);
          reExFields[i].setEnabled(true);
          reExFields[i].setBackground(defaultBackground);
        }
      } else {
        for (int i=0; i<6; i++) {
          typeCombos[i].setEnabled(false);
          reExFields[i].setEnabled(false);
          reExFields[i].setBackground(panel.getBackground());
        }
      }

    }  // itemStateChanged
  }  // class CheckItemListener

  // button actions
  private class ButtonActionListener6 implements ActionListener {
    public void actionPerformed(ActionEvent ActEvent) {

      // Commands are told apart by equals against the shared strings set on the buttons.
      String command = (String) ActEvent.getActionCommand();

      //--- OK
      if (command.equals(resourceKeys[3])) {  // OK

        // Copies every widget state into its field; this is the only place user edits are
        // committed.
        caseSensitive = caseCheck.isSelected();
        caseSecondary = caseSecondaryCheck.isSelected();
        whiteSpace = whiteCheck.isSelected();
        whiteSecondary = whiteSecondaryCheck.isSelected();
        leading = leadingCheck.isSelected();
        embedded = embeddedCheck.isSelected();
        trailing = trailingCheck.isSelected();
        blank = blankCheck.isSelected();
        blankSecondary = blankSecondaryCheck.isSelected();
        field = fieldCheck.isSelected();
        fieldSecondary = fieldSecondaryCheck.isSelected();
        begin = ReBu.cwGetInt(beginField,(long) 0, 9999);
        end = ReBu.cwGetInt(endField,(long) 0, 9999);
        // Packs the remainder into the range, for example 12 and "34" become 12*1000+34 = 12034.
        // Non-numeric remainder text sets 999999 instead.
        if (beginRemField.getText().length() > 0) {
          try { begin = begin * 1000 + Integer.parseInt(beginRemField.getText()); } catch(NumberFormatException nfe) { begin = 999999; }
        }
        if (endRemField.getText().length() > 0) {
          try { end = end * 1000 + Integer.parseInt(endRemField.getText()); } catch(NumberFormatException nfe) { end = 999999; }
        }
        // Caps the packed value at the largest form that showIgnore can split back into two
        // fields.
        if (begin > 999999) {
          begin = 999999;
        }
        if (end > 999999) {
          end = 999999;
        }
        // swap values if begin > end
        if ((begin !=0) && (end != 0)) {
          int temp;
          if (begin > end) {
            temp = begin;
            begin = end;
            end = temp;
          }
        }
        if (begin < 0) {
          begin = 0;
        }
        // Unchecking the two field checks also fires CheckItemListener, which greys out the range
        // fields.
        if (begin == 0) {   // begin 0 overrides field option
          fieldCheck.setSelected(false);
          fieldSecondaryCheck.setSelected(false);
          beginField.setText("   ");
          beginField.setEnabled(false);
          endField.setText("   ");
          endField.setEnabled(false);
        }

        regEx = regExCheck.isSelected();
        regExSecondary = regExSecondaryCheck.isSelected();
        // A row counts if its trimmed text is non-empty or its combo is past index 0. The first
        // pass sizes the arrays, and the second fills them in row order.
        boolean isBlank = true;               // combo is valid if either field or combo has value
        int newCount = 0;
        for (int i=0; i<6; i++) {
          isBlank = (reExFields[i].getText().trim().length() == 0) && (typeCombos[i].getSelectedIndex() == 0);
          if (!isBlank) {
            newCount++;
          }
        }
        reExCount = newCount;
        // With no counted rows the old arrays remain, but reExCount 0 keeps them from being shown
        // or reported as valid.
        if (newCount > 0) {
          reExs = new String[newCount];
          reTypes = new String[newCount];
        }
        int count = 0;
        for (int i=0; i<6; i++) {
          isBlank = (reExFields[i].getText().trim().length() == 0) && (typeCombos[i].getSelectedIndex() == 0);
          if ((!isBlank) && (count < newCount)) {
            // Compacts the rows: if rows 0, 2 and 5 are used, they become entries 0, 1 and 2, with
            // the text stored trimmed.
            reExs[count] = reExFields[i].getText().trim();
            reTypes[count] = (String) typeCombos[i].getSelectedItem();
            count++;
          }
        }

        showIgDifs = showIgDifsCheck.isSelected();
        
        // Uses a different test from the count above: untrimmed text that is not empty, with the
        // combo ignored, so a row holding only spaces counts here.
        int oneOrMoreReExs = 0;
        for (int i=0; i<6; i++) {
          if (!reExFields[i].getText().equals("")) {
            oneOrMoreReExs++;
          }
        }
        // Reports to the dialog whether any expression text was entered, then closes it; the new
        // values are read through the getters.
        optsDialog.setReady(oneOrMoreReExs > 0);
        
        optsDialog.close();
      } // OK

      // Resets only the widgets to the values in IgnoreOptions; the fields change only if OK
      // follows. Check changes fire CheckItemListener, which updates which controls are enabled.
      if (command.equals(resourceKeys[21])) {  // default
        caseCheck.setSelected(IgnoreOptions.igCaseDef);
        caseSecondaryCheck.setSelected(IgnoreOptions.igCaseMDef);
        whiteCheck.setSelected(IgnoreOptions.igWhiteDef);
        whiteSecondaryCheck.setSelected(IgnoreOptions.igWhiteMDef);
        leadingCheck.setSelected(IgnoreOptions.igLeadingDef);
        embeddedCheck.setSelected(IgnoreOptions.igEmbeddedDef);
        trailingCheck.setSelected(IgnoreOptions.igTrailingDef);
        blankCheck.setSelected(IgnoreOptions.igBlankDef);
        blankSecondaryCheck.setSelected(IgnoreOptions.igBlankMDef);
        fieldCheck.setSelected(IgnoreOptions.igFieldDef);
        fieldSecondaryCheck.setSelected(IgnoreOptions.igFieldMDef);
        beginField.setText(IgnoreOptions.igTextBegiDef);
        endField.setText(IgnoreOptions.igTextEndiDef);
        beginRemField.setText(IgnoreOptions.igTextBegiRemDef);
        endRemField.setText(IgnoreOptions.igTextEndiRemDef);

        regExCheck.setSelected(IgnoreOptions.igRegExDef);
        regExSecondaryCheck.setSelected(IgnoreOptions.igRegExMDef);
        // Rows below igRegExDefCount take the default text and type, falling back to index 0 for
        // an unknown type; the remaining rows are cleared.
        for (int i=0; i<6; i++) {
          if (i < IgnoreOptions.igRegExDefCount) {
            reExFields[i].setText(IgnoreOptions.igReExsDef[i]);
            int selection = -1;
            selection = findItemIndex(typeCombos[i], IgnoreOptions.igRETypesDef[i]);
            if (selection > -1) {
              typeCombos[i].setSelectedIndex(selection);
            } else {
              typeCombos[i].setSelectedIndex(0);
            }
          } else {
            reExFields[i].setText("");
            typeCombos[i].setSelectedIndex(0);
          }
        }
        showIgDifsCheck.setSelected(IgnoreOptions.showIgDifsDef);
      } // default

    } // actionPerformed
  } // ButtonActionListener6

} // IgnorePanel -----
