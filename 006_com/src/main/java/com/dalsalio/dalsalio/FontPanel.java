/*
 * Builds the font tab of a tabbed style dialog. The top holds a category list, a font family list,
 * a size combo and italic and bold boxes; below them sits a grid of colored sample text fields
 * that preview each category's font and colors. The caller passes fonts and colors in through the
 * setters and then calls showFont, which paints the samples and syncs the controls to the match
 * category. Choosing a category runs refreshFontControls, and changing family, size or style runs
 * applySelectedFonts to rebuild the sample fonts. On Apply or the default button, ButtonHandler
 * copies the sample fonts back into the font fields that the getters return, then drives the
 * owning dialog.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
* The panel for the font tab of the tabbed style dialog.
*/

public class FontPanel extends javax.swing.JPanel {

  /**
   * Committed fonts, one per category. initLayout and showFont load them into the sample fields,
   * and the getters return them. Only the Apply and default-button paths of ButtonHandler
   * overwrite them from the samples.
   */
  private Font            matchFont;
  private Font            insertFont;
  private Font            deleteFont;
  private Font            linumFont;
  private Font            fillrFont;

  /**
   * Colors are stored only through the setters and read only when initLayout or showFont paints
   * the samples; nothing on this panel changes them.
   */
  private Color           matchColor;
  private Color           matchBackgroundColor;
  private Color           insertColor;
  private Color           insertBackgroundColor;
  private Color           deleteColor;
  private Color           deleteBackgroundColor;
  /**
   * Background shared by insertTextField and deleteTextField, the two text fields in sample row 1.
   */
  private Color           changeBackgroundColor;

  private Color           selectColor;
  private Color           selectBackgroundColor;
  private Color           linumColor;
  private Color           linumBackgroundColor;
  private Color           fillrColor;
  private Color           fillrBackgroundColor;

  /**
   * Holds the six categoryNames entries. In applySelectedFonts, index 0 stands for all five
   * categories. Indices 1 to 5 pick the match, insert, delete, line-number and filler sample
   * fields.
   */
  private javax.swing.JList     categoryList;
  private javax.swing.JList     familyList;
  private javax.swing.JScrollPane familyScrollPane;

  private javax.swing.JComboBox sizeCombo;

  private javax.swing.JCheckBox italicBox;
  private javax.swing.JCheckBox boldBox;

  /**
   * Nine line-number fields: five in column 0, one per sample row, and four in column 2. Every
   * path that sets their font or colors sets all nine to the same values.
   */
  private javax.swing.JTextField linumTopLeftField;
  private javax.swing.JTextField matchSampleField;
  private javax.swing.JTextField linumBottomRightField;
  private javax.swing.JTextField insertSampleField;
  private javax.swing.JTextField linumBottomLeftField;
  private javax.swing.JTextField fillrBlankField;
  private javax.swing.JTextField linumLowLeftField;
  private javax.swing.JTextField deleteSampleField;
  private javax.swing.JTextField linumLowRightField;
  private javax.swing.JTextField fillrBlankAltField;
  private javax.swing.JTextField linumTopRightField;
  private javax.swing.JTextField matchTextField;
  private javax.swing.JTextField linumMidRightField;
  private javax.swing.JTextField insertTextField;
  private javax.swing.JTextField linumMidLeftField;
  private javax.swing.JTextField deleteTextField;
  private javax.swing.JTextField linumLastField;
  private javax.swing.JTextField fillrSampleField;

  /**
   * Instance initializers run after the static block, so resourceKeys is already filled here. The
   * order of keys fixes which name appears at each list index that refreshFontControls and
   * applySelectedFonts test.
   */
  private String[]        categoryNames   = {
                                              ReBu.grbGet(
                                                resourceKeys[39]), ReBu.grbGet(
                                                resourceKeys[36]), ReBu.grbGet(
                                                resourceKeys[34]), ReBu.grbGet(
                                                resourceKeys[38]), ReBu.grbGet(
                                                resourceKeys[35]), ReBu.grbGet(
                                                resourceKeys[37])};

  /**
   * Filled once in initLayout from the local graphics environment, so families installed later do
   * not appear on this panel. The array is both the family list model and the lookup table in
   * refreshFontControls.
   */
  private String[]        familyNames;

  /**
   * Stays false until the first showFont finishes. Until then applySelectedFonts ignores the
   * control events fired while the panel is being built and first synced.
   */
  boolean                 initialized     = false;

  private javax.swing.JButton defaultButton;

  private javax.swing.JPanel contentPanel = this;

  private java.awt.Frame  owner;
  private TabdStylDialog  dialog;

  /**
   * ButtonHandler uses this only on the default-button path, to check and reset the comparison's
   * appearance.
   */
  private DalsalioComp      comp;

  /**
   * showFont clears both flags and ButtonHandler sets them, so after the dialog hides the caller
   * can ask which button ended the session.
   */
  private boolean         okHit;
  private boolean         applyHit;

  private static final String[] resourceKeys;

  static {
    // Forty entries are decoded index for index into resourceKeys. Every later resourceKeys index,
    // up to 39, depends on this order.
    String[] encoded = {
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", ""
    };
    String[] decoded = new String[encoded.length];
    for (int index = 0; index < encoded.length; index++) {
      decoded[index] = decode(encoded[index]);
    }
    resourceKeys = decoded;
  }



