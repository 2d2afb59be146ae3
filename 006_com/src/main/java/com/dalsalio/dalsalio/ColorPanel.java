/*
 * Builds a color-editing panel in which a 13-entry list picks the element to edit, a JColorChooser
 * edits it, and a grid of sample text fields previews every element with its foreground,
 * background and font. The Color and Font fields hold the committed values, which change after
 * construction only through the setters or the static access methods. showColor copies those
 * values onto the samples, while applyChooserColor writes chooser picks onto the samples alone.
 * Three handler objects created in buildLayout each receive this panel and reach its private
 * members through the package-level static methods at the end. showColor reads the fields when it
 * is called, so set* calls must come before it to be shown.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ColorPanel extends JPanel
{
  /**
   * Decoded once at class load; entries serve as ReBu.grbGet keys and as action command strings,
   * and the index written at each use selects the entry.
   */
  private static final String[] STRINGS;

  static
  {
    // There are 29 entries, which fixes the length of STRINGS; the highest index read anywhere in
    // the class is 28, so removing entries breaks later lookups.
    String[] encoded =
      {"", "", "", "", "", "", "", "", "", "",
       "", "", "", "", "", "", "", "", "", "",
       "", "", "", "", "", "", "", "", ""};
    STRINGS = new String[encoded.length];
    for (int index = 0; index < encoded.length; index++)
    {
      // This runs in the static initializer, before any instance initializer such as itemNames, so
      // those lookups always see the finished table.
      STRINGS[index] = decode(encoded[index]);
    }
  }

  // undoes the XOR scrambling of the string table
  private static String decode(String text)
  {
    // toCharArray returns a new array, so the argument string is left unchanged and the result is
    // built from the copy.
    char[] chars = text.toCharArray();
    for (int pos = 0; pos < chars.length; pos++)
    {
      int key;
      // The key repeats every five positions, so position 7 uses the same key as position 2 (7 % 5
      // == 2); since XOR undoes itself, running the same cycle twice gives back the input.
      switch (pos % 5)
      {
        case 0 :
          key = 25;
          break;
        case 1 :
          key = 108;
          break;
        case 2 :
          key = 66;
          break;
        case 3 :
          key = 109;
          break;
        default :
          key = 29;
          break;
      }
      // The int result of the XOR is cast back to char so it can be stored in place.
      chars[pos] = (char) (chars[pos] ^ key);
    }
    // intern() returns the pooled instance, so equal decoded strings share one object.
    return new String(chars).intern();
  }

  private JPanel thisPanel = this;
  private Frame       owner;
  /**
   * Kept only so listener classes can read it back through accessDialog.
   */
  private TabdStylDialog dialog;

  /**
   * Exposed by getDefaultButton; unlike the other two buttons it gets no action command, so Swing
   * reports its label text as the command.
   */
  private JButton defaultButton;

  /**
   * Sample fields of the preview grid, named by their cell in panel2: top is row 0, second row 1,
   * third row 2, lower row 3, bottom row 4. Left and right linum fields sit in columns 0 and 2,
   * and the text fields in columns 1 and 3.
   */
  private JTextField topLeftLinumField;
  private JTextField topMatchField;
  private JTextField lowerRightLinumField;
  private JTextField lowerInsertField;
  private JTextField lowerLeftLinumField;
  private JTextField lowerFillrField;
  private JTextField thirdLeftLinumField;
  private JTextField thirdDeleteField;
  private JTextField thirdRightLinumField;
  private JTextField thirdFillrField;
  private JTextField topRightLinumField;
  private JTextField topSelectField;
  private JTextField secondRightLinumField;
  private JTextField secondInsertField;
  private JTextField secondLeftLinumField;
  private JTextField secondDeleteField;
  private JTextField bottomLinumField;
  private JTextField bottomFillrField;

  /**
   * Both flags are cleared by showColor and set to other values only through accessSetOkHit and
   * accessSetApplyHit; this class itself just reports them through the getters.
   */
  private boolean okHit;
  private boolean applyHit;

  /**
   * Thirteen list labels; a label's position is the index that updateChooserColor and
   * applyChooserColor branch on, so reordering this array requires changing both methods the same
   * way.
   */
  private String[] itemNames =
    {ReBu.grbGet(STRINGS[7]),
     ReBu.grbGet(STRINGS[1]),
     ReBu.grbGet(STRINGS[0]),
     ReBu.grbGet(STRINGS[9]),
     ReBu.grbGet(STRINGS[4]),
     ReBu.grbGet(STRINGS[12]),
     ReBu.grbGet(STRINGS[2]),
     ReBu.grbGet(STRINGS[3]),
     ReBu.grbGet(STRINGS[5]),
     ReBu.grbGet(STRINGS[11]),
     ReBu.grbGet(STRINGS[8]),
     ReBu.grbGet(STRINGS[10]),
     ReBu.grbGet(STRINGS[6]),
    };

  private JList       selectionList;
  /**
   * updateChooserColor pushes the selected sample's color into this chooser, and applyChooserColor
   * pulls the chooser's color back onto the samples.
   */
  private JColorChooser colorChooser;

  /**
   * Committed colors, given defaults in the constructor and read by showColor.
   * changeBackgroundColor has no list entry of its own; list index 6 edits the background of the
   * two row 1 fields that use it.
   */
  private Color matchColor;
  private Color matchBackgroundColor;
  private Color insertColor;
  private Color insertBackgroundColor;
  private Color deleteColor;
  private Color deleteBackgroundColor;
  private Color changeBackgroundColor;
  private Color selectColor;
  private Color selectBackgroundColor;
  private Color linumColor;
  private Color linumBackgroundColor;
  private Color fillrColor;
  private Color fillrBackgroundColor;
  /**
   * Fonts stay null until the matching setter runs. buildLayout runs inside the constructor before
   * any setter can be called, so it passes null to setFont, and only showColor applies real fonts.
   * fillrFont is used only for bottomFillrField.
   */
  private Font matchFont;
  private Font insertFont;
  private Font deleteFont;
  private Font linumFont;
  private Font fillrFont;
  /**
   * Held only so listener classes can read it through accessDalsalioComp.
   */
  private DalsalioComp dalsalioComp;

  /**
   * Defaults are assigned before buildLayout because buildLayout copies these fields onto the new
   * sample fields; fonts are not set here.
   */
  public ColorPanel(Frame owner, DalsalioComp dalsalioComp,
                    TabdStylDialog dialog)
  {
    this.owner = owner;
    this.dialog = dialog;
    this.dalsalioComp = dalsalioComp;
    matchColor = Color.black;
    matchBackgroundColor = Color.white;
    insertColor = Color.green;
    insertBackgroundColor = Color.white;
    deleteColor = Color.red;
    deleteBackgroundColor = Color.white;
    changeBackgroundColor = Color.white;
    selectColor = Color.white;
    selectBackgroundColor = Color.blue;
    linumColor = Color.black;
    linumBackgroundColor = Color.white;
    fillrColor = Color.black;
    fillrBackgroundColor = Color.white;

    buildLayout();
  }

  /**
   * Returns a fixed 660 by 440 size (580 plus widthadj of 80) regardless of the current font.
   */
  @Override
  public Dimension getPreferredSize()
  {
    Font dfont = this.getFont();
    final int widthadj = 80;
    this.getFontMetrics(dfont);
    return new Dimension(580 + widthadj, 440);
  }

  /**
   * Lays out the button row at grid row 15, the list in column 0 and the chooser in column 1 from
   * row 0, and panel2 at row 11 across both columns; GridBagLayout places rows by index order, and
   * empty rows between them take no space. One GridBagConstraints object is reused throughout,
   * which works because setConstraints stores a copy; any field not reset before a call keeps its
   * previous value.
   */
  void buildLayout()
  {
    GridBagLayout gridbag = new GridBagLayout();
    this.setLayout(gridbag);

    GridBagConstraints gbc = new GridBagConstraints();

    // button row
    JPanel buttonPanel = new JPanel();
    // One handler instance is shared by all three buttons; the two later buttons carry action
    // commands from STRINGS, the first only its label.
    ButtonActionHandler2 ah = new ButtonActionHandler2(this, null);
    defaultButton =
      new JButton(ReBu.grbGet(STRINGS[26]));
    defaultButton.addActionListener(ah);
    buttonPanel.add( defaultButton );
    JButton button =
      new JButton(ReBu.grbGet(STRINGS[27]));
    button.addActionListener(ah);
    button.setActionCommand(STRINGS[28]);
    buttonPanel.add(button);
    button =
      new JButton(ReBu.grbGet(STRINGS[24]));
    button.addActionListener(ah);
    button.setActionCommand(STRINGS[25]);
    buttonPanel.add(button);

    // Row 15 puts the buttons below panel2, which spans rows 11 to 13; weighty 0 gives this row no
    // extra height, and BOTH stretches it across its two columns.
    gbc.gridx = 0;
    gbc.gridy = 15;
    gbc.gridwidth = 2;
    gbc.gridheight = 1;
    gbc.weightx = 1.0;
    gbc.weighty = 0.0;
    gbc.anchor = GridBagConstraints.SOUTH;
    gbc.fill = GridBagConstraints.BOTH;
    gridbag.setConstraints(buttonPanel, gbc);
    add(buttonPanel);

    // color list
    gbc.gridx = 0;
    gbc.gridy = 0;
    // gridheight 6 makes the list span rows 0 to 5; fill NONE keeps it at preferred size, pinned
    // to the NORTHWEST corner of its cell.
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.NONE;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.gridwidth = 1;
    gbc.gridheight = 6;

    selectionList =
      new JList(itemNames);

    gridbag.setConstraints(selectionList, gbc);
    add(selectionList);

    // handle selections in list
    ListSelectionHandler colorSelectionHandler =
                                new ListSelectionHandler(this, null);
    // Registered here, before showColor runs, so that showColor's setSelectedIndex(0) reaches this
    // handler when it changes the selection.
    selectionList.addListSelectionListener(colorSelectionHandler);

    // color chooser
    colorChooser = new JColorChooser(matchColor);
    // The chooser starts at matchColor, the color of list index 0; a bare JLabel replaces its
    // standard preview panel, so the sample grid is the only preview.
    colorChooser.setPreviewPanel(new JLabel(""));

    // Listening on the selection model means the handler fires on each color change in the
    // chooser, including those caused by updateChooserColor's setColor.
    colorChooser.getSelectionModel().addChangeListener(
      new ChooserChangeHandler(this));

    // gridheight is not reset and is still 6 from the list, so the chooser also spans rows 0 to 5.
    gbc.gridx = 1;
    gbc.gridy = 0;
    gbc.gridwidth = 1;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.fill = GridBagConstraints.BOTH;

    gridbag.setConstraints(colorChooser, gbc);
    add(colorChooser);

    // panel holding the sample fields
    JPanel panel2 = new JPanel();
    // The same GridBagLayout instance also lays out this panel; it keeps constraints per
    // component, so the children of the two containers do not conflict.
    panel2.setLayout(gridbag);

    // row 0
    topLeftLinumField =
      new JTextField(ReBu.grbGet(STRINGS[15]), 5);
    topLeftLinumField.setForeground(linumColor);
    topLeftLinumField.setBackground(linumBackgroundColor);
    topLeftLinumField.setFont(linumFont);
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weighty = 1.0;
    // Columns 0 and 2 get weight 0.05 and columns 1 and 3 get 0.42, so nearly all extra width goes
    // to the two text columns.
    gbc.weightx = 0.05;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gridbag.setConstraints(topLeftLinumField, gbc);
    panel2.add(topLeftLinumField);

    topMatchField =
      new JTextField(ReBu.grbGet(STRINGS[22]), 34);
    topMatchField.setForeground(matchColor);
    topMatchField.setBackground(matchBackgroundColor);
    topMatchField.setFont(matchFont);

    gbc.gridx = 1;
    gbc.gridy = 0;
    gbc.weighty = 1.0;
    gbc.weightx = 0.42;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gridbag.setConstraints(topMatchField, gbc);
    panel2.add(topMatchField);

    //new row
    secondLeftLinumField =
      new JTextField(ReBu.grbGet(STRINGS[14]),5);
    secondLeftLinumField.setForeground(linumColor);
    secondLeftLinumField.setBackground(linumBackgroundColor);
    secondLeftLinumField.setFont(linumFont);

    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.weighty = 1.0;
    gbc.weightx = 0.05;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gridbag.setConstraints(secondLeftLinumField, gbc);
    panel2.add(secondLeftLinumField);

    // second delete configuration
    secondDeleteField =
      new JTextField(ReBu.grbGet(STRINGS[18]), 34);
    secondDeleteField.setForeground(deleteColor);
    // secondDeleteField takes changeBackgroundColor rather than deleteBackgroundColor, as
    // secondInsertField does in the same row.
    secondDeleteField.setBackground(changeBackgroundColor);
    secondDeleteField.setFont(deleteFont);

    gbc.gridx = 1;
    gbc.gridy = 1;
    gbc.weighty = 1.0;
    gbc.weightx = 0.42;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gridbag.setConstraints(secondDeleteField, gbc);
    panel2.add(secondDeleteField);

    // new row
    lowerLeftLinumField =
      new JTextField(ReBu.grbGet(STRINGS[21]), 5);
    lowerLeftLinumField.setForeground(linumColor);
    lowerLeftLinumField.setBackground(linumBackgroundColor);
    lowerLeftLinumField.setFont(linumFont);

    gbc.gridx = 0;
    gbc.gridy = 3;
    gbc.weighty = 1.0;
    gbc.weightx = 0.05;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gridbag.setConstraints(lowerLeftLinumField, gbc);
    panel2.add(lowerLeftLinumField);

    //lower fillr field
    lowerFillrField =
      new JTextField(" ");
    // Holds a single space, so this cell shows only the fillr colors.
    lowerFillrField.setForeground(fillrColor);
    lowerFillrField.setBackground(fillrBackgroundColor);
    lowerFillrField.setFont(deleteFont);

    gbc.gridx = 1;
    gbc.gridy = 3;
    gbc.weighty = 1.0;
    gbc.weightx = 0.42;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gridbag.setConstraints(lowerFillrField, gbc);
    panel2.add(lowerFillrField);

    lowerRightLinumField =
      new JTextField(ReBu.grbGet(STRINGS[16]), 5);
    lowerRightLinumField.setForeground(linumColor);
    lowerRightLinumField.setBackground(linumBackgroundColor);
    lowerRightLinumField.setFont(linumFont);

    gbc.gridx = 2;
    gbc.gridy = 3;
    gbc.weighty = 1.0;
    gbc.weightx = 0.05;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gridbag.setConstraints(lowerRightLinumField, gbc);
    panel2.add(lowerRightLinumField);

    lowerInsertField =
      new JTextField(ReBu.grbGet(STRINGS[23]), 34);
    lowerInsertField.setForeground(insertColor);
    lowerInsertField.setBackground(insertBackgroundColor);
    lowerInsertField.setFont(insertFont);

    gbc.gridx = 3;
    gbc.gridy = 3;
    gbc.weighty = 1.0;
    gbc.weightx = 0.42;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gridbag.setConstraints(lowerInsertField, gbc);
    panel2.add(lowerInsertField);

    // row 2
    // linum field

    thirdLeftLinumField =
      new JTextField(ReBu.grbGet(STRINGS[14]), 5);
    // Fields are added out of row order; their gridx and gridy alone decide where they appear, so
    // adding them in a different order does not change the layout.
    thirdLeftLinumField.setForeground(linumColor);
    thirdLeftLinumField.setBackground(linumBackgroundColor);
    thirdLeftLinumField.setFont(linumFont);

    gbc.gridx = 0;
    gbc.gridy = 2;
    gbc.weighty = 1.0;
    gbc.weightx = 0.05;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gridbag.setConstraints(thirdLeftLinumField, gbc);
    panel2.add(thirdLeftLinumField);

    thirdDeleteField =
      new JTextField(ReBu.grbGet(STRINGS[19]),34);
    thirdDeleteField.setForeground(deleteColor);
    thirdDeleteField.setBackground(deleteBackgroundColor);
    thirdDeleteField.setFont(deleteFont);

    gbc.gridx = 1;
    gbc.gridy = 2;
    gbc.weighty = 1.0;
    gbc.weightx = 0.42;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gridbag.setConstraints(thirdDeleteField, gbc);
    panel2.add(thirdDeleteField);



    thirdRightLinumField =
      new JTextField(ReBu.grbGet(STRINGS[21]), 5);
    thirdRightLinumField.setForeground(linumColor);
    thirdRightLinumField.setBackground(linumBackgroundColor);
    thirdRightLinumField.setFont(linumFont);

    gbc.gridx = 2;
    gbc.gridy = 2;
    gbc.weighty = 1.0;
    gbc.weightx = 0.05;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gridbag.setConstraints(thirdRightLinumField, gbc);
    panel2.add(thirdRightLinumField);

    //third fillr field
    thirdFillrField =
      new JTextField(" ");
    thirdFillrField.setForeground(fillrColor);
    thirdFillrField.setBackground(fillrBackgroundColor);
    thirdFillrField.setFont(deleteFont);

    gbc.gridx = 3;
    gbc.gridy = 2;
    gbc.weighty = 1.0;
    gbc.weightx = 0.42;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gridbag.setConstraints(thirdFillrField, gbc);
    panel2.add(thirdFillrField);

    // back to top row
    // top right linum field
    topRightLinumField =
      new JTextField(ReBu.grbGet(STRINGS[15]), 5);
    topRightLinumField.setForeground(linumColor);
    topRightLinumField.setBackground(linumBackgroundColor);
    topRightLinumField.setFont(linumFont);

    gbc.gridx = 2;
    gbc.gridy = 0;
    gbc.weighty = 1.0;
    gbc.weightx = 0.05;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gridbag.setConstraints(topRightLinumField, gbc);
    panel2.add(topRightLinumField);

    // top select field
    topSelectField =
        new JTextField(ReBu.grbGet(STRINGS[17]), 34);
    topSelectField.setForeground(selectColor);
    topSelectField.setBackground(selectBackgroundColor);
    topSelectField.setFont(matchFont);

    gbc.gridx = 3;
    gbc.gridy = 0;
    gbc.weighty = 1.0;
    gbc.weightx = 0.42;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gridbag.setConstraints(topSelectField, gbc);
    panel2.add(topSelectField);


    // row 1
    secondRightLinumField =
        new JTextField(ReBu.grbGet(STRINGS[16]), 5);
    secondRightLinumField.setForeground(linumColor);
    secondRightLinumField.setBackground(linumBackgroundColor);
    secondRightLinumField.setFont(linumFont);

    gbc.gridx = 2;
    gbc.gridy = 1;
    gbc.weighty = 1.0;
    gbc.weightx = 0.05;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gridbag.setConstraints(secondRightLinumField, gbc);
    panel2.add(secondRightLinumField);

    // second insert configuration field
    secondInsertField =
      new JTextField(ReBu.grbGet(STRINGS[18]), 34);
    secondInsertField.setForeground(insertColor);
    secondInsertField.setBackground(changeBackgroundColor);
    secondInsertField.setFont(insertFont);

    gbc.gridx = 3;
    gbc.gridy = 1;
    gbc.weighty = 1.0;
    gbc.weightx = 0.42;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gridbag.setConstraints(secondInsertField, gbc);
    panel2.add(secondInsertField);

    // row 4
    // linum field
    bottomLinumField =
      new JTextField(ReBu.grbGet(STRINGS[13]), 5);
    bottomLinumField.setForeground(linumColor);
    bottomLinumField.setBackground(linumBackgroundColor);
    bottomLinumField.setFont(linumFont);

    gbc.gridx = 0;
    gbc.gridy = 4;
    gbc.weighty = 1.0;
    gbc.weightx = 0.05;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gridbag.setConstraints(bottomLinumField, gbc);
    panel2.add(bottomLinumField);

    // bottomFillrField is the only sample that uses fillrFont; the two single-space fillr fields
    // use other fonts.
    bottomFillrField =
      new JTextField(ReBu.grbGet(STRINGS[20]), 34);
    bottomFillrField.setForeground(fillrColor);
    bottomFillrField.setBackground(fillrBackgroundColor);
    bottomFillrField.setFont(fillrFont);

    gbc.gridx = 1;
    gbc.gridy = 4;
    gbc.weighty = 1.0;
    // This field spans columns 1 to 3, and its weight 0.89 equals 0.42 + 0.05 + 0.42, the sum of
    // the columns it covers.
    gbc.weightx = 0.89;
    gbc.gridwidth = 3;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gridbag.setConstraints(bottomFillrField, gbc);
    panel2.add(bottomFillrField);


    // panel2 sits at row 11 spanning both outer columns and three rows, below the list and chooser
    // and above the buttons at row 15.
    gbc.gridx = 0;
    gbc.gridy = 11;
    gbc.weighty = 1.0;
    gbc.weightx = 1.0;
    gbc.gridwidth = 2;
    gbc.gridheight = 3;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gridbag.setConstraints(panel2, gbc);
    add(panel2);
  }

  /**
   * Clears both flags and repaints every sample from the committed color and font fields,
   * overwriting any chooser picks not yet stored there. It then selects list index 0 and loads the
   * chooser from that sample.
   */
  public void showColor()
  {
    okHit = false;
    applyHit = false;

    topLeftLinumField.setForeground(linumColor);
    topLeftLinumField.setBackground(linumBackgroundColor);
    topLeftLinumField.setFont(linumFont);
    // The text is restored as well, because the fields are editable JTextFields and their contents
    // may have been typed over since the last call.
    topLeftLinumField.setText(
      ReBu.grbGet(STRINGS[15]));

    lowerRightLinumField.setForeground(linumColor);
    lowerRightLinumField.setBackground(linumBackgroundColor);
    lowerRightLinumField.setFont(linumFont);
    lowerRightLinumField.setText(
      ReBu.grbGet(STRINGS[16]));

    lowerLeftLinumField.setForeground(linumColor);
    lowerLeftLinumField.setBackground(linumBackgroundColor);
    lowerLeftLinumField.setFont(linumFont);
    lowerLeftLinumField.setText(
      ReBu.grbGet(STRINGS[21]));
    thirdLeftLinumField.setForeground(linumColor);
    thirdLeftLinumField.setBackground(linumBackgroundColor);
    thirdLeftLinumField.setFont(linumFont);
    thirdLeftLinumField.setText(
      ReBu.grbGet(STRINGS[14]));
    thirdRightLinumField.setForeground(linumColor);
    thirdRightLinumField.setBackground(linumBackgroundColor);
    thirdRightLinumField.setFont(linumFont);
    thirdRightLinumField.setText(
      ReBu.grbGet(STRINGS[21]));
    topRightLinumField.setForeground(linumColor);
    topRightLinumField.setBackground(linumBackgroundColor);
    topRightLinumField.setFont(linumFont);
    topRightLinumField.setText(
      ReBu.grbGet(STRINGS[15]));
    secondRightLinumField.setForeground(linumColor);
    secondRightLinumField.setBackground(linumBackgroundColor);
    secondRightLinumField.setFont(linumFont);
    secondRightLinumField.setText(
      ReBu.grbGet(STRINGS[16]));
    secondLeftLinumField.setForeground(linumColor);
    secondLeftLinumField.setBackground(linumBackgroundColor);
    secondLeftLinumField.setFont(linumFont);
    secondLeftLinumField.setText(
      ReBu.grbGet(STRINGS[14]));

    topMatchField.setForeground(matchColor);
    topMatchField.setBackground(matchBackgroundColor);
    topMatchField.setFont(matchFont);
    topMatchField.setText(
      ReBu.grbGet(STRINGS[22]));

    lowerInsertField.setForeground(insertColor);
    lowerInsertField.setBackground(insertBackgroundColor);
    lowerInsertField.setFont(insertFont);
    lowerInsertField.setText(
      ReBu.grbGet(STRINGS[23]));

    lowerFillrField.setForeground(fillrColor);
    lowerFillrField.setBackground(fillrBackgroundColor);
    lowerFillrField.setFont(insertFont);
    lowerFillrField.setText(" ");
    thirdDeleteField.setForeground(deleteColor);
    thirdDeleteField.setBackground(deleteBackgroundColor);
    thirdDeleteField.setFont(deleteFont);
    thirdDeleteField.setText(
      ReBu.grbGet(STRINGS[19]));
    thirdFillrField.setForeground(fillrColor);
    thirdFillrField.setBackground(fillrBackgroundColor);
    thirdFillrField.setFont(insertFont);
    thirdFillrField.setText(" ");
    topSelectField.setForeground(selectColor);
    topSelectField.setBackground(selectBackgroundColor);
    topSelectField.setFont(matchFont);
    topSelectField.setText(
      ReBu.grbGet(STRINGS[17]));
    secondInsertField.setForeground(insertColor);
    secondInsertField.setBackground(changeBackgroundColor);
    secondInsertField.setFont(insertFont);
    secondInsertField.setText(
      ReBu.grbGet(STRINGS[18]));

    secondDeleteField.setForeground(deleteColor);
    secondDeleteField.setBackground(changeBackgroundColor);
    secondDeleteField.setFont(deleteFont);
    secondDeleteField.setText(
      ReBu.grbGet(STRINGS[18]));

    bottomLinumField.setForeground(linumColor);
    bottomLinumField.setBackground(linumBackgroundColor);
    bottomLinumField.setFont(linumFont);
    bottomLinumField.setText(
      ReBu.grbGet(STRINGS[13]));
    bottomFillrField.setForeground(fillrColor);
    bottomFillrField.setBackground(fillrBackgroundColor);
    bottomFillrField.setFont(fillrFont);
    bottomFillrField.setText(
      ReBu.grbGet(STRINGS[20]));

    // setSelectedIndex only notifies the listener when the selection changes, so
    // updateChooserColor is also called directly to load the chooser even when index 0 was already
    // selected.
    selectionList.setSelectedIndex(0);
    updateChooserColor();
  }

  public JButton getDefaultButton()
  { return defaultButton; }

  public boolean getOKHit()
  { return okHit; }
  public boolean getApplyHit()
  { return applyHit; }

  public Color getMatchBackgroundColor( )
  { return matchBackgroundColor; }
  public Color getMatchColor( )
  { return matchColor; }
  public Color getInsertColor( )
  { return insertColor; }
  public Color getInsertBackgroundColor( )
  { return insertBackgroundColor; }
  public Color getDeleteColor( )
  { return deleteColor; }
  public Color getDeleteBackgroundColor( )
  { return deleteBackgroundColor; }
  public Color getChangeBackgroundColor( )
  { return changeBackgroundColor; }
  public Color getSelectColor( )
  { return selectColor; }
  public Color getSelectBackgroundColor( )
  { return selectBackgroundColor; }
  public Color getLinumColor( )
  { return linumColor; }
  public Color getLinumBackgroundColor( )
  { return linumBackgroundColor; }
  public Color getFillrColor( )
  { return fillrColor; }
  public Color getFillrBackgroundColor( )
  { return fillrBackgroundColor; }

  /**
   * Setters only store the value; the samples show it after the next showColor.
   */
  public void setMatchColor(Color matchColor)
  { this.matchColor = matchColor; }
  public void setMatchBackgroundColor(Color matchBackgroundColor)
  { this.matchBackgroundColor = matchBackgroundColor; }
  public void setInsertColor(Color insertColor)
  { this.insertColor = insertColor; }
  public void setInsertBackgroundColor(Color insertBackgroundColor)
  { this.insertBackgroundColor = insertBackgroundColor; }
  public void setDeleteColor(Color deleteColor)
  { this.deleteColor = deleteColor; }
  public void setDeleteBackgroundColor(Color deleteBackgroundColor)
  { this.deleteBackgroundColor = deleteBackgroundColor; }
  public void setChangeBackgroundColor(Color changeBackgroundColor)
  { this.changeBackgroundColor = changeBackgroundColor; }
  public void setSelectColor(Color selectColor)
  { this.selectColor = selectColor; }
  public void setSelectBackgroundColor(Color selectBackgroundColor)
  { this.selectBackgroundColor = selectBackgroundColor; }
  public void setLinumColor(Color linumColor)
  { this.linumColor = linumColor; }
  public void setLinumBackgroundColor(Color linumBackgroundColor)
  { this.linumBackgroundColor = linumBackgroundColor; }
  public void setFillrColor(Color fillrColor)
  { this.fillrColor = fillrColor; }
  public void setFillrBackgroundColor(Color fillrBackgroundColor)
  { this.fillrBackgroundColor = fillrBackgroundColor; }
  /**
   * These setters are the only way the fonts get values; until they are called, showColor passes
   * null fonts to the samples.
   */
  public void setMatchFont(Font font)
  { this.matchFont = font; }
  public void setInsertFont(Font font)
  { this.insertFont = font; }
  public void setDeleteFont(Font font)
  { this.deleteFont = font; }
  public void setLinumFont(Font font)
  { this.linumFont = font; }
  public void setFillrFont(Font font)
  { this.fillrFont = font; }

  /**
   * Reads the selected element's color from one representative sample field rather than from the
   * committed fields, so the chooser starts from any unsaved pick. For example, index 9 reads only
   * topLeftLinumField's foreground, although applyChooserColor writes all nine linum fields for
   * that index.
   */
  private void updateChooserColor()
  {
    // This default holds for any index above 12, which matches none of the checks below.
    Color newColor = topMatchField.getForeground();
    int index = selectionList.getSelectedIndex();
    // With no selection the list returns -1, which is treated as 0, the match foreground.
    index = (index < 0) ? 0 : index;
    if ( index == 0 )
    {
     newColor = topMatchField.getForeground();
    }

    if ( index == 1 )
    {
     newColor = topMatchField.getBackground();
    }

    if ( index == 2 )
    {
     newColor = lowerInsertField.getForeground();
    }

    if ( index == 3 )
    {
     newColor = lowerInsertField.getBackground();
    }

    if ( index == 4 )
    {
     newColor = thirdDeleteField.getForeground();
    }

    if ( index == 5 )
    {
     newColor = thirdDeleteField.getBackground();
    }

    // Index 6 reads secondDeleteField's background, one of the two row 1 fields that carry
    // changeBackgroundColor.
    if ( index == 6 )
    {
     newColor = secondDeleteField.getBackground();
    }

    if ( index == 7 )
    {
     newColor = topSelectField.getForeground();
    }

    if ( index == 8 )
    {
     newColor = topSelectField.getBackground();
    }

    if ( index == 9 )
    {
     newColor = topLeftLinumField.getForeground();
    }

    if ( index == 10 )
    {
     newColor = topLeftLinumField.getBackground();
    }

    if ( index == 11 )
    {
     newColor = bottomFillrField.getForeground();
    }

    if ( index == 12 )
    {
     newColor = bottomFillrField.getBackground();
    }
    // If the color differs from the current one, setColor fires the change listener registered on
    // the chooser's selection model.
    colorChooser.setColor(newColor);
  }

  /**
   * Writes the chooser's color onto each sample field tied to the selected index and resets their
   * text, leaving the committed color fields unchanged. With no selection (-1) no case matches, so
   * nothing changes.
   */
  private void applyChooserColor()
  {
    Color newColor = colorChooser.getColor();
    switch (selectionList.getSelectedIndex())
    {
      case 0 :
        topMatchField.setForeground(newColor);
        // Resetting the text after each color write restores the sample wording if it was edited.
        topMatchField.setText(
          ReBu.grbGet(STRINGS[22]));
        break;
      case 1 :
        topMatchField.setBackground(newColor);
        topMatchField.setText(
          ReBu.grbGet(STRINGS[22]));
        break;
      // The insert foreground goes to both insert samples in rows 1 and 3, but the insert
      // background in case 3 reaches only row 3, because row 1 uses the change background.
      case 2 :
        lowerInsertField.setForeground(newColor);
        lowerInsertField.setText(
          ReBu.grbGet(STRINGS[23]));
        secondInsertField.setForeground(newColor);
        secondInsertField.setText(
          ReBu.grbGet(STRINGS[18]));
        break;
      case 3 :
        lowerInsertField.setBackground(newColor);
        lowerInsertField.setText(
          ReBu.grbGet(STRINGS[23]));
        break;
      // The delete color follows the same pattern: the foreground goes to the row 1 and row 2
      // delete samples, and the background in case 5 goes to row 2 only.
      case 4 :
        thirdDeleteField.setForeground(newColor);
        thirdDeleteField.setText(
          ReBu.grbGet(STRINGS[19]));
        secondDeleteField.setForeground(newColor);
        secondDeleteField.setText(
          ReBu.grbGet(STRINGS[18]));
        break;
      case 5 :
        thirdDeleteField.setBackground(newColor);
        thirdDeleteField.setText(
          ReBu.grbGet(STRINGS[19]));
        break;
      // The change background colors both row 1 fields, matching where changeBackgroundColor is
      // applied in buildLayout and showColor.
      case 6 :
        secondInsertField.setBackground(newColor);
        secondInsertField.setText(
          ReBu.grbGet(STRINGS[18]));
        secondDeleteField.setBackground(newColor);
        secondDeleteField.setText(
          ReBu.grbGet(STRINGS[18]));
        break;
      case 7 :
        topSelectField.setForeground(newColor);
        topSelectField.setText(
          ReBu.grbGet(STRINGS[17]));
        break;
      case 8 :
        topSelectField.setBackground(newColor);
        topSelectField.setText(
          ReBu.grbGet(STRINGS[17]));
        break;
      // All nine linum fields share one foreground, so a single pick repaints them together; case
      // 10 does the same for their background.
      case 9 :
        topLeftLinumField.setForeground(newColor);
        topLeftLinumField.setText(
          ReBu.grbGet(STRINGS[15]));
        lowerRightLinumField.setForeground(newColor);
        lowerRightLinumField.setText(
          ReBu.grbGet(STRINGS[16]));
        thirdLeftLinumField.setForeground(newColor);
        thirdLeftLinumField.setText(
          ReBu.grbGet(STRINGS[14]));
        topRightLinumField.setForeground(newColor);
        topRightLinumField.setText(
          ReBu.grbGet(STRINGS[15]));
        secondRightLinumField.setForeground(newColor);
        secondRightLinumField.setText(
          ReBu.grbGet(STRINGS[16]));
        secondLeftLinumField.setForeground(newColor);
        secondLeftLinumField.setText(
          ReBu.grbGet(STRINGS[14]));
        lowerLeftLinumField.setForeground(newColor);
        lowerLeftLinumField.setText(
          ReBu.grbGet(STRINGS[21]));
        thirdRightLinumField.setForeground(newColor);
        thirdRightLinumField.setText(
          ReBu.grbGet(STRINGS[21]));
        bottomLinumField.setForeground(newColor);
        bottomLinumField.setText(
          ReBu.grbGet(STRINGS[13]));
        break;
      case 10 :
        topLeftLinumField.setBackground(newColor);
        topLeftLinumField.setText(
          ReBu.grbGet(STRINGS[15]));
        lowerRightLinumField.setBackground(newColor);
        lowerRightLinumField.setText(
          ReBu.grbGet(STRINGS[16]));
        thirdLeftLinumField.setBackground(newColor);
        thirdLeftLinumField.setText(
          ReBu.grbGet(STRINGS[14]));
        topRightLinumField.setBackground(newColor);
        topRightLinumField.setText(
          ReBu.grbGet(STRINGS[15]));
        secondRightLinumField.setBackground(newColor);
        secondRightLinumField.setText(
          ReBu.grbGet(STRINGS[16]));
        secondLeftLinumField.setBackground(newColor);
        secondLeftLinumField.setText(
          ReBu.grbGet(STRINGS[14]));
        lowerLeftLinumField.setBackground(newColor);
        lowerLeftLinumField.setText(
          ReBu.grbGet(STRINGS[21]));
        thirdRightLinumField.setBackground(newColor);
        thirdRightLinumField.setText(
          ReBu.grbGet(STRINGS[21]));
        bottomLinumField.setBackground(newColor);
        bottomLinumField.setText(
          ReBu.grbGet(STRINGS[13]));
        break;
      // The two single-space fillr fields get only the color, and their text is set back to one
      // space.
      case 11 :
        bottomFillrField.setForeground(newColor);
        bottomFillrField.setText(
          ReBu.grbGet(STRINGS[20]));
        lowerFillrField.setForeground(newColor);
        lowerFillrField.setText(
          " ");
        thirdFillrField.setForeground(newColor);
        thirdFillrField.setText(
          " ");
        break;
      case 12 :
        bottomFillrField.setBackground(newColor);
        bottomFillrField.setText(
          ReBu.grbGet(STRINGS[20]));
        lowerFillrField.setBackground(newColor);
        lowerFillrField.setText(
          " ");
        thirdFillrField.setBackground(newColor);
        thirdFillrField.setText(
          " ");
        break;
    }
  }

  // accessors used by the listener classes

  static void accessApplyChooserColor(ColorPanel panel)
  { panel.applyChooserColor(); }
  /**
   * Package-level static methods let other classes in this package reach this panel's private
   * members; each setter form returns the value it stored.
   */
  static void accessUpdateChooserColor(ColorPanel panel)
  { panel.updateChooserColor(); }
  /**
   * Apart from showColor, which clears them, these two methods are the only places the flags are
   * written.
   */
  static boolean accessSetOkHit(ColorPanel panel, boolean okHit)
  { panel.okHit = okHit; return okHit; }
  static boolean accessSetApplyHit(ColorPanel panel, boolean applyHit)
  { panel.applyHit = applyHit; return applyHit; }
  /**
   * Setting a committed color this way does not repaint the samples; that happens only at the next
   * showColor.
   */
  static Color accessSetMatchColor(ColorPanel panel, Color color)
  { panel.matchColor = color; return color; }
  /**
   * Returns the sample field that updateChooserColor reads for this element, so a caller can copy
   * a previewed color into the committed fields.
   */
  static JTextField accessTopMatchField(ColorPanel panel)
  { return panel.topMatchField; }
  static Color accessSetMatchBackgroundColor(ColorPanel panel, Color color)
  { panel.matchBackgroundColor = color; return color; }
  static Color accessSetInsertColor(ColorPanel panel, Color color)
  { panel.insertColor = color; return color; }
  static JTextField accessLowerInsertField(ColorPanel panel)
  { return panel.lowerInsertField; }
  static Color accessSetInsertBackgroundColor(ColorPanel panel, Color color)
  { panel.insertBackgroundColor = color; return color; }
  static Color accessSetDeleteColor(ColorPanel panel, Color color)
  { panel.deleteColor = color; return color; }
  static JTextField accessThirdDeleteField(ColorPanel panel)
  { return panel.thirdDeleteField; }
  static Color accessSetDeleteBackgroundColor(ColorPanel panel, Color color)
  { panel.deleteBackgroundColor = color; return color; }
  static Color accessSetChangeBackgroundColor(ColorPanel panel, Color color)
  { panel.changeBackgroundColor = color; return color; }
  static JTextField accessSecondDeleteField(ColorPanel panel)
  { return panel.secondDeleteField; }
  static Color accessSetSelectColor(ColorPanel panel, Color color)
  { panel.selectColor = color; return color; }
  static JTextField accessTopSelectField(ColorPanel panel)
  { return panel.topSelectField; }
  static Color accessSetSelectBackgroundColor(ColorPanel panel, Color color)
  { panel.selectBackgroundColor = color; return color; }
  static Color accessSetLinumColor(ColorPanel panel, Color color)
  { panel.linumColor = color; return color; }
  static JTextField accessTopLeftLinumField(ColorPanel panel)
  { return panel.topLeftLinumField; }
  static Color accessSetLinumBackgroundColor(ColorPanel panel, Color color)
  { panel.linumBackgroundColor = color; return color; }
  static Color accessSetFillrColor(ColorPanel panel, Color color)
  { panel.fillrColor = color; return color; }
  static JTextField accessBottomFillrField(ColorPanel panel)
  { return panel.bottomFillrField; }
  static Color accessSetFillrBackgroundColor(ColorPanel panel, Color color)
  { panel.fillrBackgroundColor = color; return color; }
  static DalsalioComp accessDalsalioComp(ColorPanel panel)
  { return panel.dalsalioComp; }
  static Color accessMatchBackgroundColor(ColorPanel panel)
  { return panel.matchBackgroundColor; }
  static Color accessMatchColor(ColorPanel panel)
  { return panel.matchColor; }
  static Color accessInsertBackgroundColor(ColorPanel panel)
  { return panel.insertBackgroundColor; }
  static Color accessInsertColor(ColorPanel panel)
  { return panel.insertColor; }
  static Color accessDeleteBackgroundColor(ColorPanel panel)
  { return panel.deleteBackgroundColor; }
  static Color accessDeleteColor(ColorPanel panel)
  { return panel.deleteColor; }
  static Color accessChangeBackgroundColor(ColorPanel panel)
  { return panel.changeBackgroundColor; }
  static Color accessSelectBackgroundColor(ColorPanel panel)
  { return panel.selectBackgroundColor; }
  static Color accessSelectColor(ColorPanel panel)
  { return panel.selectColor; }
  static Color accessLinumBackgroundColor(ColorPanel panel)
  { return panel.linumBackgroundColor; }
  static Color accessLinumColor(ColorPanel panel)
  { return panel.linumColor; }
  static Color accessFillrBackgroundColor(ColorPanel panel)
  { return panel.fillrBackgroundColor; }
  static Color accessFillrColor(ColorPanel panel)
  { return panel.fillrColor; }
  /**
   * Returns the dialog passed to the constructor; accessDialog is the only shown reader of that
   * field.
   */
  static TabdStylDialog accessDialog(ColorPanel panel)
  { return panel.dialog; }

}
