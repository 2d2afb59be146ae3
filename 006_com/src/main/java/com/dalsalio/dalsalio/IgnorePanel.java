/*
 * Swing panel that shows the ignore options of a comparison-options dialog and holds their values
 * in private fields. The constructor lays out paired check boxes, range text fields, six combo-box
 * and text-field rows and a row of buttons on one GridBagLayout. Callers store values through the
 * public setters, or through the static package-level accessors, and then call showIgnore, which
 * copies the values into the controls and disables the controls whose gating boxes are both off.
 * Check boxes that gate other controls share one item listener, and three of the buttons share one
 * action listener that tells them apart by action command. All label texts, action commands and
 * combo items come from a string table built once when the class loads.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** Panel for the ignore options of the compare options dialog.
 */
public class IgnorePanel extends JPanel 
{
    /**
     * Stored option values. showIgnore copies them into the controls, and the getters return them
     * as stored, so they follow the controls only after something writes back through the setters.
     * Most options come as a pair, such as caseSensitive and caseSensitiveM, shown by an unlabeled
     * box in column 0 and a labeled box in column 1.
     */
    private boolean caseSensitive;
    private boolean caseSensitiveM;
    private boolean leading;
    private boolean embedded;
    private boolean trailing;
    private boolean whiteSpace;
    private boolean whiteSpaceM;
    private boolean blankM;
    private boolean blank;
    private boolean fieldM;
    private boolean field;
    /**
     * A begin or end value of 1000 or more is shown split over two text fields by showIgnore:
     * 12034 appears as 12 in the first field and 34 in the second.
     */
    private int beginIndex;
    private int endIndex;
    private boolean regEx;
    private boolean regExM;
    /**
     * Number of filled regex rows. setReExs and setReExsTypes cap it at 6, the number of rows, but
     * the static setReExCount stores any value.
     */
    private int reExCount;
    /**
     * Parallel arrays: entry i of regExes goes to regExFields[i], and entry i of reTypes picks the
     * item of comboBoxes[i].
     */
    private String [] regExes;
    private String [] reTypes;
    private boolean showIgnoreDiffs;
    
    private JCheckBox caseSensitiveBox;
    private JCheckBox caseSensitiveMBox;
    private JCheckBox whiteSpaceBox;
    private JCheckBox whiteSpaceMBox;
    private JCheckBox leadingBox;
    private JCheckBox embeddedBox;
    private JCheckBox trailingBox;
    private JCheckBox blankBox;
    private JCheckBox blankMBox;
    private JCheckBox fieldBox;
    private JCheckBox fieldMBox;
    private JTextField beginField;
    private JTextField endField;
    private JTextField beginSecondField;
    private JTextField endSecondField;
    private JCheckBox regExBox;
    private JCheckBox regExMBox;
    /**
     * Six combo boxes, each with the same three items, paired by index with the six regExFields on
     * the same grid row.
     */
    private JComboBox [] comboBoxes;
    private JTextField [] regExFields;
    private JCheckBox showIgnoreDiffsBox;

    private JButton helpButton;
    private JButton defaultButton;
    private Frame frame;
    private TabdOptsDialog dialog;
    /**
     * The panel itself. Its background color is used to gray out disabled text fields.
     */
    private JPanel selfPanel = this;
    /**
     * Background of beginField taken before any field is recolored, so the original text-field
     * color stays available through getDefaultBackground.
     */
    private Color defaultBackground;
    private DalsalioComp dalsalioComp;
    
    /**
     * Built once in the static initializer. Entries are passed to ReBu.grbGet for label texts and
     * are also used directly as action commands, combo items and the help key. The indices used
     * run from 0 to 24, matching the 25 entries.
     */
    private static final String [] resourceStrings;