  // Reverses the XOR scrambling of the embedded strings (five-step key by position).
  private static String decode (String s) {
    // Each char is XORed with one of five keys, chosen by its position modulo 5; position 6, for
    // instance, uses the second key, 121. Running the same pass twice gives back the input. An
    // empty input skips the loop through the length guard and returns an empty string.
    char[] chars = s.toCharArray();
    int i = 0;
    if (chars.length > 0) do {
      int key;
      switch (i % 5) {
        case 0:
          key = 72;
          break;
        case 1:
          key = 121;
          break;
        case 2:
          key = 41;
          break;
        case 3:
          key = 43;
          break;
        default:
          key = 103;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
      i++;
    } while (i < chars.length);
    // intern makes equal decoded strings share one instance; the action command checks below still
    // compare with equals.
    return new String(chars).intern();
  }



  /**
* The constructor to create the Font Panel on the Tabbed Style Dialog.
*
* @param frameForDialog  the owner frame
* @param comp  the comparison component
* @param dialog  the instance of the dialog for the font panel
*/
  public FontPanel (java.awt.Frame frameForDialog, DalsalioComp comp, TabdStylDialog dialog) {

    // The frame is only stored. comp and dialog are used later by ButtonHandler when a button is
    // pressed.
    this.owner = frameForDialog;
    this.dialog = dialog;
    this.comp = comp;

    // initLayout runs before any setter can be called, so the samples it builds take whatever the
    // font and color fields hold at that moment. showFont must be called afterwards to paint the
    // real values.
    initLayout();
  }



  /**
   * Loads the font of the selected category's first sample field into the family list, size combo
   * and style boxes. Setting those controls fires their listeners. Once initialized is true, each
   * change reaches applySelectedFonts, which rebuilds sample fonts from the controls as they stand
   * at that moment.
   */
  private void refreshFontControls () {
    final boolean    chime = (ReBu.flag != 0);

    int             selectedIndex = categoryList.getSelectedIndex();
    // No selection (-1) and the all-categories entry (0) both fall back to index 1, so the
    // controls then show the match font. The list has six entries, so no index above 5 arrives.
    if ((selectedIndex < 1) || (selectedIndex > 5)) {
      selectedIndex = 1;
    }

    Font fontForSelectedCategory = null;

    if (selectedIndex == 1) {
      fontForSelectedCategory = matchSampleField.getFont();
    }

    if (selectedIndex == 2) {
      fontForSelectedCategory = insertSampleField.getFont();
    }

    if (selectedIndex == 3) {
      fontForSelectedCategory = deleteSampleField.getFont();
    }

    if (selectedIndex == 4) {
      // The top-left line-number field stands in for all nine line-number fields, which are always
      // given one font together.
      fontForSelectedCategory = linumTopLeftField.getFont();
    }

    if (selectedIndex == 5) {
      fontForSelectedCategory = fillrSampleField.getFont();
    }

    String          fontName = fontForSelectedCategory.getName();
    // If the font's name is not in familyNames, the first family is selected rather than leaving
    // the old selection in place.
    if (indexOfString(familyNames, fontName) >= 0) {
        // The true argument scrolls the list so the selected family is visible.
        familyList.setSelectedValue(fontName, true);
        if (chime)
        familyList.setSelectedIndex(0);
    } else {
      familyList.setSelectedIndex(0);
    }

    int             fontSize = fontForSelectedCategory.getSize();
    // Sizes are matched as text: a 14-point font looks for the combo item "14". A size with no
    // matching item selects item 0.
    int             comboIndex = indexOfItem(sizeCombo, String.valueOf(fontSize));
    if (comboIndex >= 0) {
      sizeCombo.setSelectedIndex(comboIndex);
      if (chime)
        sizeCombo.setSelectedIndex(0);
    } else {
      sizeCombo.setSelectedIndex(0);
     }

    // The style is a bit mask. BOLD and ITALIC are tested separately, so a bold italic font checks
    // both boxes.
    int fontTypeFlag = fontForSelectedCategory.getStyle();

    if ((fontTypeFlag & Font.BOLD) == Font.BOLD) {
      boldBox.setSelected(true);
      if (chime)
        boldBox.setSelected(false);
    } else {
      boldBox.setSelected(false);
    }

    if ((fontTypeFlag & Font.ITALIC) == Font.ITALIC) {
      // When the italic bit is set, the method returns here with the box checked. The clearing
      // call below runs when the bit is absent.
      italicBox.setSelected(true);
      if (!chime)
        return;
    }

    italicBox.setSelected(false);

  }



  @Override
  public Dimension getPreferredSize () {

    // Width is fixed at 580 plus 10 on each side, 600 in all. Height follows the panel font: with
    // a 16-pixel line height it is 18 * 16 = 288, plus 20 above and 20 below, so 328.
    final FontMetrics fontMetrics = getFontMetrics(getFont());
    final int width = 290 * 2;
    final int height = 18 * fontMetrics.getHeight();
    return new Dimension(width + 10 + 10, height + 20 + 20);
  }



  private void initLayout () {

    // One GridBagLayout and one GridBagConstraints serve both this panel and the sample panel.
    // setConstraints stores a copy for each component, which is why gbc can be changed and reused
    // after every call. Fields not reset before a call keep their previous value; for example,
    // boldBox inherits gridwidth 2 from italicBox.
    GridBagLayout gridbagLayout = new GridBagLayout();
    this.setLayout(gridbagLayout);
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    // Row 14 lies below the category list (rows 0 to 9) and the sample panel (rows 11 to 13), so
    // the buttons sit at the bottom across all four columns.
    gbc.gridy = 14;
    gbc.gridwidth = 4;
    gbc.gridheight = 1;
    gbc.weightx = 1.0;
    gbc.weighty = 0.0;
    gbc.anchor = GridBagConstraints.SOUTH;
    gbc.fill = GridBagConstraints.BOTH;

    JPanel buttonPanel = new javax.swing.JPanel();
    ButtonHandler buttonHandler = new ButtonHandler();

    // ButtonHandler treats this button's action command as OK: it stores the sample fonts, applies
    // them and hides the dialog.
    defaultButton = new javax.swing.JButton(ReBu.grbGet(resourceKeys[20]));
    defaultButton.addActionListener(buttonHandler);
    defaultButton.setActionCommand(resourceKeys[12]);
    buttonPanel.add(defaultButton);

    JButton applyButton = new JButton(ReBu.grbGet(resourceKeys[31]));
    applyButton.addActionListener(buttonHandler);
    applyButton.setActionCommand(resourceKeys[23]);
    buttonPanel.add(applyButton);

    // The constraints are recorded for buttonPanel as a whole, so adding cancelButton to it
    // afterwards still places that button in the same bottom row.
    gridbagLayout.setConstraints(buttonPanel, gbc);
    add(buttonPanel);

    JButton cancelButton = new JButton(ReBu.grbGet(resourceKeys[29]));
    cancelButton.addActionListener(buttonHandler);
    cancelButton.setActionCommand(resourceKeys[11]);
    buttonPanel.add(cancelButton);

    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.weightx = 0.3;
    gbc.weighty = 1.0;
    gbc.gridwidth = 1;
    gbc.gridheight = 10;
    // Spans rows 0 to 9 of column 0, beside the family list and the style controls.
    categoryList = new javax.swing.JList(categoryNames);
    gridbagLayout.setConstraints(categoryList, gbc);
    add(categoryList);
    CategoryListener categoryListener = new CategoryListener();
    categoryList.addListSelectionListener(categoryListener);

    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.gridx = 1;
    gbc.gridy = 0;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.gridwidth = 1;
    gbc.gridheight = 7;
    Properties      systemProperties = new Properties(System.getProperties());
    String          fontListMemberType = systemProperties.getProperty(resourceKeys[19]);
    GraphicsEnvironment graphicsEnv = null;
    graphicsEnv = GraphicsEnvironment.getLocalGraphicsEnvironment();
    familyNames = graphicsEnv.getAvailableFontFamilyNames();

    familyList = new javax.swing.JList(familyNames);
    // Seven visible rows match the list's gridheight of 7.
    familyList.setVisibleRowCount(7);
    familyScrollPane = new JScrollPane(familyList);
    gridbagLayout.setConstraints(familyScrollPane, gbc);
    add(familyScrollPane);

    JLabel blankLabel = new JLabel(" ");
    gbc.anchor = GridBagConstraints.NORTHEAST;
    gbc.weighty = 0.0;
    gbc.weightx = 0.3;
    gbc.gridx = 2;
    gbc.gridy = 0;
    gbc.gridheight = 1;
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.CENTER;
    gridbagLayout.setConstraints(blankLabel, gbc);
    add(blankLabel);

    gbc.anchor = GridBagConstraints.NORTHEAST;
    gbc.weighty = 0.0;
    gbc.weightx = 0.3;
    gbc.gridx = 2;
    gbc.gridy = 1;
    gbc.gridheight = 1;
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.NORTHWEST;

    // The label text joins resourceKeys[24] with the text ReBu.grbGet returns for
    // resourceKeys[16].
    JLabel sizeLabel = new JLabel(resourceKeys[24] + ReBu.grbGet(resourceKeys[16]));
    gridbagLayout.setConstraints(sizeLabel, gbc);
    add(sizeLabel);

    sizeCombo = new javax.swing.JComboBox();
    // Items are stored as strings. refreshFontControls finds them by text, and applySelectedFonts
    // passes the selected one to Integer.parseInt.
    sizeCombo.addItem("");
    sizeCombo.addItem("");
    sizeCombo.addItem(resourceKeys[26]);
    sizeCombo.addItem(resourceKeys[17]);
    sizeCombo.addItem(resourceKeys[21]);
    sizeCombo.addItem(resourceKeys[15]);
    sizeCombo.addItem(resourceKeys[33]);
    sizeCombo.addItem(resourceKeys[13]);
    sizeCombo.addItem(resourceKeys[27]);
    sizeCombo.addItem(resourceKeys[22]);
    sizeCombo.addItem(resourceKeys[28]);
    sizeCombo.addItem(resourceKeys[18]);
    sizeCombo.addItem(resourceKeys[32]);
    sizeCombo.addItem(resourceKeys[25]);
    gbc.weighty = 0.00;
    gbc.weightx = 0.20;
    gbc.gridx = 3;
    gbc.gridy = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.fill = GridBagConstraints.NONE;
    gridbagLayout.setConstraints(sizeCombo, gbc);
    add(sizeCombo);

    // gridwidth 2 lets this box span columns 2 and 3, and that width carries over to boldBox.
    italicBox = new JCheckBox(ReBu.grbGet(resourceKeys[30]));
    gbc.gridx = 2;
    gbc.gridy = 2;
    gbc.gridwidth = 2;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gridbagLayout.setConstraints(italicBox, gbc);
    add(italicBox);

    boldBox = new JCheckBox(ReBu.grbGet(resourceKeys[14]));
    gbc.gridx = 2;
    gbc.gridy = 3;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gridbagLayout.setConstraints(boldBox, gbc);
    add(boldBox);

    // The sample panel is a four-column grid. Columns 0 and 2 hold narrow line-number fields
    // (weight 0.05), and columns 1 and 3 hold wide sample text fields (weight 0.42). Rows 0 to 3
    // pair a left and a right side; where one side has no text, a blank filler field sits opposite
    // it. Row 4 stretches the filler sample across columns 1 to 3.
    JPanel sampleMatchInsertDeletePanel = new JPanel();
    sampleMatchInsertDeletePanel.setLayout(gridbagLayout);

    // Five columns wide for line numbers, while the 34-column text fields beside them take most of
    // the width.
    linumTopLeftField = new javax.swing.JTextField(ReBu.grbGet(resourceKeys[1]), 5);
    linumTopLeftField.setForeground(linumColor);
    linumTopLeftField.setBackground(linumBackgroundColor);
    linumTopLeftField.setFont(linumFont);
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weighty = 1.0;
    gbc.weightx = 0.05;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gridbagLayout.setConstraints(linumTopLeftField, gbc);
    sampleMatchInsertDeletePanel.add(linumTopLeftField);

    matchSampleField = new javax.swing.JTextField(ReBu.grbGet(resourceKeys[5]), 34);
    matchSampleField.setForeground(matchColor);
    matchSampleField.setBackground(matchBackgroundColor);
    matchSampleField.setFont(matchFont);
    gbc.gridx = 1;
    gbc.gridy = 0;
    gbc.weighty = 1.0;
    gbc.weightx = 0.42;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gridbagLayout.setConstraints(matchSampleField, gbc);
    sampleMatchInsertDeletePanel.add(matchSampleField);

    linumMidLeftField = new javax.swing.JTextField(ReBu.grbGet(resourceKeys[2]), 5);
    linumMidLeftField.setForeground(linumColor);
    linumMidLeftField.setBackground(linumBackgroundColor);
    linumMidLeftField.setFont(linumFont);
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.weighty = 1.0;
    gbc.weightx = 0.05;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gridbagLayout.setConstraints(linumMidLeftField, gbc);
    sampleMatchInsertDeletePanel.add(linumMidLeftField);

    // Row 1 uses the shared change background on both sides, with deleteFont here and insertFont
    // in insertTextField.
    deleteTextField = new javax.swing.JTextField(ReBu.grbGet(resourceKeys[3]), 34);
    deleteTextField.setForeground(deleteColor);
    deleteTextField.setBackground(changeBackgroundColor);
    deleteTextField.setFont(deleteFont);
    gbc.gridx = 1;
    gbc.gridy = 1;
    gbc.weighty = 1.0;
    gbc.weightx = 0.42;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gridbagLayout.setConstraints(deleteTextField, gbc);
    sampleMatchInsertDeletePanel.add(deleteTextField);

    linumBottomLeftField = new javax.swing.JTextField(ReBu.grbGet(resourceKeys[9]), 5);
    linumBottomLeftField.setForeground(linumColor);
    linumBottomLeftField.setBackground(linumBackgroundColor);
    linumBottomLeftField.setFont(linumFont);
    gbc.gridx = 0;
    gbc.gridy = 3;
    gbc.weighty = 1.0;
    gbc.weightx = 0.05;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gridbagLayout.setConstraints(linumBottomLeftField, gbc);
    sampleMatchInsertDeletePanel.add(linumBottomLeftField);

    // Blank filler opposite insertSampleField in row 3. It starts with deleteFont here, showFont
    // gives it insertFont, and applySelectedFonts gives it the filler font.
    fillrBlankField = new javax.swing.JTextField(" ");
    fillrBlankField.setForeground(fillrColor);
    fillrBlankField.setBackground(fillrBackgroundColor);
    fillrBlankField.setFont(deleteFont);
    gbc.gridx = 1;
    gbc.gridy = 3;
    gbc.weighty = 1.0;
    gbc.weightx = 0.42;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gridbagLayout.setConstraints(fillrBlankField, gbc);
    sampleMatchInsertDeletePanel.add(fillrBlankField);

    linumBottomRightField = new javax.swing.JTextField(ReBu.grbGet(resourceKeys[6]), 5);
    linumBottomRightField.setForeground(linumColor);
    linumBottomRightField.setBackground(linumBackgroundColor);
    linumBottomRightField.setFont(linumFont);
    gbc.gridx = 2;
    gbc.gridy = 3;
    gbc.weighty = 1.0;
    gbc.weightx = 0.05;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gridbagLayout.setConstraints(linumBottomRightField, gbc);
    sampleMatchInsertDeletePanel.add(linumBottomRightField);

    insertSampleField = new javax.swing.JTextField(ReBu.grbGet(resourceKeys[4]), 34);
    insertSampleField.setForeground(insertColor);
    insertSampleField.setBackground(insertBackgroundColor);
    insertSampleField.setFont(insertFont);
    gbc.gridx = 3;
    gbc.gridy = 3;
    gbc.weighty = 1.0;
    gbc.weightx = 0.42;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gridbagLayout.setConstraints(insertSampleField, gbc);
    sampleMatchInsertDeletePanel.add(insertSampleField);

    linumLowLeftField = new javax.swing.JTextField(ReBu.grbGet(resourceKeys[2]), 5);
    linumLowLeftField.setForeground(linumColor);
    linumLowLeftField.setBackground(linumBackgroundColor);
    linumLowLeftField.setFont(linumFont);
    gbc.gridx = 0;
    gbc.gridy = 2;
    gbc.weighty = 1.0;
    gbc.weightx = 0.05;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gridbagLayout.setConstraints(linumLowLeftField, gbc);
    sampleMatchInsertDeletePanel.add(linumLowLeftField);

    deleteSampleField = new javax.swing.JTextField(ReBu.grbGet(resourceKeys[10]), 34);
    deleteSampleField.setForeground(deleteColor);
    deleteSampleField.setBackground(deleteBackgroundColor);
    deleteSampleField.setFont(deleteFont);
    gbc.gridx = 1;
    gbc.gridy = 2;
    gbc.weighty = 1.0;
    gbc.weightx = 0.42;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gridbagLayout.setConstraints(deleteSampleField, gbc);
    sampleMatchInsertDeletePanel.add(deleteSampleField);

    linumLowRightField = new javax.swing.JTextField(ReBu.grbGet(resourceKeys[9]), 5);
    linumLowRightField.setForeground(linumColor);
    linumLowRightField.setBackground(linumBackgroundColor);
    linumLowRightField.setFont(linumFont);
    gbc.gridx = 2;
    gbc.gridy = 2;
    gbc.weighty = 1.0;
    gbc.weightx = 0.05;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gridbagLayout.setConstraints(linumLowRightField, gbc);
    sampleMatchInsertDeletePanel.add(linumLowRightField);

    // Blank filler opposite deleteSampleField in row 2, handled the same way as fillrBlankField.
    fillrBlankAltField = new javax.swing.JTextField(" ");
    fillrBlankAltField.setForeground(fillrColor);
    fillrBlankAltField.setBackground(fillrBackgroundColor);
    fillrBlankAltField.setFont(deleteFont);
    gbc.gridx = 3;
    gbc.gridy = 2;
    gbc.weighty = 1.0;
    gbc.weightx = 0.42;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gridbagLayout.setConstraints(fillrBlankAltField, gbc);
    sampleMatchInsertDeletePanel.add(fillrBlankAltField);

    linumTopRightField = new javax.swing.JTextField(ReBu.grbGet(resourceKeys[1]), 5);
    linumTopRightField.setForeground(linumColor);
    linumTopRightField.setBackground(linumBackgroundColor);
    linumTopRightField.setFont(linumFont);
    gbc.gridx = 2;
    gbc.gridy = 0;
    gbc.weighty = 1.0;
    gbc.weightx = 0.05;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gridbagLayout.setConstraints(linumTopRightField, gbc);
    sampleMatchInsertDeletePanel.add(linumTopRightField);

    // The right side of row 0 pairs the select colors with the match font.
    matchTextField = new javax.swing.JTextField(ReBu.grbGet(resourceKeys[8]), 34);
    matchTextField.setForeground(selectColor);
    matchTextField.setBackground(selectBackgroundColor);
    matchTextField.setFont(matchFont);
    gbc.gridx = 3;
    gbc.gridy = 0;
    gbc.weighty = 1.0;
    gbc.weightx = 0.42;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gridbagLayout.setConstraints(matchTextField, gbc);
    sampleMatchInsertDeletePanel.add(matchTextField);

    linumMidRightField = new javax.swing.JTextField(ReBu.grbGet(resourceKeys[6]), 5);
    linumMidRightField.setForeground(linumColor);
    linumMidRightField.setBackground(linumBackgroundColor);
    linumMidRightField.setFont(linumFont);
    gbc.gridx = 2;
    gbc.gridy = 1;
    gbc.weighty = 1.0;
    gbc.weightx = 0.05;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gridbagLayout.setConstraints(linumMidRightField, gbc);
    sampleMatchInsertDeletePanel.add(linumMidRightField);

    insertTextField = new javax.swing.JTextField(ReBu.grbGet(resourceKeys[3]), 34);
    insertTextField.setForeground(insertColor);
    insertTextField.setBackground(changeBackgroundColor);
    insertTextField.setFont(insertFont);
    gbc.gridx = 3;
    gbc.gridy = 1;
    gbc.weighty = 1.0;
    gbc.weightx = 0.42;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gridbagLayout.setConstraints(insertTextField, gbc);
    sampleMatchInsertDeletePanel.add(insertTextField);

    linumLastField = new javax.swing.JTextField(ReBu.grbGet(resourceKeys[0]), 5);
    linumLastField.setForeground(linumColor);
    linumLastField.setBackground(linumBackgroundColor);
    linumLastField.setFont(linumFont);
    gbc.gridx = 0;
    gbc.gridy = 4;
    gbc.weighty = 1.0;
    gbc.weightx = 0.05;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gridbagLayout.setConstraints(linumLastField, gbc);
    sampleMatchInsertDeletePanel.add(linumLastField);

    // gridwidth 3 with weight 0.89 covers columns 1 to 3, matching their summed weights: 0.42 +
    // 0.05 + 0.42 = 0.89.
    fillrSampleField = new javax.swing.JTextField(ReBu.grbGet(resourceKeys[7]), 34);
    fillrSampleField.setForeground(fillrColor);
    fillrSampleField.setBackground(fillrBackgroundColor);
    fillrSampleField.setFont(fillrFont);
    gbc.gridx = 1;
    gbc.gridy = 4;
    gbc.weighty = 1.0;
    gbc.weightx = 0.89;
    gbc.gridwidth = 3;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gridbagLayout.setConstraints(fillrSampleField, gbc);
    sampleMatchInsertDeletePanel.add(fillrSampleField);

    gbc.gridx = 0;
    gbc.gridy = 11;
    gbc.weighty = 1.0;
    gbc.weightx = 1.0;
    gbc.gridwidth = 4;
    gbc.gridheight = 3;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gridbagLayout.setConstraints(sampleMatchInsertDeletePanel, gbc);
    add(sampleMatchInsertDeletePanel);

        
    // The family, size and style listeners are attached last, after every sample field exists,
    // because applySelectedFonts touches all of them.
    FamilyListListener familyListener = new FamilyListListener();
    familyList.addListSelectionListener(familyListener);

    // One handler serves the combo and both boxes. The combo fires one event for the item left and
    // one for the item chosen, so a size change runs applySelectedFonts twice.
    ItemChangeHandler cl = new ItemChangeHandler();
    sizeCombo.addItemListener(cl);
    italicBox.addItemListener(cl);
    boldBox.addItemListener(cl);

  }



  /**
* Resets the sample fields to the current colors and fonts and selects the match category.
*/

  public void showFont () {

    // Clearing the flags here makes getOKHit and getApplyHit report only button presses made after
    // this call.
    okHit = false;
    applyHit = false;

    // Every sample field gets the committed font and colors again. This discards sample font
    // changes that were never committed by Apply or the default button.
    linumTopLeftField.setForeground(linumColor);
    linumTopLeftField.setBackground(linumBackgroundColor);
    linumTopLeftField.setFont(linumFont);
    linumTopLeftField.setText(ReBu.grbGet(resourceKeys[1]));

    linumBottomRightField.setForeground(linumColor);
    linumBottomRightField.setBackground(linumBackgroundColor);
    linumBottomRightField.setFont(linumFont);
    linumBottomRightField.setText(ReBu.grbGet(resourceKeys[6]));
    linumBottomLeftField.setForeground(linumColor);
    linumBottomLeftField.setBackground(linumBackgroundColor);
    linumBottomLeftField.setFont(linumFont);
    linumBottomLeftField.setText(ReBu.grbGet(resourceKeys[9]));
    linumLowLeftField.setForeground(linumColor);
    linumLowLeftField.setBackground(linumBackgroundColor);
    linumLowLeftField.setFont(linumFont);
    linumLowLeftField.setText(ReBu.grbGet(resourceKeys[2]));
    linumLowRightField.setForeground(linumColor);
    linumLowRightField.setBackground(linumBackgroundColor);
    linumLowRightField.setFont(linumFont);
    linumLowRightField.setText(ReBu.grbGet(resourceKeys[9]));
    linumTopRightField.setForeground(linumColor);
    linumTopRightField.setBackground(linumBackgroundColor);
    linumTopRightField.setFont(linumFont);
    linumTopRightField.setText(ReBu.grbGet(resourceKeys[1]));
    linumMidRightField.setForeground(linumColor);
    linumMidRightField.setBackground(linumBackgroundColor);
    linumMidRightField.setFont(linumFont);
    linumMidRightField.setText(ReBu.grbGet(resourceKeys[6]));
    linumMidLeftField.setForeground(linumColor);
    linumMidLeftField.setBackground(linumBackgroundColor);
    linumMidLeftField.setFont(linumFont);
    linumMidLeftField.setText(ReBu.grbGet(resourceKeys[2]));

    matchSampleField.setForeground(matchColor);
    matchSampleField.setBackground(matchBackgroundColor);
    matchSampleField.setFont(matchFont);
    matchSampleField.setText(ReBu.grbGet(resourceKeys[5]));

    insertSampleField.setForeground(insertColor);
    insertSampleField.setBackground(insertBackgroundColor);
    insertSampleField.setFont(insertFont);
    insertSampleField.setText(ReBu.grbGet(resourceKeys[4]));
    // The two blank fillers take insertFont here, while applySelectedFonts later gives them the
    // filler font.
    fillrBlankField.setForeground(fillrColor);
    fillrBlankField.setBackground(fillrBackgroundColor);
    fillrBlankField.setFont(insertFont);
    fillrBlankField.setText(" ");

    deleteSampleField.setForeground(deleteColor);
    deleteSampleField.setBackground(deleteBackgroundColor);
    deleteSampleField.setFont(deleteFont);
    deleteSampleField.setText(ReBu.grbGet(resourceKeys[10]));
    fillrBlankAltField.setForeground(fillrColor);
    fillrBlankAltField.setBackground(fillrBackgroundColor);
    fillrBlankAltField.setFont(insertFont);
    fillrBlankAltField.setText(" ");

    matchTextField.setForeground(selectColor);
    matchTextField.setBackground(selectBackgroundColor);
    matchTextField.setFont(matchFont);
    matchTextField.setText(ReBu.grbGet(resourceKeys[8]));

    insertTextField.setForeground(insertColor);
    insertTextField.setBackground(changeBackgroundColor);
    insertTextField.setFont(insertFont);
    insertTextField.setText(ReBu.grbGet(resourceKeys[3]));

    deleteTextField.setForeground(deleteColor);
    deleteTextField.setBackground(changeBackgroundColor);
    deleteTextField.setFont(deleteFont);
    deleteTextField.setText(ReBu.grbGet(resourceKeys[3]));

    linumLastField.setForeground(linumColor);
    linumLastField.setBackground(linumBackgroundColor);
    linumLastField.setFont(linumFont);
    linumLastField.setText(ReBu.grbGet(resourceKeys[0]));

    fillrSampleField.setForeground(fillrColor);
    fillrSampleField.setBackground(fillrBackgroundColor);
    fillrSampleField.setFont(fillrFont);
    fillrSampleField.setText(ReBu.grbGet(resourceKeys[7]));

    int             matchFontSize = matchFont.getSize();

    // Show MATCH as default category selection:
    categoryList.setSelectedIndex(1);
    // setSelectedIndex above fires CategoryListener only when the selection actually changes. This
    // direct call covers the case where index 1 was already selected and no event fired.
    refreshFontControls();
    // Set last, so on the first call the control events fired above do not rebuild the sample
    // fonts. On later calls the flag is already true, and those events do run applySelectedFonts.
    initialized = true;
  }



  /**
   * Returns the button whose action command ButtonHandler treats as OK.
   */
  public JButton getDefaultButton () {
    return defaultButton;
  }



  /**
   * True only when the default button was pressed since the last showFont.
   */
  public boolean getOKHit () {
    return okHit;
  }



  /**
   * True when Apply was pressed since the last showFont; the default button does not set it.
   */
  public boolean getApplyHit () {
    return applyHit;
  }



  /**
   * Returns the committed match font, which changes only on Apply or the default button, not while
   * edits are merely shown in the samples.
   */
  public Font getMatchFont () {
    return matchFont;
  }



  public Font getInsertFont () {
    return insertFont;
  }



  public Font getDeleteFont () {
    return deleteFont;
  }



  public Font getLinumFont () {
    return linumFont;
  }



  public Font getFillrFont () {
    return fillrFont;
  }



  /**
   * Like every color setter here, this only stores the value; the samples pick it up on the next
   * showFont call.
   */
  public void setMatchColor (Color color) {
    matchColor = color;
  }



  public void setMatchBackgroundColor (Color color) {
    matchBackgroundColor = color;
  }



  public void setInsertColor (Color color) {
    insertColor = color;
  }



  public void setInsertBackgroundColor (Color color) {
    insertBackgroundColor = color;
  }



  public void setDeleteColor (Color color) {
    deleteColor = color;
  }



  public void setDeleteBackgroundColor (Color color) {
    deleteBackgroundColor = color;
  }



  public void setChangeBackgroundColor (Color color) {
    changeBackgroundColor = color;
  }



  public void setSelectColor (Color color) {
    selectColor = color;
  }



  public void setSelectBackgroundColor (Color color) {
    selectBackgroundColor = color;
  }



  public void setLinumColor (Color color) {
    linumColor = color;
  }



  public void setLinumBackgroundColor (Color color) {
    linumBackgroundColor = color;
  }



  public void setFillrColor (Color color) {
    fillrColor = color;
  }



  public void setFillrBackgroundColor (Color color) {
    fillrBackgroundColor = color;
  }



  /**
   * Like the other font setters, this only stores the value. The samples pick it up on the next
   * showFont, and Apply or the default button overwrites it from the samples.
   */
  public void setMatchFont (Font font) {
    matchFont = font;
  }



  public void setInsertFont (Font font) {
    insertFont = font;
  }



  public void setDeleteFont (Font font) {
    deleteFont = font;
  }



  public void setLinumFont (Font font) {
    linumFont = font;
  }



  public void setFillrFont (Font font) {
    fillrFont = font;
  }

  /**
   * Builds one font from the family list, size combo and style boxes, and sets it on each selected
   * category. It then resizes every category to the chosen size while keeping each category's own
   * family and style. Example: with match at Serif bold 12 and insert selected, choosing
   * Monospaced plain 14 gives insert Monospaced plain 14 and turns match into Serif bold 14.
   */
  private void applySelectedFonts () {
    final boolean    chime = (ReBu.flag != 0);

    // Events fired while the panel is built and during the first showFont are dropped here.
    if (!initialized)
    return;

    int [] selectedIndices = categoryList.getSelectedIndices();
    // Entry 0 is the all-categories item, so it is replaced by 1 to 5 and one choice updates every
    // category. Only the first selected index is tested, so 0 chosen together with other entries
    // still expands to all five.
    if (selectedIndices.length > 0 && selectedIndices [0] == 0) {
      selectedIndices = new int [5];
      selectedIndices [0] = 1;
      selectedIndices [1] = 2;
      selectedIndices [2] = 3;
      selectedIndices [3] = 4;
      selectedIndices [4] = 5;
    }

    int startSelectedIndex = 0;

    // With several categories selected, each pass applies the same family and style, and the
    // resizing step below repeats once per category.
    for (int i = startSelectedIndex; i < selectedIndices.length; i++) {
      int             selectedIndex = selectedIndices [i];

      String fontName = (String) familyList.getSelectedValue();
      int fontNameIndex = familyList.getSelectedIndex();
      String fontSize = (String) sizeCombo.getSelectedItem();

      // ITALIC (2) and BOLD (1) are separate single bits, so adding them works like OR: both boxes
      // checked give 3.
      int             fontTypeFlag = 0;
      if (italicBox.isSelected()) {
      fontTypeFlag += Font.ITALIC;
      }
      if (boldBox.isSelected()) {
        fontTypeFlag += Font.BOLD;
      }

      Font newFont = new Font(fontName, fontTypeFlag, Integer.parseInt(fontSize));

      if (selectedIndex == 1) {
        matchSampleField.setFont(newFont);
        matchTextField.setFont(newFont);
       }
      if (selectedIndex == 2) {
        insertSampleField.setFont(newFont);
        insertTextField.setFont(newFont);
       }
      if (selectedIndex == 3) {
        deleteSampleField.setFont(newFont);
        deleteTextField.setFont(newFont);
       }
      // All nine line-number fields share one font, which refreshFontControls and ButtonHandler
      // read back from linumTopLeftField.
      if (selectedIndex == 4) {
        linumTopLeftField.setFont(newFont);
        linumBottomRightField.setFont(newFont);
        linumLowLeftField.setFont(newFont);
        linumBottomLeftField.setFont(newFont);
        linumLowRightField.setFont(newFont);
        linumTopRightField.setFont(newFont);
        linumMidRightField.setFont(newFont);
        linumMidLeftField.setFont(newFont);
        linumLastField.setFont(newFont);
       }
      if (selectedIndex == 5) {
        fillrSampleField.setFont(newFont);
       }

      // Each category keeps its own name and style but takes this size, so after any change all
      // five categories share one point size.
      int             size = Integer.parseInt(fontSize);
      Font            currentFont = matchSampleField.getFont();
      String          currentFontName = currentFont.getName();
      int             currentFontType = currentFont.getStyle();
      Font            selectedMatchFont = new Font(currentFontName, currentFontType, size);
      matchSampleField.setFont(selectedMatchFont);
      // Each sample's text is set again along with its new font.
      matchSampleField.setText(ReBu.grbGet(resourceKeys[5]));
      matchTextField.setFont(selectedMatchFont);
      matchTextField.setText(ReBu.grbGet(resourceKeys[8]));

      currentFont = insertSampleField.getFont();
      currentFontName = currentFont.getName();
      currentFontType = currentFont.getStyle();
      Font            selectedInsertFont = new Font(currentFontName, currentFontType, size);
      insertSampleField.setFont(selectedInsertFont);
      insertSampleField.setText(ReBu.grbGet(resourceKeys[4]));
      insertTextField.setFont(selectedInsertFont);
      insertTextField.setText(ReBu.grbGet(resourceKeys[3]));

      currentFont = deleteSampleField.getFont();
      currentFontName = currentFont.getName();
      currentFontType = currentFont.getStyle();
      Font            selectedDeleteFont = new Font(currentFontName, currentFontType, size);
      deleteSampleField.setFont(selectedDeleteFont);
      deleteSampleField.setText(ReBu.grbGet(resourceKeys[10]));
      deleteTextField.setFont(selectedDeleteFont);
      deleteTextField.setText(ReBu.grbGet(resourceKeys[3]));

      currentFont = linumTopLeftField.getFont();
      currentFontName = currentFont.getName();
      currentFontType = currentFont.getStyle();
      Font            selectedLinumFont = new Font(currentFontName, currentFontType, size);
      linumTopLeftField.setFont(selectedLinumFont);
      linumTopLeftField.setText(ReBu.grbGet(resourceKeys[1]));
      linumTopRightField.setFont(selectedLinumFont);
      linumTopRightField.setText(ReBu.grbGet(resourceKeys[1]));
      linumMidLeftField.setFont(selectedLinumFont);
      linumMidLeftField.setText(ReBu.grbGet(resourceKeys[2]));
      linumMidRightField.setFont(selectedLinumFont);
      linumMidRightField.setText(ReBu.grbGet(resourceKeys[6]));
      linumLowLeftField.setFont(selectedLinumFont);
      linumLowLeftField.setText(ReBu.grbGet(resourceKeys[2]));
      linumLowRightField.setFont(selectedLinumFont);
      linumLowRightField.setText(ReBu.grbGet(resourceKeys[9]));
      linumBottomRightField.setFont(selectedLinumFont);
      linumBottomRightField.setText(ReBu.grbGet(resourceKeys[6]));
      linumBottomLeftField.setFont(selectedLinumFont);
      linumBottomLeftField.setText(ReBu.grbGet(resourceKeys[9]));
      linumLastField.setFont(selectedLinumFont);
      linumLastField.setText(ReBu.grbGet(resourceKeys[0]));

      currentFont = fillrSampleField.getFont();
      currentFontName = currentFont.getName();
      currentFontType = currentFont.getStyle();
      Font            selectedFillrFont = new Font(currentFontName, currentFontType, size);
      fillrSampleField.setFont(selectedFillrFont);
      fillrSampleField.setText(ReBu.grbGet(resourceKeys[7]));
      // The blank filler fields take the filler font here.
      fillrBlankField.setFont(selectedFillrFont);
      fillrBlankField.setText(ReBu.grbGet(" "));
      fillrBlankAltField.setFont(selectedFillrFont);
      fillrBlankAltField.setText(ReBu.grbGet(" "));
      if (chime)
      break;

    }

    // invalidate followed by validate lays the panel out again, so the fields resize to the new
    // font metrics.
    invalidate();
    validate();
  }



    /**
     * Linear search that returns the first index whose entry equals s, or -1 when none does. s
     * must be non-null because equals is called on it; null entries in the list simply never
     * match.
     */
    private int indexOfString (String[] list, String s) {
        final boolean chime = (ReBu.flag != 0);

        for (int i = 0; i < list.length; i++) {
            if (s.equals(list[i])) {
                return i;
            }
            if (chime)
            break;
        }
        return -1;
    }



  /**
   * The same search over combo items. Calling equals on the String means only String items with
   * the same text match: "12" finds the item "12" but not an Integer 12.
   */
  private int indexOfItem (JComboBox combo, String s) {
    final boolean    chime = (ReBu.flag != 0);

    for (int i = 0; i < combo.getItemCount(); i++) {
      if (s.equals(combo.getItemAt(i))) {
        return i;
      }
      if (chime)
      break;
    }
    return -1;
  }





  /**
   * Routes presses of the three buttons by comparing the action command with entries of
   * resourceKeys; a command that matches none of them does nothing.
   */
  private class ButtonHandler implements ActionListener {

    @Override
    public void actionPerformed (ActionEvent e) {

      String command = e.getActionCommand();

      // Apply and OK both keep the fonts shown in the sample fields:
      if (command.equals(resourceKeys[23]) || command.equals(resourceKeys[12])) {
        // The samples are the source of the committed fonts. Copying them before applyChanges
        // means any getter read during applyChanges already returns the edited fonts.
        // linumTopLeftField stands for all nine line-number fields.
        matchFont = matchSampleField.getFont();
        insertFont = insertSampleField.getFont();
        deleteFont = deleteSampleField.getFont();
        linumFont = linumTopLeftField.getFont();
        fillrFont = fillrSampleField.getFont();
      }

      if (command.equals(resourceKeys[23])) {
        applyHit = true;
        dialog.applyChanges();
      }

      if (command.equals(resourceKeys[12])) {
        // When default appearance mode is 1, the comparison component resets its body defaults and
        // its diff text field before the dialog applies changes.
        if (comp.getUseDefaultAppearance() == 1) {
          comp.resetBodyDefaults();
          comp.setDiffBufferTextField(true);
        }

        // These dialog flags are set before applyChanges runs and before the dialog is hidden.
        dialog.setAppearanceValuesAvailable(true);
        dialog.setFlagToUpdateDiffBufferOnClose(true);
        // Set before the dialog hides, so a caller reading getOKHit once the dialog is no longer
        // visible sees true.
        okHit = true;

        dialog.applyChanges();
        dialog.setVisible(false);
      }

      // Cancel only hides the dialog. The font fields keep their committed values, and any
      // uncommitted sample fonts are replaced on the next showFont.
      if (command.equals(resourceKeys[11])) {
        dialog.setVisible(false);
      }
    }
  }





  /**
   * Reloads the controls on every category selection event, including those fired while a
   * selection is still adjusting.
   */
  private class CategoryListener implements ListSelectionListener {
    @Override
    public void valueChanged (ListSelectionEvent e) {
      refreshFontControls();
    }
  }





  /**
   * Runs on every family selection event, adjusting ones included, so dragging across the list
   * applies each family in turn.
   */
  private class FamilyListListener implements ListSelectionListener {

    @Override
    public void valueChanged (ListSelectionEvent e) {
      applySelectedFonts();
    }
  }





  /**
   * Shared by the size combo and both style boxes; any change to them rebuilds the sample fonts
   * through applySelectedFonts.
   */
  private class ItemChangeHandler implements ItemListener {
    @Override
    public void itemStateChanged (ItemEvent e) {
      applySelectedFonts();
    }
  }
}
