/*
 * Builds a Swing panel that edits five text fonts, shows a preview of them, and hands the chosen
 * fonts back to its caller. A caller stores colors and fonts through the setters, then calls
 * showFont, which paints every preview field and copies the first real category's font into the
 * family list, size box and style boxes. Picking a category re-syncs the controls from the preview
 * fields. Changing family, size, bold or italic runs applyFontEdits, which rebuilds the preview
 * fonts. OK and Apply copy the preview fonts into the font fields and raise flags that the caller
 * reads.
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

public class FontPanel extends JPanel
{
  /**
   * Fonts the caller stores and reads back. showFont reads them into the previews, and the OK or
   * Apply buttons overwrite them from the previews.
   */
  private Font matchFont;
  private Font insertFont;
  private Font deleteFont;
  private Font linumFont;
  private Font fillrFont;
  /**
   * Colors are only ever set from outside and copied onto the preview fields. Nothing in this
   * panel changes them, so a new color shows only after the next showFont.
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
   * List index 0 stands for every category at once. Indices 1 to 5 map to match, insert, delete,
   * linum and fillr, in that order, in both syncControlsToFont and applyFontEdits.
   */
  private JList categoryList;
  private JList fontList;
  private JScrollPane fontScrollPane;
  private JComboBox sizeCombo;
  private JCheckBox italicCheckBox;
  private JCheckBox boldCheckBox;
  /**
   * The preview grid has nine linum fields beside the text samples. For each category, one field
   * is read back as that category's font: matchSample, insertSample, deleteSample, linumSample1
   * and fillrSample.
   */
  private JTextField linumSample1;
  private JTextField matchSample;
  private JTextField linumSample2;
  private JTextField insertSample;
  private JTextField linumSample3;
  private JTextField blankSample1;
  private JTextField linumSample4;
  private JTextField deleteSample;
  private JTextField linumSample5;
  private JTextField blankSample2;
  private JTextField linumSample6;
  private JTextField selectSample;
  private JTextField linumSample7;
  private JTextField insertSample2;
  private JTextField linumSample8;
  private JTextField deleteSample2;
  private JTextField linumSample9;
  private JTextField fillrSample;


  /**
   * Built from labelTexts in this order, so its position decides which category each list index
   * means. Index 0 is treated as all categories, and 1 to 5 as single ones. The static labelTexts
   * table is filled before this instance initializer runs.
   */
  private String [] categoryLabels
      = { ReBu.grbGet (labelTexts [14]),
          ReBu.grbGet (labelTexts [15]),
          ReBu.grbGet (labelTexts [12]),
          ReBu.grbGet (labelTexts [11]),
          ReBu.grbGet (labelTexts [13]),
          ReBu.grbGet (labelTexts [16]) };

  /**
   * Filled in buildLayout from the local graphics environment. It backs fontList, so a list index
   * and an index here refer to the same family.
   */
  private String [] familyNames;

  /**
   * False until showFont has synced the controls. While it is false, applyFontEdits returns at
   * once, so control events fired during setup do not rewrite the previews.
   */
  boolean initialized = false;

  private JButton defaultButton;
  private JPanel contentPanel = this;

  private Frame ownerFrame;
  /**
   * The dialog whose setButtonStates and showFont the default button calls back into, passing
   * dalsalioComp.
   */
  private TabdStylDialog styleDialog;
  private DalsalioComp dalsalioComp;

  /**
   * Set by the OK and Apply buttons and cleared only by showFont. A flag stays true across later
   * clicks until the next showFont.
   */
  private boolean okHit;
  private boolean applyHit;


  private void syncControlsToFont ()
  {
    // Any selection outside 1 to 5 falls back to category 1. That covers index 0 (all categories)
    // and -1 (nothing selected), so the controls then show the match font.
    int sel = categoryList.getSelectedIndex ();

    if( sel < 1 || sel > 5 )
      sel = 1;

    Font fnt = null;

    if( sel == 1 )
      fnt = matchSample.getFont ();

    if( sel == 2 )
      fnt = insertSample.getFont ();

    if( sel == 3 )
      fnt = deleteSample.getFont ();

    if( sel == 4 )
      fnt = linumSample1.getFont ();

    if( sel == 5 )
      fnt = fillrSample.getFont ();

    // Matches the font's name against the family names. For example, a preview font named after a
    // listed family selects that row and scrolls to it. A name not in the list selects the first
    // family instead.
    String fntName = fnt.getName ();
    int ix = indexOfString( familyNames, fntName );

    if( ix >= 0 )
      fontList.setSelectedValue (fntName, true);
    else
      fontList.setSelectedIndex( 0 );

    int fontSize = fnt.getSize ();
    // Sizes are looked up as text, for example size 14 becomes "14". A size with no matching combo
    // entry selects index 0.
    int fontSizeIndex = indexOfItem( sizeCombo, String.valueOf (fontSize) );

    if ( fontSizeIndex >= 0 )
      sizeCombo.setSelectedIndex( fontSizeIndex );
    else
      sizeCombo.setSelectedIndex( 0 );

    int fontStyle = fnt.getStyle ();

    // Each checkbox mirrors one bit of the style mask. BOLD is 1 and ITALIC is 2, so a style of 3
    // ticks both boxes. Each setSelected call, like the list and combo changes above, can fire the
    // listeners that buildLayout registered.
    if ( ( fontStyle & Font.BOLD ) != 0 )
      boldCheckBox.setSelected( true );
    else
      boldCheckBox.setSelected( false );


    if ( ( fontStyle & Font.ITALIC ) != 0 )
      italicCheckBox.setSelected( true );
    else
      italicCheckBox.setSelected( false );

  }   // syncControlsToFont


  @Override
  public Dimension getPreferredSize ()
  {
    // The height scales with the panel font's line height while the width stays fixed. For a line
    // height of 16, this gives 600 by 18 times 16 plus 40, which is 600 by 328.
    FontMetrics fm = getFontMetrics (getFont ());
    int cw = 580;
    int ch = 18 * fm.getHeight ();
    Dimension d = new Dimension (cw + 20, ch + 40);
    return d;
  }


  /**
   * Runs from the constructor before any setter can run, so every color and font field passed to a
   * preview here is still null. showFont applies the real values later.
   * GridBagLayout.setConstraints stores a copy of gbc, which is why one constraints object can be
   * changed and reused for each component.
   */
  private void buildLayout () 
  { 
     GridBagLayout gbag = new GridBagLayout ();
     setLayout (gbag);
     GridBagConstraints gbc = new GridBagConstraints ();
     // The button row sits at grid row 14, below the sample panel, which covers rows 11 to 13.
     int y = 14;

     gbc.gridx = 0;
     gbc.gridy = y;
     gbc.gridwidth = 4;
     gbc.gridheight = 1;
     gbc.weightx = 1.0;
     gbc.weighty = 0;
     gbc.anchor = GridBagConstraints.SOUTH;
     gbc.fill = GridBagConstraints.BOTH;

     JPanel buttonPanel = new JPanel ();
     ButtonActionHandler buttonHandler = new ButtonActionHandler ();

     defaultButton = new JButton (ReBu.grbGet (labelTexts [21]));
     defaultButton.addActionListener (buttonHandler);
     defaultButton.setActionCommand (labelTexts [24]);
     buttonPanel.add (defaultButton);

     JButton okButton = new JButton (ReBu.grbGet (labelTexts [18]));
     okButton.addActionListener (buttonHandler);
     okButton.setActionCommand (labelTexts [17]);
     buttonPanel.add (okButton);
     // The constraints go on the button panel, not the buttons. That is why applyButton can still
     // be added to that panel after it has been placed.
     gbag.setConstraints (buttonPanel, gbc);
     add (buttonPanel);

     JButton applyButton = new JButton (ReBu.grbGet (labelTexts [27]));
     applyButton.addActionListener (buttonHandler);
     applyButton.setActionCommand (labelTexts [25]);
     buttonPanel.add (applyButton);

     gbc.gridx = 0;
     gbc.gridy = 0;
     gbc.fill = GridBagConstraints.BOTH;
     gbc.anchor = GridBagConstraints.NORTHWEST;
     gbc.weightx = 0.3;
     gbc.weighty = 1;
     gbc.gridwidth = 1;
     // The category list covers rows 0 to 9 of column 0. The family list covers rows 0 to 6 of
     // column 1. The size, italic and bold controls fill the top three rows of columns 2 and 3.
     gbc.gridheight = 10;

     categoryList = new JList (categoryLabels);
     gbag.setConstraints (categoryList, gbc);
     add (categoryList);

     CategoryListHandler categoryListHandler = new CategoryListHandler ();
     categoryList.addListSelectionListener (categoryListHandler);

     gbc.fill = GridBagConstraints.BOTH;
     gbc.anchor = GridBagConstraints.NORTHWEST;
     gbc.gridx = 1;
     gbc.gridy = 0;
     gbc.weightx = 1;
     gbc.weighty = 1;
     gbc.gridwidth = 1;
     gbc.gridheight = 7;

     Properties props = new Properties (System.getProperties ());
     props.getProperty (labelTexts [33]);

     GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment ();
     familyNames = ge.getAvailableFontFamilyNames ();

     // The list shows the same array that syncControlsToFont searches, so setSelectedValue there
     // finds the same entries.
     fontList = new JList (familyNames);

     fontList.setVisibleRowCount (7);
     fontScrollPane = new JScrollPane (fontList);
     gbag.setConstraints (fontScrollPane, gbc);
     add (fontScrollPane);

     gbc.anchor = GridBagConstraints.NORTHEAST;
     gbc.weighty = 0;
     gbc.weightx = 0.3;
     gbc.gridx = 2;
     gbc.gridy = 0;
     gbc.gridheight = 1;

     JLabel sizeLabel = new JLabel (ReBu.grbGet (labelTexts [19]));
     gbag.setConstraints (sizeLabel, gbc);
     add (sizeLabel);

     sizeCombo = new JComboBox ();
     // Size entries are strings. syncControlsToFont compares them to a font size turned into text,
     // and applyFontEdits parses the selected entry back with Integer.parseInt.
     sizeCombo.addItem (""); 
     sizeCombo.addItem (""); 
     sizeCombo.addItem (labelTexts [22]); 
     sizeCombo.addItem (labelTexts [31]); 
     sizeCombo.addItem (labelTexts [29]); 
     sizeCombo.addItem (labelTexts [20]); 
     sizeCombo.addItem (labelTexts [30]); 
     sizeCombo.addItem (labelTexts [28]); 
     sizeCombo.addItem (labelTexts [32]); 

     gbc.weighty = 0;
     gbc.weightx = 0.2;
     gbc.gridx = 3;
     gbc.gridy = 0;
     gbc.anchor = GridBagConstraints.NORTHWEST;
     gbc.gridwidth = 1;
     gbc.gridheight = 1;

     gbag.setConstraints (sizeCombo, gbc);
     add (sizeCombo);

     italicCheckBox = new JCheckBox (ReBu.grbGet (labelTexts [26]));
     gbc.gridx = 2;
     gbc.gridy = 1;
     gbc.anchor = GridBagConstraints.NORTHWEST;
     gbag.setConstraints (italicCheckBox, gbc);
     add (italicCheckBox);

     boldCheckBox = new JCheckBox (ReBu.grbGet (labelTexts [23]));
     gbc.gridx = 2;
     gbc.gridy = 2;
     gbc.anchor = GridBagConstraints.NORTHWEST;
     gbag.setConstraints (boldCheckBox, gbc);
     add (boldCheckBox);

     JPanel sampleTextPanel = new JPanel ();
     // The sample panel shares the same GridBagLayout object as this panel. Constraints for its
     // children are recorded in that object and keyed by component.
     sampleTextPanel.setLayout (gbag);

     // The sample grid has five rows. Rows 0 to 3 each pair a narrow linum field (weight 0.05)
     // with a wide sample (weight 0.42) in columns 0–1 and 2–3. Row 4 has linumSample9 and
     // fillrSample.
     linumSample1 = new JTextField (
            ReBu.grbGet (labelTexts [7]), 5);
     linumSample1.setForeground (linumColor);
     linumSample1.setBackground (linumBackgroundColor);
     linumSample1.setFont (linumFont);

     gbc.gridx = 0;
     gbc.gridy = 0;
     gbc.weighty = 1;
     gbc.weightx = 0.05;
     gbc.gridwidth = 1;
     gbc.gridheight = 1;
     gbc.anchor = GridBagConstraints.NORTHWEST;
     gbc.fill = GridBagConstraints.BOTH;
     gbag.setConstraints ( linumSample1, gbc );
     sampleTextPanel.add ( linumSample1 );

     matchSample = new JTextField (
             ReBu.grbGet (labelTexts [9]), 34);
     matchSample.setForeground (matchColor);
     matchSample.setBackground (matchBackgroundColor);
     matchSample.setFont (matchFont);

     gbc.gridx = 1;
     gbc.gridy = 0;
     gbc.weighty = 1;
     gbc.weightx = 0.42;
     gbc.gridwidth = 1;
     gbc.gridheight = 1;
     gbc.anchor = GridBagConstraints.NORTHWEST;
     gbc.fill = GridBagConstraints.BOTH;
     gbag.setConstraints ( matchSample, gbc );
     sampleTextPanel.add ( matchSample );

     linumSample8 = new JTextField (
            ReBu.grbGet (labelTexts [6]), 5);
     linumSample8.setForeground (linumColor);
     linumSample8.setBackground (linumBackgroundColor);
     linumSample8.setFont (linumFont);

     gbc.gridx = 0;
     gbc.gridy = 1;
     gbc.weighty = 1;
     gbc.weightx = 0.05;
     gbc.gridwidth = 1;
     gbc.gridheight = 1;
     gbc.anchor = GridBagConstraints.NORTHWEST;
     gbc.fill = GridBagConstraints.BOTH;
     gbag.setConstraints ( linumSample8, gbc );
     sampleTextPanel.add ( linumSample8 );

     // deleteSample2 and insertSample2 use changeBackgroundColor rather than their own category's
     // background. They take the delete and insert fonts respectively.
     deleteSample2 = new JTextField (
             ReBu.grbGet (labelTexts [8]), 34);
     deleteSample2.setForeground (deleteColor);
     deleteSample2.setBackground (changeBackgroundColor);
     deleteSample2.setFont (deleteFont);

     gbc.gridx = 1;
     gbc.gridy = 1;
     gbc.weighty = 1;
     gbc.weightx = 0.42;
     gbc.gridwidth = 1;
     gbc.gridheight = 1;
     gbc.anchor = GridBagConstraints.NORTHWEST;
     gbc.fill = GridBagConstraints.BOTH;
     gbag.setConstraints ( deleteSample2, gbc );
     sampleTextPanel.add ( deleteSample2 );

     linumSample3 = new JTextField (
            ReBu.grbGet (labelTexts [10]), 5);
     linumSample3.setForeground (linumColor);
     linumSample3.setBackground (linumBackgroundColor);
     linumSample3.setFont (linumFont);

     gbc.gridx = 0;
     gbc.gridy = 3;
     gbc.weighty = 1;
     gbc.weightx = 0.05;
     gbc.gridwidth = 1;
     gbc.gridheight = 1;
     gbc.anchor = GridBagConstraints.NORTHWEST;
     gbc.fill = GridBagConstraints.BOTH;
     gbag.setConstraints ( linumSample3, gbc );
     sampleTextPanel.add ( linumSample3 );

     // The blank fields take fillr colors, but here they take deleteFont. showFont gives them
     // insertFont, and applyFontEdits gives them the fillr font's name and style.
     blankSample1 = new JTextField ( " " );
     blankSample1.setForeground (fillrColor);
     blankSample1.setBackground (fillrBackgroundColor);
     blankSample1.setFont (deleteFont);

     gbc.gridx = 1;
     gbc.gridy = 3;
     gbc.weighty = 1;
     gbc.weightx = 0.42;
     gbc.gridwidth = 1;
     gbc.gridheight = 1;
     gbc.anchor = GridBagConstraints.NORTHWEST;
     gbc.fill = GridBagConstraints.BOTH;
     gbag.setConstraints ( blankSample1, gbc );
     sampleTextPanel.add ( blankSample1 );

     linumSample2 = new JTextField (
            ReBu.grbGet (labelTexts [3]), 5);
     linumSample2.setForeground (linumColor);
     linumSample2.setBackground (linumBackgroundColor);
     linumSample2.setFont (linumFont);

     gbc.gridx = 2;
     gbc.gridy = 3;
     gbc.weighty = 1;
     gbc.weightx = 0.05;
     gbc.gridwidth = 1;
     gbc.gridheight = 1;
     gbc.anchor = GridBagConstraints.NORTHWEST;
     gbc.fill = GridBagConstraints.BOTH;
     gbag.setConstraints ( linumSample2, gbc );
     sampleTextPanel.add ( linumSample2 );

     insertSample = new JTextField (
             ReBu.grbGet (labelTexts [0]), 34);
     insertSample.setForeground (insertColor);
     insertSample.setBackground (insertBackgroundColor);
     insertSample.setFont (insertFont);

     gbc.gridx = 3;
     gbc.gridy = 3;
     gbc.weighty = 1;
     gbc.weightx = 0.42;
     gbc.gridwidth = 1;
     gbc.gridheight = 1;
     gbc.anchor = GridBagConstraints.NORTHWEST;
     gbc.fill = GridBagConstraints.BOTH;
     gbag.setConstraints ( insertSample, gbc );
     sampleTextPanel.add ( insertSample );

     linumSample4 = new JTextField (
            ReBu.grbGet (labelTexts [6]), 5);
     linumSample4.setForeground (linumColor);
     linumSample4.setBackground (linumBackgroundColor);
     linumSample4.setFont (linumFont);

     gbc.gridx = 0;
     gbc.gridy = 2;
     gbc.weighty = 1;
     gbc.weightx = 0.05;
     gbc.gridwidth = 1;
     gbc.gridheight = 1;
     gbc.anchor = GridBagConstraints.NORTHWEST;
     gbc.fill = GridBagConstraints.BOTH;
     gbag.setConstraints ( linumSample4, gbc );
     sampleTextPanel.add ( linumSample4 );

     deleteSample = new JTextField (
             ReBu.grbGet (labelTexts [5]), 34);
     deleteSample.setForeground (deleteColor);
     deleteSample.setBackground (deleteBackgroundColor);
     deleteSample.setFont (deleteFont);

     gbc.gridx = 1;
     gbc.gridy = 2;
     gbc.weighty = 1;
     gbc.weightx = 0.42;
     gbc.gridwidth = 1;
     gbc.gridheight = 1;
     gbc.anchor = GridBagConstraints.NORTHWEST;
     gbc.fill = GridBagConstraints.BOTH;
     gbag.setConstraints ( deleteSample, gbc );
     sampleTextPanel.add ( deleteSample );

     linumSample5 = new JTextField (
            ReBu.grbGet (labelTexts [10]), 5);
     linumSample5.setForeground (linumColor);
     linumSample5.setBackground (linumBackgroundColor);
     linumSample5.setFont (linumFont);

     gbc.gridx = 2;
     gbc.gridy = 2;
     gbc.weighty = 1;
     gbc.weightx = 0.05;
     gbc.gridwidth = 1;
     gbc.gridheight = 1;
     gbc.anchor = GridBagConstraints.NORTHWEST;
     gbc.fill = GridBagConstraints.BOTH;
     gbag.setConstraints ( linumSample5, gbc );
     sampleTextPanel.add ( linumSample5 );

     blankSample2 = new JTextField ( " " );
     blankSample2.setForeground (fillrColor);
     blankSample2.setBackground (fillrBackgroundColor);
     blankSample2.setFont (deleteFont);

     gbc.gridx = 3;
     gbc.gridy = 2;
     gbc.weighty = 1;
     gbc.weightx = 0.42;
     gbc.gridwidth = 1;
     gbc.gridheight = 1;
     gbc.anchor = GridBagConstraints.NORTHWEST;
     gbc.fill = GridBagConstraints.BOTH;
     gbag.setConstraints ( blankSample2, gbc );
     sampleTextPanel.add ( blankSample2 );

     linumSample6 = new JTextField (
            ReBu.grbGet (labelTexts [7]), 5);
     linumSample6.setForeground (linumColor);
     linumSample6.setBackground (linumBackgroundColor);
     linumSample6.setFont (linumFont);

     gbc.gridx = 2;
     gbc.gridy = 0;
     gbc.weighty = 1;
     gbc.weightx = 0.05;
     gbc.gridwidth = 1;
     gbc.gridheight = 1;
     gbc.anchor = GridBagConstraints.NORTHWEST;
     gbc.fill = GridBagConstraints.BOTH;
     gbag.setConstraints ( linumSample6, gbc );
     sampleTextPanel.add ( linumSample6 );

     selectSample = new JTextField (
             ReBu.grbGet (labelTexts [4]), 34);
     selectSample.setForeground (selectColor);
     selectSample.setBackground (selectBackgroundColor);
     // selectSample has no category of its own. It always follows the match font, here, in
     // showFont and in applyFontEdits.
     selectSample.setFont (matchFont);

     gbc.gridx = 3;
     gbc.gridy = 0;
     gbc.weighty = 1;
     gbc.weightx = 0.42;
     gbc.gridwidth = 1;
     gbc.gridheight = 1;
     gbc.anchor = GridBagConstraints.NORTHWEST;
     gbc.fill = GridBagConstraints.BOTH;
     gbag.setConstraints ( selectSample, gbc );
     sampleTextPanel.add ( selectSample );

     linumSample7 = new JTextField (
            ReBu.grbGet (labelTexts [3]), 5);
     linumSample7.setForeground (linumColor);
     linumSample7.setBackground (linumBackgroundColor);
     linumSample7.setFont (linumFont);

     gbc.gridx = 2;
     gbc.gridy = 1;
     gbc.weighty = 1;
     gbc.weightx = 0.05;
     gbc.gridwidth = 1;
     gbc.gridheight = 1;
     gbc.anchor = GridBagConstraints.NORTHWEST;
     gbc.fill = GridBagConstraints.BOTH;
     gbag.setConstraints ( linumSample7, gbc );
     sampleTextPanel.add ( linumSample7 );

     insertSample2 = new JTextField (
             ReBu.grbGet (labelTexts [8]), 34);
     insertSample2.setForeground (insertColor);
     insertSample2.setBackground (changeBackgroundColor);
     insertSample2.setFont (insertFont);

     gbc.gridx = 3;
     gbc.gridy = 1;
     gbc.weighty = 1;
     gbc.weightx = 0.42;
     gbc.gridwidth = 1;
     gbc.gridheight = 1;
     gbc.anchor = GridBagConstraints.NORTHWEST;
     gbc.fill = GridBagConstraints.BOTH;
     gbag.setConstraints ( insertSample2, gbc );
     sampleTextPanel.add ( insertSample2 );

     linumSample9 = new JTextField (
            ReBu.grbGet (labelTexts [1]), 5);
     linumSample9.setForeground (linumColor);
     linumSample9.setBackground (linumBackgroundColor);
     linumSample9.setFont (linumFont);

     gbc.gridx = 0;
     gbc.gridy = 4;
     gbc.weighty = 1;
     gbc.weightx = 0.05;
     gbc.gridwidth = 1;
     gbc.gridheight = 1;
     gbc.anchor = GridBagConstraints.NORTHWEST;
     gbc.fill = GridBagConstraints.BOTH;
     gbag.setConstraints ( linumSample9, gbc );
     sampleTextPanel.add ( linumSample9 );


     fillrSample = new JTextField (
             ReBu.grbGet (labelTexts [2]), 34);
     fillrSample.setForeground (fillrColor);
     fillrSample.setBackground (fillrBackgroundColor);
     fillrSample.setFont (fillrFont);

     gbc.gridx = 1;
     gbc.gridy = 4;
     gbc.weighty = 1;
     // Spanning columns 1 to 3, its weight equals the sum of the three cells it covers: 0.42 plus
     // 0.05 plus 0.42 gives 0.89.
     gbc.weightx = 0.89;
     gbc.gridwidth = 3;
     gbc.gridheight = 1;
     gbc.anchor = GridBagConstraints.NORTHWEST;
     gbc.fill = GridBagConstraints.BOTH;
     gbag.setConstraints ( fillrSample, gbc );
     sampleTextPanel.add ( fillrSample );


     gbc.gridx = 0;
     gbc.gridy = 11;
     gbc.weighty = 1;
     gbc.weightx = 1;
     gbc.gridwidth = 4;
     gbc.gridheight = 3;
     gbc.anchor = GridBagConstraints.NORTHWEST;
     gbc.fill = GridBagConstraints.BOTH;
     gbag.setConstraints ( sampleTextPanel, gbc );
     add ( sampleTextPanel );


     // The edit listeners are added only after every control exists, because applyFontEdits reads
     // all of them.
     FamilyListHandler familyListHandler = new FamilyListHandler ();
     fontList.addListSelectionListener (familyListHandler);
     OptionItemHandler optionItemHandler = new OptionItemHandler ();
     sizeCombo.addItemListener (optionItemHandler);
     italicCheckBox.addItemListener (optionItemHandler);
     boldCheckBox.addItemListener (optionItemHandler);

  }   // buildLayout


  public FontPanel (Frame owner, DalsalioComp dalsalioComp,
         TabdStylDialog styleDialog)
  {
    // ownerFrame is stored but not read anywhere in this class.
    this.ownerFrame = owner;
    this.styleDialog = styleDialog;
    this.dalsalioComp = dalsalioComp;
    buildLayout ();
  }  // constructor


  /**
   * Call after the setters. This method pushes every stored color and font into the previews and
   * resets the OK and Apply flags. It marks the panel initialized only after the controls are
   * synced, so edits from that sync are ignored.
   */
  public void showFont ()
  {
    okHit = false;
    applyHit = false;

    linumSample1.setForeground (linumColor);
    linumSample1.setBackground (linumBackgroundColor);
    linumSample1.setFont (linumFont);
    linumSample1.setText (ReBu.grbGet (labelTexts [7]));

    linumSample2.setForeground (linumColor);
    linumSample2.setBackground (linumBackgroundColor);
    linumSample2.setFont (linumFont);
    linumSample2.setText (ReBu.grbGet (labelTexts [3]));

    linumSample3.setForeground (linumColor);
    linumSample3.setBackground (linumBackgroundColor);
    linumSample3.setFont (linumFont);
    linumSample3.setText (ReBu.grbGet (labelTexts [10]));

    linumSample4.setForeground (linumColor);
    linumSample4.setBackground (linumBackgroundColor);
    linumSample4.setFont (linumFont);
    linumSample4.setText (ReBu.grbGet (labelTexts [6]));

    linumSample5.setForeground (linumColor);
    linumSample5.setBackground (linumBackgroundColor);
    linumSample5.setFont (linumFont);
    linumSample5.setText (ReBu.grbGet (labelTexts [10]));

    linumSample6.setForeground (linumColor);
    linumSample6.setBackground (linumBackgroundColor);
    linumSample6.setFont (linumFont);
    linumSample6.setText (ReBu.grbGet (labelTexts [7]));

    linumSample7.setForeground (linumColor);
    linumSample7.setBackground (linumBackgroundColor);
    linumSample7.setFont (linumFont);
    linumSample7.setText (ReBu.grbGet (labelTexts [3]));

    linumSample8.setForeground (linumColor);
    linumSample8.setBackground (linumBackgroundColor);
    linumSample8.setFont (linumFont);
    linumSample8.setText (ReBu.grbGet (labelTexts [6]));

    matchSample.setForeground (matchColor);
    matchSample.setBackground (matchBackgroundColor);
    matchSample.setFont (matchFont);
    matchSample.setText (ReBu.grbGet (labelTexts [9]));

    insertSample.setForeground (insertColor);
    insertSample.setBackground (insertBackgroundColor);
    insertSample.setFont (insertFont);
    insertSample.setText (ReBu.grbGet (labelTexts [0]));

    blankSample1.setForeground (fillrColor);
    blankSample1.setBackground (fillrBackgroundColor);
    blankSample1.setFont (insertFont);
    blankSample1.setText (" ");
    deleteSample.setForeground (deleteColor);
    deleteSample.setBackground (deleteBackgroundColor);
    deleteSample.setFont (deleteFont);
    deleteSample.setText (ReBu.grbGet (labelTexts [5]));

    blankSample2.setForeground (fillrColor);
    blankSample2.setBackground (fillrBackgroundColor);
    blankSample2.setFont (insertFont);
    blankSample2.setText (" ");
    selectSample.setForeground (selectColor);
    selectSample.setBackground (selectBackgroundColor);
    selectSample.setFont (matchFont);
    selectSample.setText (ReBu.grbGet (labelTexts [4]));

    insertSample2.setForeground (insertColor);
    insertSample2.setBackground (changeBackgroundColor);
    insertSample2.setFont (insertFont);
    insertSample2.setText (ReBu.grbGet (labelTexts [8]));
    deleteSample2.setForeground (deleteColor);
    deleteSample2.setBackground (changeBackgroundColor);
    deleteSample2.setFont (deleteFont);
    deleteSample2.setText (ReBu.grbGet (labelTexts [8]));

    linumSample9.setForeground (linumColor);
    linumSample9.setBackground (linumBackgroundColor);
    linumSample9.setFont (linumFont);
    linumSample9.setText (ReBu.grbGet (labelTexts [1]));
    fillrSample.setForeground (fillrColor);
    fillrSample.setBackground (fillrBackgroundColor);
    fillrSample.setFont (fillrFont);
    fillrSample.setText (ReBu.grbGet (labelTexts [2]));

    matchFont.getSize ();

    // Selecting index 1 fires CategoryListHandler, and syncControlsToFont is then called again
    // directly. Either way, the controls end up showing the match category's font.
    categoryList.setSelectedIndex (1);
    syncControlsToFont ();
    initialized = true;

  }   // showFont



  public JButton getDefaultButton()
  {
    return defaultButton;  
  }


  public boolean getOKHit ()
  { 
    return okHit;  
  }


  public boolean getApplyHit ()
  { 
    return applyHit;  
  }


  public Font getMatchFont ()
  { return matchFont; }


  public Font getInsertFont ()
  { return insertFont; }


  public Font getDeleteFont ()
  { return deleteFont; }


  public Font getLinumFont ()
  { return linumFont; }


  public Font getFillrFont ()
  { return fillrFont; }


  public void setMatchColor (Color color)
  { matchColor = color; }


  public void setMatchBackgroundColor (Color color)
  { matchBackgroundColor = color; }

  
  public void setInsertColor (Color color)
  { insertColor = color; }


  public void setInsertBackgroundColor (Color color)
  { insertBackgroundColor = color; }


  public void setDeleteColor (Color color)
  { deleteColor = color; }


  public void setDeleteBackgroundColor (Color color)
  { deleteBackgroundColor = color; }


  public void setChangeBackgroundColor (Color color)
  { changeBackgroundColor = color; }


  public void setSelectColor (Color color)
  { selectColor = color; }


  public void setSelectBackgroundColor (Color color)
  { selectBackgroundColor = color; }


  public void setLinumColor (Color color)
  { linumColor = color; }


  public void setLinumBackgroundColor (Color color)
  { linumBackgroundColor = color; }


  public void setFillrColor (Color color)
  { fillrColor = color; }


  public void setFillrBackgroundColor (Color color)
  { fillrBackgroundColor = color; }


  public void setMatchFont (Font f)
  { matchFont = f; }


  public void setInsertFont (Font f)
  { insertFont = f; }


  public void setDeleteFont (Font f)
  { deleteFont = f; }


  public void setLinumFont (Font f)
  { linumFont = f; }


  public void setFillrFont (Font f)
  { fillrFont = f; }


  /**
   * Rebuilds preview fonts from the controls. For each selected category, the family, style and
   * size in the controls replace that category's preview fonts. The selected size is then applied
   * to all five categories, each keeping its own family and style.
   */
  private void applyFontEdits ()
  {
    if ( initialized == false )
      return;

    int     i;

    int [] indices = categoryList.getSelectedIndices ();

    // Index 0 at the head of the selection means all categories. It is replaced by the five real
    // indices 1 to 5, so one edit reaches every category.
    if ( indices.length > 0 && indices [0] == 0 )
    {
      indices = new int [5];
      indices [0] = 1;
      indices [1] = 2;
      indices [2] = 3;
      indices [3] = 4;
      indices [4] = 5;
    }

    for ( i = 0; i < indices.length; i++ )
    {
      int sel = indices [i];
      String fn = (String)fontList.getSelectedValue ();
      int index = fontList.getSelectedIndex ();
      String fontSize = (String)sizeCombo.getSelectedItem ();

      int stylei = 0;

      // Style bits are added. ITALIC (2) plus BOLD (1) gives 3, the same mask as BOLD | ITALIC,
      // and neither box ticked gives PLAIN (0).
      if ( italicCheckBox.isSelected () == true )
        stylei += Font.ITALIC;
  
      if ( boldCheckBox.isSelected () == true )
        stylei += Font.BOLD;

      // The combo entry is parsed as a decimal point size. For example, "12" gives 12.
      int fs = Integer.parseInt ( fontSize );
      Font f = new Font ( fn, stylei, fs );

      if ( sel == 1 )
      {
        matchSample.setFont (f);
        selectSample.setFont (f); 
      }

      if ( sel == 2 )
      {
        insertSample.setFont (f);
        insertSample2.setFont (f); 
      }

      if ( sel == 3 )
      {
        deleteSample.setFont (f);
        deleteSample2.setFont (f); 
      }

      // The linum category owns all nine linum fields, so each one gets the new font.
      if ( sel == 4 )
      {
        linumSample1.setFont (f);
        linumSample2.setFont (f); 
        linumSample4.setFont (f); 
        linumSample3.setFont (f); 
        linumSample5.setFont (f); 
        linumSample6.setFont (f); 
        linumSample7.setFont (f); 
        linumSample8.setFont (f); 
        linumSample9.setFont (f); 
      }

      if ( sel == 5 )
        fillrSample.setFont (f); 

      // This block runs for every category regardless of sel. Changing the size for one category
      // resizes all of them. For example, with only category 2 selected and size "12", insert gets
      // the new family and style at 12, and the others keep theirs but become 12. The text is set
      // again after each font change.
      int fsize = Integer.parseInt ( fontSize );
      Font f1 = matchSample.getFont ();
      String fname = f1.getName ();
      int fstyle = f1.getStyle ();
      Font newf = new Font ( fname, fstyle, fsize );
      matchSample.setFont (newf);
      matchSample.setText (ReBu.grbGet (labelTexts [9]));
      selectSample.setFont (newf);
      selectSample.setText (ReBu.grbGet (labelTexts [4]));

      Font f2 = insertSample.getFont ();
      String fname2 = f2.getName ();
      int fstyle2 = f2.getStyle ();
      Font newf2 = new Font ( fname2, fstyle2, fsize );
      insertSample.setFont (newf2);
      insertSample.setText (ReBu.grbGet (labelTexts [0]));
      insertSample2.setFont (newf2);
      insertSample2.setText (ReBu.grbGet (labelTexts [8]));

      Font f3 = deleteSample.getFont ();
      String fname3 = f3.getName ();
      int fstyle3 = f3.getStyle ();
      Font newf3 = new Font ( fname3, fstyle3, fsize );
      deleteSample.setFont (newf3);
      deleteSample.setText (ReBu.grbGet (labelTexts [5]));
      deleteSample2.setFont (newf3);
      deleteSample2.setText (ReBu.grbGet (labelTexts [8]));

      Font f4 = linumSample1.getFont ();
      String fname4 = f4.getName ();
      int fstyle4 = f4.getStyle ();
      Font newf4 = new Font ( fname4, fstyle4, fsize );
      linumSample1.setFont (newf4);
      linumSample1.setText (ReBu.grbGet (labelTexts [7]));
      linumSample6.setFont (newf4);
      linumSample6.setText (ReBu.grbGet (labelTexts [7]));
      linumSample8.setFont (newf4);
      linumSample8.setText (ReBu.grbGet (labelTexts [6]));
      linumSample7.setFont (newf4);
      linumSample7.setText (ReBu.grbGet (labelTexts [3]));
      linumSample4.setFont (newf4);
      linumSample4.setText (ReBu.grbGet (labelTexts [6]));
      linumSample5.setFont (newf4);
      linumSample5.setText (ReBu.grbGet (labelTexts [10]));
      linumSample2.setFont (newf4);
      linumSample2.setText (ReBu.grbGet (labelTexts [3]));
      linumSample3.setFont (newf4);
      linumSample3.setText (ReBu.grbGet (labelTexts [10]));
      linumSample9.setFont (newf4);
      linumSample9.setText (ReBu.grbGet (labelTexts [1]));

      // The two blank fields follow fillrSample's family and style here, so after any edit they
      // match the fillr font.
      Font f5 = fillrSample.getFont ();
      String fname5 = f5.getName ();
      int fstyle5 = f5.getStyle ();
      Font newf5 = new Font ( fname5, fstyle5, fsize );
      fillrSample.setFont (newf5);
      fillrSample.setText (ReBu.grbGet (labelTexts [2]));
      blankSample1.setFont (newf5);
      blankSample1.setText (ReBu.grbGet (" "));
      blankSample2.setFont (newf5);
      blankSample2.setText (ReBu.grbGet (" "));
    }

    // Font changes alter the preferred sizes of the preview fields. Invalidating and then
    // validating lays the panel out again so the grid fits them.
    invalidate ();
    validate ();

  }  // applyFontEdits

  private class ButtonActionHandler implements ActionListener
  {
    public void actionPerformed (ActionEvent event)
    {
      // Commands are matched by reference against the same labelTexts entries given to
      // setActionCommand in buildLayout. The texts were interned when built, so entries with equal
      // text share one reference, and the first matching branch wins.
      if ( event.getActionCommand () == labelTexts [17] )
      {
        okHit = true;
        // Each category's font is read back from its representative preview field. The other
        // fields of a category always get the same font from applyFontEdits.
        matchFont = matchSample.getFont ();
        insertFont = insertSample.getFont ();
        deleteFont = deleteSample.getFont ();
        linumFont = linumSample1.getFont ();
        fillrFont = fillrSample.getFont ();
      }
      else
      if ( event.getActionCommand () == labelTexts [25] )
      {
        // Apply stores the fonts the same way as OK but raises applyHit instead. The caller tells
        // the two apart through the getters.
        applyHit = true;
        matchFont = matchSample.getFont ();
        insertFont = insertSample.getFont ();
        deleteFont = deleteSample.getFont ();
        linumFont = linumSample1.getFont ();
        fillrFont = fillrSample.getFont ();
      }
      else
      if ( event.getActionCommand () == labelTexts [24] )
      {
        // Hands control to the style dialog, which calls this panel's showFont path again through
        // its own showFont. That is how the stored values reach the previews again.
        styleDialog.setButtonStates (2);
        styleDialog.showFont (dalsalioComp);
      }
      else
        return;
    }
  }


  // Handles category selections.
  // When a category is selected, the font related attributes
  // shown in the controls are those of that category.
  //
  private class CategoryListHandler implements ListSelectionListener
  {
    public void valueChanged (ListSelectionEvent event)
    {
      // No check on getValueIsAdjusting, so a single click can sync the controls more than once.
      syncControlsToFont ();

    }   // valueChanged
  }  // class CategoryListHandler


  // Handles font family selections.
  // When a font is selected, the font related attributes
  // of all selected categories update in accord
  // with the choices indicated in the controls.
  //
  private class FamilyListHandler implements ListSelectionListener
  {
    public void valueChanged (ListSelectionEvent event)
    {
      // Runs on every list event, including adjusting ones. Before showFont finishes, the
      // initialized guard makes it a no-op.
      applyFontEdits ();
    }   // valueChanged
  }  // class FamilyListHandler


  // Option item is the name assigned generically to the
  // choice of font size, bold or italic.
  //
  // When an option is changed, the font related attributes
  // of all selected categories update in accord
  // with the indications of controls.
  //
  private class OptionItemHandler implements ItemListener
  {
    public void itemStateChanged (ItemEvent event)
    {
      applyFontEdits ();
    }   // itemStateChanged

  }  // class OptionItemHandler


  // index of string s in array of strings a or return -1
  private int indexOfString (String [] a, String s)
  {
    int i, n;

    // Linear scan that returns the first equal entry. s must be non-null, since equals is called
    // on it. The caller passes a font name.
    n = a.length;

    for (i = 0; i < n; i++)
      if ( s.equals (a [i]) )
        return i;

    return -1;
  }  // indexOfString

  // index of string s in comboBox cb or return -1
  private int indexOfItem (JComboBox cb, String s)
  {
    int i, n;

    // Items are cast to String before comparing, so the combo must hold only strings, as
    // buildLayout ensures.
    n = cb.getItemCount ();

    for (i = 0; i < n; i++)
      if ( s.equals ( (String)(cb.getItemAt (i)) ))
        return i;

    return -1;
  }  // indexOfItem


  /****  Code for building label strings for AWT/Swing widgets ****/

   private static final String [] labelTexts;
   static
   {
      // The table holds 34 entries. The first pass runs with state -1 and takes the default branch
      // into slot 0. States 0 to 31 then fill slots 1 to 32, and state 32 fills slot 33 and leaves
      // the loop, giving 34 stores in all.
      String [] labelTmps = new String [34];
      labelTexts = labelTmps;
      int labelIx = 0;
      String rawLabel = "";
      int labelState = -1;

myLoop:
      while (true)
      {
         int prevLabelState = labelState;
         // Each pass decodes the characters of rawLabel in place, then stores the result in the
         // next free slot.
         char [] lchars = rawLabel.toCharArray ();
         int lcharsLen = lchars.length;
         int ldeltaWordI = 0;
         boolean lfirst = true;

         // a string of at most one char is decoded before the length check
         if ( lcharsLen <= 1 )
            lfirst = false;

         // The lfirst flag alternates between decoding one character and testing the end. The
         // first character is therefore transformed before the length is checked, which the
         // comment above covers for inputs of at most one character.
         for (;;)
         {
            if (lfirst == false)
            {
               char currChar = lchars [ldeltaWordI];
               // Each character is XORed with one character of a fixed five-character key, chosen
               // by its position modulo 5. For example, positions 0, 5 and 10 share the first key
               // character.
               switch (ldeltaWordI % 5)
               {
                  case 0: currChar ^= 'G'; break;
                  case 1: currChar ^= '0'; break;
                  case 2: currChar ^= '='; break;
                  case 3: currChar ^= 'u'; break;
                  default: currChar ^= 'U'; break;
               }
               lchars [ldeltaWordI] = currChar;
               ldeltaWordI++;
               lfirst = true;
               continue;
            }

            if (lcharsLen <= ldeltaWordI)
               break;

            lfirst = false;
         }

         // Interning makes equal texts share one String reference. ButtonActionHandler relies on
         // this when it compares action commands with ==.
         String labelTXTVal = new String (lchars).intern ();

         // The switch is on the state from before this pass. Each case stores one value, resets
         // the input, and moves to the next state. Only case 32 ends the loop, so the table is
         // full exactly when slot 33 is written.
         switch (prevLabelState)
         {
            case 0: labelTmps [labelIx++] = labelTXTVal;
                    rawLabel = "";
                    labelState = 1;
                    continue;
            case 1: labelTmps [labelIx++] = labelTXTVal;
                    rawLabel = "";
                    labelState = 2;
                    continue;
            case 2: labelTmps [labelIx++] = labelTXTVal;
                    rawLabel = "";
                    labelState = 3;
                    continue;
            case 3: labelTmps [labelIx++] = labelTXTVal;
                    rawLabel = "";
                    labelState = 4;
                    continue;
            case 4: labelTmps [labelIx++] = labelTXTVal;
                    rawLabel = "";
                    labelState = 5;
                    continue;
            case 5: labelTmps [labelIx++] = labelTXTVal;
                    rawLabel = "";
                    labelState = 6;
                    continue;
            case 6: labelTmps [labelIx++] = labelTXTVal;
                    rawLabel = "";
                    labelState = 7;
                    continue;
            case 7: labelTmps [labelIx++] = labelTXTVal;
                    rawLabel = "";
                    labelState = 8;
                    continue;
            case 8: labelTmps [labelIx++] = labelTXTVal;
                    rawLabel = "";
                    labelState = 9;
                    continue;
            case 9: labelTmps [labelIx++] = labelTXTVal;
                    rawLabel = "";
                    labelState = 10;
                    continue;
            case 10: labelTmps [labelIx++] = labelTXTVal;
                    rawLabel = "";
                    labelState = 11;
                    continue;
            case 11: labelTmps [labelIx++] = labelTXTVal;
                    rawLabel = "";
                    labelState = 12;
                    continue;
            case 12: labelTmps [labelIx++] = labelTXTVal;
                    rawLabel = "";
                    labelState = 13;
                    continue;
            case 13: labelTmps [labelIx++] = labelTXTVal;
                    rawLabel = "";
                    labelState = 14;
                    continue;
            case 14: labelTmps [labelIx++] = labelTXTVal;
                    rawLabel = "";
                    labelState = 15;
                    continue;
            case 15: labelTmps [labelIx++] = labelTXTVal;
                    rawLabel = "";
                    labelState = 16;
                    continue;
            case 16: labelTmps [labelIx++] = labelTXTVal;
                    rawLabel = "";
                    labelState = 17;
                    continue;
            case 17: labelTmps [labelIx++] = labelTXTVal;
                    rawLabel = "";
                    labelState = 18;
                    continue;
            case 18: labelTmps [labelIx++] = labelTXTVal;
                    rawLabel = "";
                    labelState = 19;
                    continue;
            case 19: labelTmps [labelIx++] = labelTXTVal;
                    rawLabel = "";
                    labelState = 20;
                    continue;
            case 20: labelTmps [labelIx++] = labelTXTVal;
                    rawLabel = "";
                    labelState = 21;
                    continue;
            case 21: labelTmps [labelIx++] = labelTXTVal;
                    rawLabel = "";
                    labelState = 22;
                    continue;
            case 22: labelTmps [labelIx++] = labelTXTVal;
                    rawLabel = "";
                    labelState = 23;
                    continue;
            case 23: labelTmps [labelIx++] = labelTXTVal;
                    rawLabel = "";
                    labelState = 24;
                    continue;
            case 24: labelTmps [labelIx++] = labelTXTVal;
                    rawLabel = "";
                    labelState = 25;
                    continue;
            case 25: labelTmps [labelIx++] = labelTXTVal;
                    rawLabel = "";
                    labelState = 26;
                    continue;
            case 26: labelTmps [labelIx++] = labelTXTVal;
                    rawLabel = "";
                    labelState = 27;
                    continue;
            case 27: labelTmps [labelIx++] = labelTXTVal;
                    rawLabel = "";
                    labelState = 28;
                    continue;
            case 28: labelTmps [labelIx++] = labelTXTVal;
                    rawLabel = "";
                    labelState = 29;
                    continue;
            case 29: labelTmps [labelIx++] = labelTXTVal;
                    rawLabel = "";
                    labelState = 30;
                    continue;
            case 30: labelTmps [labelIx++] = labelTXTVal;
                    rawLabel = "";
                    labelState = 31;
                    continue;
            case 31: labelTmps [labelIx++] = labelTXTVal;
                    rawLabel = "";
                    labelState = 32;
                    continue;
            case 32: labelTmps [labelIx++] = labelTXTVal;
                    break myLoop;
            // The only pass that reaches default is the first one, with state -1. It fills slot 0
            // and starts the numbered states at 0.
            default: labelTmps [labelIx++] = labelTXTVal;
                    rawLabel = "";
                    labelState = 0;
                    continue;
         }
      }
   }



}  // FontPanel