    /**
     * Runs once at class load, before any panel exists, so every constructor call finds the table
     * filled.
     */
    static
    {
        // The string table is stored XOR-encoded.
        String [] encoded = {
            "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", ""
        };
        // The result array has one slot per encoded entry, so each index used elsewhere must stay
        // below encoded.length.
        resourceStrings = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++)
        {
            resourceStrings[n] = decode(encoded[n]);
        }
    }

    /** Decodes one entry of the string table */
    private static String decode(String encoded)
    {
        // XORs each character with one of five masks picked by its position modulo 5, so positions
        // 0, 5, 10 and so on share a mask. Because XOR is its own inverse, applying the same pass
        // to the output gives back the input.
        char [] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int mask;
            // Example: position 7 gives 7 % 5 = 2, which picks the third mask. An empty input
            // skips the loop and yields an empty result.
            switch (i % 5)
            {
                case 0:
                    mask = 89;
                    break;
                case 1:
                    mask = 115;
                    break;
                case 2:
                    mask = 38;
                    break;
                case 3:
                    mask = 113;
                    break;
                default:
                    mask = 104;
                    break;
            }
            // The cast back to char keeps only the low 16 bits, which is exact here because every
            // mask fits in one byte.
            chars[i] = (char) (chars[i] ^ mask);
        }
        // intern returns the canonical instance, so equal decoded entries share one String object.
        return new String(chars).intern();
    }

    /**
     * Stores the owning frame, the dialog and the component, then builds the controls. It does not
     * call showIgnore, so until that runs every box is unselected and every field is empty and
     * enabled.
     */
    public IgnorePanel ( Frame frame,
                         DalsalioComp dalsalioComp,
                         TabdOptsDialog dialog )
    {
        this.frame = frame;
        this.dialog = dialog;
        this.dalsalioComp = dalsalioComp;
        // No regex rows until setReExs or setReExsTypes supplies some.
        reExCount = 0;
        buildLayout();
    }

    /** Returns preferred size of panel */
    public Dimension getPreferredSize()
    {
	// Width is twice the pixel width of one table entry in the current font plus a margin of 20,
	// and height is thirty text lines. With a string width of 150 and a line height of 16 the
	// result is 320 by 480.
	FontMetrics fontMetrics = getFontMetrics(getFont());      
	int width = 2 * fontMetrics.stringWidth(resourceStrings[1]);
	int height = 30 * fontMetrics.getHeight();
	
	return new Dimension(width + 20, height);
    }

    /** Builds layout of the panel */
    private void buildLayout()
    { 
	// One GridBagConstraints object is reused for every component, and setConstraints copies it at
	// each call. Any property not reset before a component therefore carries over from the one
	// before it, such as anchor, insets, weightx, weighty and fill.
	GridBagLayout layout = new GridBagLayout();
	GridBagConstraints constraints = new GridBagConstraints();
	  
	setLayout(layout);

        // The button row sits in the last grid row used, 27, spans 11 columns and is anchored to
        // the bottom. At this point the other constraints still have their defaults.
        constraints.gridx = 0;
        constraints.gridy = 27;
        constraints.gridwidth = 11;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.SOUTH;

        JPanel buttonSubPanel = new JPanel();

        // One handler serves three buttons, which are told apart only by the action command set on
        // each.
        IgnorePanelActionListener buttonActionHandler3 =
                new IgnorePanelActionListener(this, null);
        
        // Button texts go through ReBu.grbGet, while the action commands are raw table entries, so
        // a command does not change with the displayed text.
        defaultButton = new JButton(ReBu.
                grbGet(resourceStrings[12]));

        defaultButton.addActionListener(buttonActionHandler3);
        defaultButton.setActionCommand(resourceStrings[11]);
        buttonSubPanel.add(defaultButton);

        JButton secondButton = new JButton(ReBu.
                grbGet(resourceStrings[13]));

        secondButton.addActionListener(buttonActionHandler3);
        secondButton.setActionCommand(resourceStrings[2]);
        buttonSubPanel.add(secondButton);

        JButton thirdButton = new JButton(ReBu.
                                             grbGet(resourceStrings[3]));
        thirdButton.addActionListener(buttonActionHandler3);
        thirdButton.setActionCommand(resourceStrings[17]);
        buttonSubPanel.add(thirdButton);

        // The help button gets no action listener here; showIgnore attaches help to it through
        // dalsalioHB.
        helpButton = new JButton(ReBu.
                                 grbGet(resourceStrings[8]));

        buttonSubPanel.add(helpButton);
        layout.setConstraints(buttonSubPanel, constraints);
        add(buttonSubPanel);

        // Empty spacer label in row 0 with zero vertical weight.
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weighty = 0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        JLabel lowerLabel = new JLabel(" ");

        layout.setConstraints(lowerLabel, constraints);
        add(lowerLabel);
        
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        // A vertical weight of 1 set here stays in effect for every row that follows, until the
        // spacer before the show-differences row resets it.
        constraints.weighty = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        // Left insets set the indentation: 20 for column headers, 40 for the unlabeled boxes in
        // column 0, and 50 or 60 for sub-options and regex rows.
        constraints.insets = new Insets (0, 20, 0, 0);

        JLabel columnLabel = new JLabel(ReBu.
                                              grbGet(resourceStrings[18]));

	layout.setConstraints(columnLabel, constraints);
	add(columnLabel);

        constraints.gridx = 1;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets (0, 10, 0, 0);

        JLabel columnMLabel = new JLabel(ReBu.
                grbGet(resourceStrings[22]));

	layout.setConstraints(columnMLabel, constraints);
	add(columnMLabel);

        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets (0, 40, 0, 0);
	// The unlabeled box of each pair goes in column 0 and its labeled partner in column 1 on the
	// same row.
	caseSensitiveBox = new JCheckBox();	
	layout.setConstraints(caseSensitiveBox, constraints);
	add(caseSensitiveBox);

        constraints.gridx = 1;
        constraints.gridy = 2;
        constraints.gridwidth = 4;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets (0, 20, 0, 0);
	caseSensitiveMBox = new JCheckBox(ReBu.
                                          grbGet(resourceStrings[7]));

	layout.setConstraints(caseSensitiveMBox, constraints);
	add(caseSensitiveMBox);


        // anchor is not reset here and keeps NORTHWEST from the row above.
        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.insets = new Insets (0, 40, 0, 0);
	whiteSpaceBox = new JCheckBox();	
	layout.setConstraints(whiteSpaceBox, constraints);
	add(whiteSpaceBox);

        constraints.gridx = 1;
        constraints.gridy = 3;
        constraints.gridwidth = 4;
        constraints.gridheight = 1;
        constraints.insets = new Insets (0, 20, 0, 0);
	whiteSpaceMBox = new JCheckBox(ReBu.
                                grbGet(resourceStrings[21]));

	layout.setConstraints(whiteSpaceMBox, constraints);
	add(whiteSpaceMBox);

        // Row 4 places the three whitespace sub-options in columns 1, 4 and 7 under the whitespace
        // pair. showIgnore disables them when both whitespace boxes are off.
        constraints.gridx = 1;
        constraints.gridy = 4;
        constraints.gridwidth = 3;
        constraints.gridheight = 1;
        constraints.insets = new Insets (0, 50, 0, 0);
        leadingBox = new JCheckBox(ReBu.grbGet(resourceStrings[15]));

	layout.setConstraints(leadingBox, constraints);
	add(leadingBox);

        constraints.gridx = 4;
        constraints.gridy = 4;
        constraints.gridwidth = 3;
        constraints.gridheight = 1;
        constraints.insets = new Insets (0, 0, 0, 0);
        embeddedBox = new JCheckBox(ReBu.grbGet(resourceStrings[5]));

	layout.setConstraints(embeddedBox, constraints);
	add(embeddedBox);

        constraints.gridx = 7;
        constraints.gridy = 4;
        constraints.gridwidth = 2;
        constraints.gridheight = 1;
        constraints.insets = new Insets (0, 0, 0, 0);
        trailingBox = new JCheckBox(ReBu.grbGet(resourceStrings[4]));

	layout.setConstraints(trailingBox, constraints);
	add(trailingBox);

        constraints.gridx = 0;
        constraints.gridy = 5;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.insets = new Insets (0, 40, 0, 0);
	blankBox = new JCheckBox();

	layout.setConstraints(blankBox, constraints);
	add(blankBox);

        constraints.gridx = 1;
        constraints.gridy = 5;
        constraints.gridwidth = 9;
        constraints.gridheight = 1;
        constraints.insets = new Insets (0, 20, 0, 0);
        // Horizontal weight and fill make this box take up spare width. Both are reset for the
        // next row so the field boxes do not stretch.
        constraints.weightx = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;

	blankMBox = new JCheckBox(ReBu.grbGet(resourceStrings[9]));

	layout.setConstraints(blankMBox, constraints);
	add(blankMBox);


        constraints.gridx = 0;
        constraints.gridy = 6;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.weightx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets (0, 40, 0, 0);
        fieldBox = new JCheckBox();

	layout.setConstraints(fieldBox, constraints);
	add(fieldBox);

        constraints.gridx = 1;
        constraints.gridy = 6;
        constraints.gridwidth = 4;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets (0, 20, 0, 0);
        fieldMBox = new JCheckBox(ReBu.grbGet(resourceStrings[16]));

	layout.setConstraints(fieldMBox, constraints);
	add(fieldMBox);
	
        // Row 7 runs beginField, a label, endField, a label, beginSecondField, the same first
        // label again and endSecondField across columns 1 to 7.
        constraints.gridx = 1;
        constraints.gridy = 7;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets (0, 50, 0, 0);
	beginField = new JTextField(3);
        Dimension preferredSize = beginField.getPreferredSize();

        // Setting the minimum size to the preferred size keeps the three-column field from
        // collapsing when GridBagLayout falls back to minimum sizes for lack of room.
        beginField.setMinimumSize(preferredSize);
        // Read right after creation, before showIgnore can repaint the field with the panel's
        // background.
        defaultBackground = beginField.getBackground();

	layout.setConstraints(beginField, constraints);
	add(beginField);

        constraints.gridx = 2;
        constraints.gridy = 7;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets (0, 4, 0, 4);
        JLabel betweenLabel = new JLabel(ReBu.grbGet(resourceStrings[19]));

	layout.setConstraints(betweenLabel, constraints);
	add(betweenLabel);

        constraints.gridx = 3;
        constraints.gridy = 7;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets (0, 0, 0, 0);
	endField = new JTextField(3);
        preferredSize = endField.getPreferredSize();

        endField.setMinimumSize(preferredSize);

	layout.setConstraints(endField, constraints);
	add(endField);

        constraints.gridx = 4;
        constraints.gridy = 7;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets (0, 4, 0, 4);
        JLabel middleLabel = new JLabel(ReBu.grbGet(resourceStrings[23]));

	layout.setConstraints(middleLabel, constraints);
	add(middleLabel);

        constraints.gridx = 5;
        constraints.gridy = 7;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets (0, 0, 0, 0);
	beginSecondField = new JTextField(3);
        preferredSize = beginSecondField.getPreferredSize();

        beginSecondField.setMinimumSize(preferredSize);

	layout.setConstraints(beginSecondField, constraints);
	add(beginSecondField);

        constraints.gridx = 6;
        constraints.gridy = 7;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets (0, 4, 0, 4);
        JLabel betweenLabel2 = new JLabel(ReBu.grbGet(resourceStrings[19]));

	layout.setConstraints(betweenLabel2, constraints);
	add(betweenLabel2);

        constraints.gridx = 7;
        constraints.gridy = 7;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets (0, 0, 0, 0);
	endSecondField = new JTextField(3);
        preferredSize = endSecondField.getPreferredSize();

        endSecondField.setMinimumSize(preferredSize);

	layout.setConstraints(endSecondField, constraints);
	add(endSecondField);



        constraints.gridx = 0;
        constraints.gridy = 8;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets (0, 40, 0, 0);
	regExBox = new JCheckBox();	
	layout.setConstraints(regExBox, constraints);
	add(regExBox);

        constraints.gridx = 1;
        constraints.gridy = 8;
        constraints.gridwidth = 9;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets (0, 20, 0, 20);
	regExMBox = new JCheckBox(ReBu.grbGet(resourceStrings[10]));	
	layout.setConstraints(regExMBox, constraints);
	add(regExMBox);
        // Combo boxes fill rows 9 to 14 in column 1. fill is still NONE from the field row, so
        // they keep their natural width.
        comboBoxes = new JComboBox[6];
        for (int i = 0; i < comboBoxes.length; i++)
        {
	    comboBoxes[i] = new JComboBox();
            // Every box gets the same three items in the same order. showIgnore selects among them
            // by matching reTypes text, and a null type in setReExsTypes maps to the first item.
            comboBoxes[i].addItem(resourceStrings[0]);
            comboBoxes[i].addItem(resourceStrings[14]);
            comboBoxes[i].addItem(resourceStrings[6]);             
            constraints.gridx = 1;
            constraints.gridy = 9 + i;
            constraints.gridwidth = 3;
            constraints.gridheight = 1;
            constraints.anchor = GridBagConstraints.NORTHWEST;
            constraints.weightx = 0;
            constraints.insets = new Insets (0, 60, 0, 0);
	    layout.setConstraints(comboBoxes[i], constraints);
	    add(comboBoxes[i]);
        }
        // Text fields fill rows 9 to 14 from column 4 with horizontal fill and weight, so field i
        // sits beside comboBoxes[i] and stretches with the panel.
        regExFields = new JTextField [6];
        for (int i = 0; i < regExFields.length; i++)
        {
	    constraints.gridx = 4;
            constraints.gridy = 9 + i;
            constraints.gridwidth = 10;
            constraints.gridheight = 1;
            constraints.anchor = GridBagConstraints.NORTHWEST;
            constraints.weightx = 1;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.insets = new Insets (0, 2, 0, 20);
	    regExFields[i] = new JTextField(40);
	    layout.setConstraints(regExFields[i], constraints);
	    add(regExFields[i]);
        }
             
        // Spacer in row 17. It resets both weights and fill so the stretch settings of the regex
        // rows do not leak into the rows below.
        constraints.gridx = 0;
        constraints.gridy = 17;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(0, 20, 0, 0);
        JLabel lowerLabel3 = new JLabel(" ");
	layout.setConstraints(lowerLabel3, constraints);
	add(lowerLabel3);
       
	constraints.gridx = 0;
        constraints.gridy = 18;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.weightx = 0;
        // Row 18 gets vertical weight 1 again. Its text is a separate JLabel rather than the box's
        // own label.
        constraints.weighty = 1;
        constraints.insets = new Insets(0, 40, 0, 0);
        
        showIgnoreDiffsBox = new JCheckBox();	
	layout.setConstraints(showIgnoreDiffsBox, constraints);
	add(showIgnoreDiffsBox);

	constraints.gridx = 1;
        constraints.gridy = 18;
        constraints.gridwidth = 8;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(0, 30, 0, 0);
        
        JLabel showIgnoreDiffsLabel = new JLabel(ReBu.grbGet(resourceStrings[20]));

	layout.setConstraints(showIgnoreDiffsLabel, constraints);
	add(showIgnoreDiffsLabel);

        // Spacer in row 25 between the options and the button row at 27.
        constraints.gridx = 0;
        constraints.gridy = 25;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(0, 20, 0, 0);
        JLabel lowerLabel4 = new JLabel(" ");
	layout.setConstraints(lowerLabel4, constraints);
	add(lowerLabel4);
       
        // One listener shared by the check boxes that control other fields.
        IgnorePanelToggleListener toggleListener = new IgnorePanelToggleListener(this, null);
        // Only the six gating boxes get the listener. The case, blank, sub-option and
        // show-differences boxes have none attached here. The listener is added after every
        // control exists, since it is built with this panel.
        whiteSpaceBox.addItemListener(toggleListener);
        whiteSpaceMBox.addItemListener(toggleListener);
        fieldBox.addItemListener(toggleListener);
        fieldMBox.addItemListener(toggleListener);
        regExBox.addItemListener(toggleListener);
        regExMBox.addItemListener(toggleListener); 
    }

    /** Updates panel machinery accorging to initial ignore values */
    public void showIgnore()
    {
	// Must run after the values have been stored through the setters, because it only reads the
	// fields. It sets selection states and disables gated controls but never enables any.
	caseSensitiveBox.setSelected(caseSensitive);
	caseSensitiveMBox.setSelected(caseSensitiveM);
	whiteSpaceBox.setSelected(whiteSpace);
	whiteSpaceMBox.setSelected(whiteSpaceM);
	leadingBox.setSelected(leading);
	embeddedBox.setSelected(embedded);
	trailingBox.setSelected(trailing);
	// Reads the two boxes just set, which is the same as testing whiteSpace and whiteSpaceM. The
	// three sub-options stay enabled if either one is on.
	if (!whiteSpaceBox.isSelected() && !whiteSpaceMBox.isSelected())
	{
	    leadingBox.setEnabled(false);
	    embeddedBox.setEnabled(false);
	    trailingBox.setEnabled(false);
	}
	blankBox.setSelected(blank);
	blankMBox.setSelected(blankM);
	fieldBox.setSelected(field);
	fieldMBox.setSelected(fieldM);
        Integer integer = null;
        // A value of zero or less leaves both begin fields as they were.
        if (beginIndex > 0)
        {
            // Values 1 to 999 fill only the first field. For example, 45 shows as 45 and
            // beginSecondField stays unchanged.
            if (beginIndex < 1000)
            {
                integer = new Integer(beginIndex);
	        beginField.setText(integer.toString());
            }
            else
            {
                // Integer division and remainder split the value. 12034 gives 12 and 34, and 1000
                // gives 1 and 0, so leading zeros of the remainder are lost, for example 5007
                // shows as 5 and 7.
                integer = new Integer(beginIndex/1000);
                Integer integer1 = new Integer(beginIndex % 1000);
                beginField.setText(integer.toString());
                beginSecondField.setText(integer1.toString());
            }
        }               
        if (endIndex > 0)
        {
            if (endIndex < 1000)
            {
                integer = new Integer(endIndex);
	        endField.setText(integer.toString());
            }
            else
            {
                integer = new Integer(endIndex/1000);
                Integer integer1 = new Integer(endIndex % 1000);
                endField.setText(integer.toString());
                endSecondField.setText(integer1.toString());
            }        
        }        
        // With both field flags off, all four range fields are disabled and painted with the panel
        // background so they look inactive.
        if (!field && !fieldM)
        {
            beginField.setEnabled(false);
            endField.setEnabled(false);
            beginField.setBackground(selfPanel.getBackground());
            endField.setBackground(selfPanel.getBackground()); 
            beginSecondField.setEnabled(false);
            endSecondField.setEnabled(false);
            beginSecondField.setBackground(selfPanel.getBackground());
            endSecondField.setBackground(selfPanel.getBackground());             
        }
        
	regExBox.setSelected(regEx);
	regExMBox.setSelected(regExM);
        int itemIndex;
        // Precondition: regExes and reTypes must both hold at least reExCount entries, and
        // reExCount must not exceed six, the number of rows.
        if (reExCount > 0)
        {
            for (int i=0; i < reExCount; i++)
            {
                regExFields[i].setText(regExes[i]);
                itemIndex = -1;
                // The empty-string concatenation turns a null reTypes entry into the text "null"
                // instead of throwing, so indexOfItem always gets a non-null item.
                itemIndex = indexOfItem (comboBoxes[i], "" + reTypes[i]);
                if (itemIndex > -1)
                {
                    comboBoxes[i].setSelectedIndex(itemIndex);                
                }
                else
                {
                    // A type that matches none of the three items falls back to the first item.
                    comboBoxes[i].setSelectedIndex(0);
                }
            }
        }    
        // Covers all six rows whatever reExCount is, so with both regex flags off even the empty
        // rows are disabled.
        for (int i=0; i < 6; i++)
        {
            if(!regEx && !regExM)
            {
                regExFields[i].setEnabled(false);
                regExFields[i].setBackground(selfPanel.getBackground());
                comboBoxes[i].setEnabled(false);
            }
        }

        showIgnoreDiffsBox.setSelected(showIgnoreDiffs);
        

        // Requires the dalsalioComp passed to the constructor to be non-null with a non-null
        // dalsalioHB, or this call throws NullPointerException. Help is wired here rather than in
        // the constructor.
        this.dalsalioComp.dalsalioHB.enableHelpOnButton(helpButton, 
                resourceStrings[24], null);
    }

    /** @return defaultButton */
    public JButton getDefaultButton()
    {
	return defaultButton; 
    }

    /** @return caseSensitive */
    public boolean getCase()
    {
	// The getters return stored field values, not the current state of the controls.
	return caseSensitive;  
    }
    
    /** @return caseSensitiveM */
    public boolean getCaseM()
    {
	return caseSensitiveM;  
    }
    
    /** @return whiteSpace */
    public boolean getWhite()
    {
	return whiteSpace;   
    }

    /** @return whiteSpaceM */
    public boolean getWhiteM()
    {
	return whiteSpaceM;   
    }

    /** @return leading*/
    public boolean getLeading()
    {
	return (leading); 
    }

    /** @return embedded*/
    public boolean getEmbedded()
    {
	return (embedded); 
    }

    /** @return trailing*/
    public boolean getTrailing()
    {
	return (trailing); 
    }

    /** @return blank */
    public boolean getBlank()
    {
	return blank; 
    }

    /** @return blankM */
    public boolean getBlankM()
    {
	return blankM; 
    }

    /** @return field */
    public boolean getField()
    {
	return field; 
    }

    /** @return fieldM */
    public boolean getFieldM()
    {
	return fieldM; 
    }
    
    /** @return beginIndex */
    public int getBegi()
    {
	return beginIndex; 
    }
    
    /** @return endIndex */
    public int getEndi()
    {
	return endIndex; 
    }

    /** @return regEx */
    public boolean getRegEx()
    {
	return regEx; 
    }

    /** @return regExM */
    public boolean getRegExM()
    {
        return regExM;
    }    
    
    /** @return reExCount */
    public int getReExi()
    {
	return reExCount; 
    }

    /** @return regExes */
    public String [] getReExs()
    {
	// Returns the internal array itself, so changes a caller makes to its elements are seen by the
	// panel and by showIgnore.
	return regExes; 
    }

    /** @return reTypes */
    public String [] getReTypes()
    {
	// Returns the internal array itself, like getReExs.
	return reTypes; 
    }

    /** @return showIgnoreDiffs */
    public boolean getShowIgDifs()
    {
        return showIgnoreDiffs;
    }
    /** Sets caseSensitive to incoming parameter.
     * @param param parameter to set caseSensitive to
     */
    public void setCase(boolean param)
    {
	this.caseSensitive = param;
    }

    /** Sets caseSensitiveM to incoming parameter.
     * @param param parameter to set caseSensitiveM to
     */
    public void setCaseM(boolean param)
    {
	this.caseSensitiveM = param;
    }

    /** Sets whiteSpace to incoming parameter.
     * @param param parameter to set whiteSpace to
     *
     */
    public void setWhite(boolean param)
    {
	this.whiteSpace = param;
    }

    /** Sets whiteSpaceM to incoming parameter.
     * @param param parameter to set whiteSpaceM to
     *
     */
    public void setWhiteM(boolean param)
    {
	this.whiteSpaceM = param;
    }

    /** Sets leading to incoming parameter.
     * @param param parameter to set leading to
     *
     */
    public void setLeading(boolean param)
    {
	this.leading = param;
    }
    
    /** Sets embedded to incoming parameter.
     * @param param parameter to set embedded to
     *
     */
    public void setEmbedded(boolean param)
    {
	this.embedded = param;        
    }

    /** Sets trailing to incoming parameter.
     * @param param parameter to set trailing to
     */
    public void setTrailing(boolean param)
    {
	this.trailing = param;
    }

    /** Sets blank to incoming parameter.
     * @param param parameter to set blank to
     *
     */
    public void setBlank(boolean param)
    {
	this.blank = param;
    }
    
    /** Sets blankM to incoming parameter.
     * @param param parameter to set blankM to
     *
     */
    public void setBlankM(boolean param)
    {
	this.blankM = param;
    }
    
    /** Sets field to incoming parameter.
     * @param param parameter to set field to
     *
     */
    public void setField(boolean param)
    { 
        this.field = param;
    }
    
    /** Sets fieldM to incoming parameter.
     * @param param parameter to set fieldM to
     *
     */
    public void setFieldM(boolean param)
    { 
        this.fieldM = param;
    }    
    
    /** Sets beginIndex to incoming parameter.
     * @param param parameter to set beginIndex to
     *
     */
    public void setBegi(int param)
    {
	// No range check. showIgnore shows zero or negative values as nothing and splits values of
	// 1000 or more across two fields.
	this.beginIndex = param;
    }
     
    /** Sets endIndex to incoming parameter.
     * @param param parameter to set endIndex to
     *
     */
    public void setEndi(int param)
    {
	this.endIndex = param;
    }

    /** Sets regEx to incoming parameter.
     * @param param parameter to set regEx to
     *
     */
    public void setRegEx(boolean param)
    {
	this.regEx = param;
    }

    /** Sets regExM to incoming parameter.
     * @param param parameter to set regExM to
     *
     */
    public void setRegExM(boolean param)
    {
	this.regExM = param;
    }
    
    /** Sets regExes to incoming parameter.
     * @param param parameter to set regExes to
     *
     */
    public void setReExs(String [] param, int ssrCount)
    {
	// Counts above six are cut to six, so a count of 9 copies only param[0] to param[5]. With zero
	// or a negative count the old array is kept, reExCount takes that count and nothing is copied.
	// param must hold at least the capped count of entries. Elements are copied into a new array,
	// so later replacing elements of param does not affect the panel.
	if (ssrCount > 0)
        {
            if (ssrCount > 6)
                ssrCount = 6;
            this.regExes = new String[ssrCount];
        }
	reExCount = ssrCount;
        for (int i=0; i < ssrCount; i++)
        {
            this.regExes[i] = param[i];
        }    
    }
    
    /** Sets reTypes to incoming parameter.
     * @param param parameter to set reTypes to
     * @param ssrCount  count of string subst.
     */
    public void setreTypes(String [] param, int ssrCount)
    {
	// Same cap and copying as setReExs, but reExCount is left unchanged, so the row count
	// showIgnore uses comes from setReExs or setReExsTypes.
	if (ssrCount > 0)
        {
            if (ssrCount > 6)
                ssrCount = 6;
            this.reTypes = new String[ssrCount];
        }
        for (int i=0; i < ssrCount; i++)
        {
            this.reTypes[i] = param[i];
        }
    }

    /** Sets regExes and reTypes to incoming parameters.
     * @param params regExes param 
     * @param types reTypes param
     * @param ssrCount count
     */
    public void setReExsTypes (String [] params, String [] types,
				int ssrCount)
    {
        // Sizes both arrays together under one capped count, so they always match in length after
        // a positive count. Both params and types must hold at least that many entries.
        if (ssrCount > 0)
        {
            if (ssrCount > 6)
                ssrCount = 6;
            this.regExes = new String[ssrCount];
            this.reTypes = new String[ssrCount];
        }
	reExCount = ssrCount;
        for (int i=0; i < ssrCount; i++)
        {
            this.regExes[i] = params[i];
            // A null type becomes the first combo item. The replacement is written into the
            // caller's types array as well as the panel's copy.
            if (types[i] == null)
            { types[i] = resourceStrings[0]; }
	    this.reTypes[i] = types[i];
        }
    }

    /** Sets showIgnoreDiffs to incoming parameter.
     * @param param parameter to set showIgnoreDiffs to
     */
    public void setShowIgDifs(boolean param)
    {
	this.showIgnoreDiffs = param;
    }    

    /** Returns index of specified item in specified box */
    private int indexOfItem (JComboBox box, String item)
    {
        // Linear search calling item.equals on each entry, so item must be non-null. Returns the
        // first matching index, or -1 when none matches or the box is empty.
        for (int i = 0; i < box.getItemCount(); i++)
        {
            if (item.equals(box.getItemAt(i)))
                return i;
        }
        return -1;
    }    

    /**
     * @return Returns the fieldBox.
     */
    static JCheckBox getFieldBox(IgnorePanel panel) {
        // Package-level static accessors that read or write a given panel's private fields and
        // controls. Each static setter returns the value it stored, so a call can be used inside
        // an expression.
        return panel.fieldBox;
    }

    /**
     * @return Returns the fieldMBox.
     */
    static JCheckBox getFieldMBox(IgnorePanel panel) {
        return panel.fieldMBox;
    }

    /**
     * @return Returns the beginField.
     */
    static JTextField getBeginField(IgnorePanel panel) {
        return panel.beginField;
    }

    /**
     * @return Returns the endField.
     */
    static JTextField getEndField(IgnorePanel panel) {
        return panel.endField;
    }
    /**
     * @return Returns the defaultBackground.
     */
    static Color getDefaultBackground(IgnorePanel panel) {
        return panel.defaultBackground;
    }
    /**
     * @return Returns the beginSecondField.
     */
    static JTextField getBeginSecondField(IgnorePanel panel) {
        return panel.beginSecondField;
    }
    /**
     * @return Returns the endSecondField.
     */
    static JTextField getEndSecondField(IgnorePanel panel) {
        return panel.endSecondField;
    }
    /**
     * @return Returns the selfPanel.
     */
    static JPanel getSelfPanel(IgnorePanel panel) {
        return panel.selfPanel;
    }
    /**
     * @return Returns the regExBox.
     */
    static JCheckBox getRegExBox(IgnorePanel panel) {
        return panel.regExBox;
    }
    /**
     * @return Returns the regExMBox.
     */
    static JCheckBox getRegExMBox(IgnorePanel panel) {
        return panel.regExMBox;
    }
    /**
     * @return Returns the regExFields.
     */
    static JTextField[] getRegExFields(IgnorePanel panel) {
        // Returns the panel's own array, so callers reach the live text fields.
        return panel.regExFields;
    }
    /**
     * @return Returns the comboBoxes.
     */
    static JComboBox[] getComboBoxes(IgnorePanel panel) {
        return panel.comboBoxes;
    }
    /**
     * @return Returns the whiteSpaceBox.
     */
    static JCheckBox getWhiteSpaceBox(IgnorePanel panel) {
        return panel.whiteSpaceBox;
    }
    /**
     * @return Returns the whiteSpaceMBox.
     */
    static JCheckBox getWhiteSpaceMBox(IgnorePanel panel) {
        return panel.whiteSpaceMBox;
    }
    /**
     * @return Returns the leadingBox.
     */
    static JCheckBox getLeadingBox(IgnorePanel panel) {
        return panel.leadingBox;
    }
    /**
     * @return Returns the embeddedBox.
     */
    static JCheckBox getEmbeddedBox(IgnorePanel panel) {
        return panel.embeddedBox;
    }
    /**
     * @return Returns the trailingBox.
     */
    static JCheckBox getTrailingBox(IgnorePanel panel) {
        return panel.trailingBox;
    }
    /**
     * @param b The caseSensitive to set.
     */
    static boolean setCaseSensitive(IgnorePanel panel, boolean b) {
        panel.caseSensitive = b;
        return b;
    }
    /**
     * @return Returns the caseSensitiveBox.
     */
    static JCheckBox getCaseSensitiveBox(IgnorePanel panel) {
        return panel.caseSensitiveBox;
    }
    /**
     * @param b The caseSensitiveM to set.
     */
    static boolean setCaseSensitiveM(IgnorePanel panel, boolean b) {
        panel.caseSensitiveM = b;
        return b;
    }
    /**
     * @return Returns the caseSensitiveMBox.
     */
    static JCheckBox getCaseSensitiveMBox(IgnorePanel panel) {
        return panel.caseSensitiveMBox;
    }
    /**
     * @param b The whiteSpace to set.
     */
    static boolean setWhiteSpace(IgnorePanel panel, boolean b) {
        panel.whiteSpace = b;
        return b;
    }
    /**
     * @param b The whiteSpaceM to set.
     */
    static boolean setWhiteSpaceM(IgnorePanel panel, boolean b) {
        panel.whiteSpaceM = b;
        return b;
    }
    /**
     * @param b The leading to set.
     */
    static boolean setLeading2(IgnorePanel panel, boolean b) {
        panel.leading = b;
        return b;
    }
    /**
     * @param b The embedded to set.
     */
    static boolean setEmbedded2(IgnorePanel panel, boolean b) {
        panel.embedded = b;
        return b;
    }
    /**
     * @param b The trailing to set.
     */
    static boolean setTrailing2(IgnorePanel panel, boolean b) {
        panel.trailing = b;
        return b;
    }
    /**
     * @param b The blank to set.
     */
    static boolean setBlank2(IgnorePanel panel, boolean b) {
        panel.blank = b;
        return b;
    }
    /**
     * @return Returns the blankBox.
     */
    static JCheckBox getBlankBox(IgnorePanel panel) {
        return panel.blankBox;
    }
    /**
     * @param b The blankM to set.
     */
    static boolean setBlankM2(IgnorePanel panel, boolean b) {
        panel.blankM = b;
        return b;
    }
    /**
     * @return Returns the blankMBox.
     */
    static JCheckBox getBlankMBox(IgnorePanel panel) {
        return panel.blankMBox;
    }
    /**
     * @param b The field to set.
     */
    static boolean setField2(IgnorePanel panel, boolean b) {
        panel.field = b;
        return b;
    }
    /**
     * @param b The fieldM to set.
     */
    static boolean setFieldM2(IgnorePanel panel, boolean b) {
        panel.fieldM = b;
        return b;
    }
    /**
     * @param i The beginIndex to set.
     */
    static int setBeginIndex(IgnorePanel panel, int i) {
        panel.beginIndex = i;
        return i;
    }
    /**
     * @return Returns the beginIndex.
     */
    static int getBeginIndex(IgnorePanel panel) {
        return panel.beginIndex;
    }
    /**
     * @param i The endIndex to set.
     */
    static int setEndIndex(IgnorePanel panel, int i) {
        panel.endIndex = i;
        return i;
    }
    /**
     * @return Returns the endIndex.
     */
    static int getEndIndex(IgnorePanel panel) {
        return panel.endIndex;
    }
    /**
     * @param b The regEx to set.
     */
    static boolean setRegEx2(IgnorePanel panel, boolean b) {
        panel.regEx = b;
        return b;
    }
    /**
     * @param b The regExM to set.
     */
    static boolean setRegExM2(IgnorePanel panel, boolean b) {
        panel.regExM = b;
        return b;
    }
    /**
     * @return Returns the frame.
     */
    static Frame getFrame(IgnorePanel panel) {
        return panel.frame;
    }
    /**
     * @param i The reExCount to set.
     */
    static int setReExCount(IgnorePanel panel, int i) {
        // Stores any value without the cap of six. showIgnore indexes regExFields, comboBoxes,
        // regExes and reTypes up to this count, so it must stay within the six rows and the array
        // lengths.
        panel.reExCount = i;
        return i;
    }
    /**
     * @param strings The regExes to set.
     */
    static String[] setRegExes(IgnorePanel panel, String[] strings) {
        // Stores the given array reference itself, unlike setReExs, which copies elements into a
        // new array, and leaves reExCount unchanged.
        panel.regExes = strings;
        return strings;
    }
    /**
     * @param strings The reTypes to set.
     */
    static String[] setReTypes(IgnorePanel panel, String[] strings) {
        // Stores the reference itself, with no length check against reExCount.
        panel.reTypes = strings;
        return strings;
    }
    /**
     * @return Returns the regExes.
     */
    static String[] getRegExes(IgnorePanel panel) {
        return panel.regExes;
    }
    /**
     * @return Returns the reTypes.
     */
    static String[] getReTypes2(IgnorePanel panel) {
        return panel.reTypes;
    }
    /**
     * @param b The showIgnoreDiffs to set.
     */
    static boolean setShowIgnoreDiffs(IgnorePanel panel, boolean b) {
        panel.showIgnoreDiffs = b;
        return b;
    }
    /**
     * @return Returns the showIgnoreDiffsBox.
     */
    static JCheckBox getShowIgnoreDiffsBox(IgnorePanel panel) {
        return panel.showIgnoreDiffsBox;
    }
    /**
     * @return Returns the dialog.
     */
    static TabdOptsDialog getDialog(IgnorePanel panel) {
        return panel.dialog;
    }
}
