/*
 * Lets the user pick one of several named color-and-font presets for the program's text areas and
 * previews the result in a grid of sample text fields. The live style is held in this panel's font
 * and color fields, which outside code fills through the setters and reads back through the
 * getters. showStyle pushes those values into the sample fields and copies them into the saved
 * fields. applySelectedStyle then overwrites the live fields from the chosen preset, or from that
 * copy for the first list entry, and repaints the samples. Presets that keep some values take them
 * from the copy, so showStyle must run after the setters and before any preset is applied.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/* --------------------------------------------------------------
 * Set the appearance of the dalsalio window with different styles
 * for various elements while showing the results promptly.
 * -------------------------------------------------------------
 */
public class StylePanel extends JPanel
{
    /**
     * Live fonts, read by the getters and replaced by the setters or by applySelectedStyle.
     * Nothing in this class assigns them before buildLayout runs, so the sample fields only show
     * real values once showStyle or applySelectedStyle has run.
     */
    private Font matchFont, insertFont, deleteFont, linumFont, fillrFont;
    /**
     * Live colors. Each row-1 sample field takes changeBackgroundColor as its background instead
     * of the insert or delete background, and row0Select uses the select pair. Every other sample
     * field uses the pair matching its own name.
     */
    private Color matchColor, matchBackgroundColor,
                  insertColor, insertBackgroundColor,
                  deleteColor, deleteBackgroundColor,
                  changeBackgroundColor,
                  selectColor, selectBackgroundColor,
                  linumColor, linumBackgroundColor,
                  fillrColor, fillrBackgroundColor;

    /**
     * Fonts copied by showStyle. They are the restore point for the first list entry and the
     * source of the fonts kept by the presets that do not set fonts.
     */
    private Font savedMatchFont, savedInsertFont, savedDeleteFont,
                  savedLinumFont, savedFillrFont;
    /**
     * Colors copied by showStyle alongside the saved fonts. Presets such as the STRINGS[15] one
     * copy some of their values from here, so these must be filled before such a preset is
     * applied.
     */
    private Color savedMatchColor, savedMatchBackgroundColor,
                  savedInsertColor, savedInsertBackgroundColor,
                  savedDeleteColor, savedDeleteBackgroundColor,
                  savedChangeBackgroundColor, savedSelectColor,
                  savedSelectBackgroundColor,
                  savedLinumColor, savedLinumBackgroundColor,
                  savedFillrColor, savedFillrBackgroundColor;

    /**
     * Shows styleNames. Index 0 is the entry that applySelectedStyle treats as "restore the copied
     * style", and showStyle selects it.
     */
    private JList styleList;
    /**
     * Both flags are set to false each time showStyle runs and are exposed through getOKHit and
     * getApplyHit.
     */
    private boolean okHit, applyHit;

    /**
     * Sample fields in lowerPanel's grid. The digit after "row" is the gridy value (0 to 4). Linum
     * fields sit in columns 0 and 2 and text fields in columns 1 and 3, except row 4, whose fillr
     * field spans columns 1 to 3.
     */
    private JTextField row0Linum, row0Match, row3LinumRight,
                       row3Insert, row3Linum, row3Fillr,
                       row2Linum, row2Delete, row2LinumRight,
                       row2Fillr, row0LinumRight, row0Select,
                       row1LinumRight, row1Insert, row1Linum,
                       row1Delete, row4Linum, row4Fillr;
    /**
     * An instance field initializer, so it runs after the static block has filled STRINGS. Its
     * first element, STRINGS[22], is the value applySelectedStyle compares against to restore the
     * copied style. The order here is the order shown in the list.
     */
    private String[] styleNames = {STRINGS[22], STRINGS[15],
                                   STRINGS[18],
                                   STRINGS[26],
                                   STRINGS[17],
                                   STRINGS[14], STRINGS[21],
                                   STRINGS[30], STRINGS[12],
                                   STRINGS[29], STRINGS[25],
                                   STRINGS[16],
                                   STRINGS[27],
                                   STRINGS[28],
                                   STRINGS[20]};
    /**
     * The first of the three buttons built in buildLayout, kept in a field so getDefaultButton can
     * hand it out.
     */
    private JButton defaultButton;
    private JPanel selfPanel = this;
    private Frame ownerFrame;
    private TabdStylDialog styleDialog;
    private DalsalioComp dalsalioComponent;

    /**
     * Filled once by the static block and shared by every instance. All labels, list names, font
     * family names and button commands in this class are looked up by index in this table.
     */
    private static final String[] STRINGS;

    static
    {
        // Encoded strings, decoded with a five-character XOR key.
        String[] encoded = {"", "", "", "", "", "", "", "", "", "",
                            "", "", "", "", "", "", "", "", "", "",
                            "", "", "", "", "", "", "", "", "", "",
                            "", "", "", "", "", "", ""};
        // The decoded table has the same length as the encoded one, so each index in STRINGS
        // matches the same index in encoded.
        STRINGS = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++)
        {
            // Each entry is decoded separately, so the key position restarts at 0 for every
            // string.
            STRINGS[index] = decode(encoded[index]);
        }
    }

    /**
     * Reverses the encoding by XOR-ing each character with a key that cycles through five values
     * by position. Because XOR with the same key undoes itself, the same routine would also
     * encode.
     */
    private static String decode(String text)
    {
        // toCharArray returns a new array, so the XOR below changes only that array and never the
        // argument.
        char[] chars = text.toCharArray();
        for (int index = 0; index < chars.length; index++)
        {
            int key;
            // Picks the key from the character's position modulo 5. For example, index 7 gives 7 %
            // 5 = 2 and uses key 109, and index 10 starts the cycle again with key 88.
            switch (index % 5)
            {
                case 0:
                    key = 88;
                    break;
                case 1:
                    key = 102;
                    break;
                case 2:
                    key = 109;
                    break;
                case 3:
                    key = 77;
                    break;
                default:
                    key = 102;
                    break;
            }
            // The ^ operator on a char and an int yields an int, so the cast is needed to store
            // the result back into the char array.
            chars[index] = (char) (chars[index] ^ key);
        }
        // Interning returns the canonical pooled String, so equal decoded values share one
        // instance. The comparisons in applySelectedStyle use equals, so they do not depend on
        // this.
        return new String(chars).intern();
    }

    /**
     * Stores the three references and builds all child components. The style fields are not set
     * here, so callers use the setters and then showStyle before the panel shows a real style.
     */
    public StylePanel(Frame ownerFrame,
                      DalsalioComp dalsalioComponent,
                      TabdStylDialog styleDialog)
    {
        this.ownerFrame = ownerFrame;
        this.styleDialog = styleDialog;
        this.dalsalioComponent = dalsalioComponent;

        // Make our panel layout with the panel, using a GridBagLayout.
        buildLayout();
    }

    /** Get the panel's size. */
    @Override
    public Dimension getPreferredSize()
    {
        // Measured with the panel's current font, so a font change alters the preferred size the
        // next time it is asked.
        FontMetrics theFontMetrics =
            this.getFontMetrics(this.getFont());

        // Three times the width of a sample string, 17 text lines high,
        // plus a margin.
        int within = theFontMetrics.stringWidth(STRINGS[0]);
        // Width is three sample-string widths and height is 17 font lines, each with 40 pixels
        // added. For example, if STRINGS[0] measures 200 pixels and a line is 16 pixels high, the
        // result is 3*200+40 = 640 wide and 17*16+40 = 312 high.
        int iBoW = 3 * within;
        int theBoW = iBoW;
        int theBoH = 17 * theFontMetrics.getHeight();

        return new Dimension(theBoW + 40, theBoH + 40);
    }

    /**
     * Build the button row, the style list and the sample text panel.
     */
    private void buildLayout()
    {
        // Set up both the layout manager and its constraint object.
        GridBagLayout gridBag = new GridBagLayout();
        // The same GridBagLayout object is also given to lowerPanel further down. GridBagLayout
        // keeps constraints per component, so both containers can share it and the lower panel's
        // coordinates start again at 0.
        this.setLayout(gridBag);
        // One constraints object is reused for every component. setConstraints stores a copy, so
        // changing gbagcon afterwards does not affect components already placed.
        GridBagConstraints gbagcon = new GridBagConstraints();

        // Puts the button row at grid row 15, below the lower panel, which occupies rows 11 to 13.
        gbagcon.gridx = 0; gbagcon.gridy = 15;
        gbagcon.gridwidth = 2;	 gbagcon.gridheight = 1;
        // weighty 0 keeps the button row at its preferred height, so extra vertical space goes to
        // the list (0.65) and the sample area (0.3).
        gbagcon.weightx = 1.0; gbagcon.weighty = 0.0;

        gbagcon.anchor = GridBagConstraints.SOUTH;
        gbagcon.fill = GridBagConstraints.BOTH;

        // Holds the three buttons in its default layout, and the whole row is placed as one cell
        // of this panel's grid.
        JPanel buttonPanel = new JPanel();

        // A listener for all the buttons here.
        StyleButtonListener buttonListener =
            new StyleButtonListener(this);

        // The label comes from ReBu.grbGet and the action command from STRINGS directly. All three
        // buttons share one listener, so each has its own command string to tell them apart.
        defaultButton = new JButton(ReBu.grbGet(STRINGS[34]));
        defaultButton.addActionListener(buttonListener);
        defaultButton.setActionCommand(STRINGS[36]);
        buttonPanel.add(defaultButton);

        // The second button follows the same label and command pattern, with STRINGS[35] for the
        // label and STRINGS[32] as the command.
        JButton secondButton = new JButton(ReBu.grbGet(STRINGS[35]));
        secondButton.addActionListener(buttonListener);
        secondButton.setActionCommand(STRINGS[32]);
        buttonPanel.add(secondButton);

        // The third button uses STRINGS[31] for the label and STRINGS[33] as the command.
        JButton thirdButton = new JButton(ReBu.grbGet(STRINGS[31]));
        thirdButton.addActionListener(buttonListener);
        thirdButton.setActionCommand(STRINGS[33]);
        buttonPanel.add(thirdButton);

        // Set gridbag options for the button panel.
        gridBag.setConstraints(buttonPanel, gbagcon);
        // Added after its constraints are set, so the layout already has its grid cell when it is
        // laid out.
        this.add(buttonPanel);

        // Now set up the listbox stuff...
        gbagcon.anchor = GridBagConstraints.NORTHWEST;
        // The list cell starts at the top-left of the grid and fills its whole area in both
        // directions.
        gbagcon.fill = GridBagConstraints.BOTH;
        gbagcon.gridx = 0; gbagcon.gridy = 0;

        // Allow a lot of space for the list
        gbagcon.gridwidth = 2;	 gbagcon.gridheight = 3;
        // Of any extra height, the list gets 0.65 against 0.3 for the sample area. With 95 spare
        // pixels, that is about 65 pixels for the list and 30 for the samples.
        gbagcon.weightx = 1.0; gbagcon.weighty = 0.65;
        // This replaces the height of 3 set just above, so the list's cell spans grid rows 0 to 7.
        gbagcon.gridheight = 8;

        // Show 8 rows of the style list
        styleList = new JList(styleNames);
        // Sets the preferred height of the scroll pane's view to eight entries. The remaining
        // style names are reached by scrolling.
        styleList.setVisibleRowCount(8);

        // Give it a scroll pane
        JScrollPane slsp = new JScrollPane(styleList);

        // Set up the weight and fill characteristics for the list.
        gridBag.setConstraints(slsp, gbagcon);
        // The scroll pane, not the bare list, is added so its constraints apply to the scrolled
        // view.
        this.add(slsp);

        // Listen for selections in the style list.
        StyleListListener listlistener = new StyleListListener(this);
        // The listener receives this panel, so selection changes in the list are reported to it
        // with access to this panel.
        styleList.addListSelectionListener(listlistener);


        // Sample text fields showing the current style
        JPanel lowerPanel;

        // Holds the sample grid. It is added to this panel as one cell at the end of buildLayout.
        lowerPanel = new JPanel();
        lowerPanel.setLayout(gridBag);
        // Column counts set preferred widths: 5 columns for linum fields and 34 for text fields.
        // The fill BOTH constraint still stretches them to their cells.
        row0Linum = new JTextField(ReBu.grbGet(STRINGS[9]), 5);
        row0Linum.setForeground(this.linumColor);
        row0Linum.setBackground(this.linumBackgroundColor);
        row0Linum.setFont(this.linumFont);
        gbagcon.gridx = 0; gbagcon.gridy = 0;
        // Per row, the weights are 0.05 + 0.42 + 0.05 + 0.42 = 0.94. Row 4 uses 0.05 + 0.89 =
        // 0.94, so extra width is split the same way on every row.
        gbagcon.weighty = 1; gbagcon.weightx = 0.05;
        gbagcon.gridwidth = 1; gbagcon.gridheight = 1;
        gbagcon.anchor = GridBagConstraints.NORTHWEST;
        gbagcon.fill = GridBagConstraints.BOTH;
        gridBag.setConstraints(row0Linum, gbagcon);
        lowerPanel.add(row0Linum);

        // The match sample uses the match pair of colors and matchFont, the same values
        // applySelectedStyle repaints later.
        row0Match = new JTextField(ReBu.grbGet(STRINGS[10]), 34);
        row0Match.setForeground(this.matchColor);
        row0Match.setBackground(this.matchBackgroundColor); 
        row0Match.setFont(this.matchFont);
        gbagcon.gridx = 1; gbagcon.gridy = 0;
        gbagcon.weighty = 1; gbagcon.weightx = 0.42;
        gbagcon.gridwidth = 1; gbagcon.gridheight = 1;
        gbagcon.anchor = GridBagConstraints.NORTHWEST;
        gbagcon.fill = GridBagConstraints.BOTH;
        gridBag.setConstraints(row0Match, gbagcon);
        lowerPanel.add(row0Match);

        row1Linum = new JTextField(ReBu.grbGet(STRINGS[8]), 5);
        row1Linum.setForeground(linumColor);
        row1Linum.setBackground(linumBackgroundColor); 
        row1Linum.setFont(linumFont);
        gbagcon.gridx = 0; gbagcon.gridy = 1;
        gbagcon.weighty = 1; gbagcon.weightx = 0.05;
        gbagcon.gridwidth = 1; gbagcon.gridheight = 1;
        gbagcon.anchor = GridBagConstraints.NORTHWEST;
        gbagcon.fill = GridBagConstraints.BOTH;
        gridBag.setConstraints(row1Linum, gbagcon);
        lowerPanel.add(row1Linum);

        // Row 1 shows delete text on the left and insert text on the right, and both take
        // changeBackgroundColor as their background.
        row1Delete = new JTextField(
                            ReBu.grbGet(STRINGS[2]), 34);
        row1Delete.setForeground(deleteColor);
        row1Delete.setBackground(changeBackgroundColor);
        row1Delete.setFont(deleteFont);
        gbagcon.gridx = 1; gbagcon.gridy = 1;
        gbagcon.weighty = 1; gbagcon.weightx = 0.42;
        gbagcon.gridwidth = 1; gbagcon.gridheight = 1;
        gbagcon.anchor = GridBagConstraints.NORTHWEST;
        gbagcon.fill = GridBagConstraints.BOTH;
        gridBag.setConstraints(row1Delete, gbagcon);
        lowerPanel.add(row1Delete);

        // Row 3 pairs a linum field and a blank fillr field on the left with a linum field and an
        // insert sample on the right.
        row3Linum = new JTextField(ReBu.grbGet(STRINGS[11]), 5);
        row3Linum.setForeground(linumColor);
        row3Linum.setBackground(linumBackgroundColor);
        row3Linum.setFont(linumFont);
        gbagcon.gridx = 0; gbagcon.gridy = 3;
        gbagcon.weighty = 1; gbagcon.weightx = 0.05;
        gbagcon.gridwidth = 1; gbagcon.gridheight = 1;
        gbagcon.anchor = GridBagConstraints.NORTHWEST;
        gbagcon.fill = GridBagConstraints.BOTH;
        gridBag.setConstraints(row3Linum, gbagcon);
        lowerPanel.add(row3Linum);
        // A single space and no column count, so this field's preferred width comes from its text
        // and the 0.42 weight sizes it.
        row3Fillr = new JTextField(" ");
        row3Fillr.setForeground(fillrColor);
        row3Fillr.setBackground(fillrBackgroundColor);
        // Takes deleteFont here. showStyle and applySelectedStyle later give this field
        // insertFont.
        row3Fillr.setFont(deleteFont);
        gbagcon.gridx = 1; gbagcon.gridy = 3;
        gbagcon.weighty = 1; gbagcon.weightx = 0.42;
        gbagcon.gridwidth = 1; gbagcon.gridheight = 1;
        gbagcon.anchor = GridBagConstraints.NORTHWEST;
        gbagcon.fill = GridBagConstraints.BOTH;
        gridBag.setConstraints(row3Fillr, gbagcon);
        lowerPanel.add(row3Fillr);

        row3LinumRight = new JTextField(ReBu.grbGet(
                                            STRINGS[5]), 5);
        row3LinumRight.setForeground(linumColor);
        row3LinumRight.setBackground(linumBackgroundColor); 
        row3LinumRight.setFont(linumFont);
        gbagcon.gridx = 2; gbagcon.gridy = 3;
        gbagcon.weighty = 1; gbagcon.weightx = 0.05;
        gbagcon.gridwidth = 1; gbagcon.gridheight = 1;
        gbagcon.anchor = GridBagConstraints.NORTHWEST;
        gbagcon.fill = GridBagConstraints.BOTH;
        gridBag.setConstraints(row3LinumRight, gbagcon);
        lowerPanel.add(row3LinumRight);
        // The insert sample in row 3 uses the insert pair of colors, unlike row1Insert, which uses
        // changeBackgroundColor.
        row3Insert = new JTextField(
                            ReBu.grbGet(STRINGS[7]), 34);
        row3Insert.setForeground(insertColor);
        row3Insert.setBackground(insertBackgroundColor);
        row3Insert.setFont(insertFont);
        gbagcon.gridx = 3; gbagcon.gridy = 3;
        gbagcon.weighty = 1; gbagcon.weightx = 0.42;
        gbagcon.gridwidth = 1; gbagcon.gridheight = 1;
        gbagcon.anchor = GridBagConstraints.NORTHWEST;
        gbagcon.fill = GridBagConstraints.BOTH;
        gridBag.setConstraints(row3Insert, gbagcon);
        lowerPanel.add(row3Insert);

        // Row 2 mirrors row 3: a delete sample on the left and a blank fillr field on the right.
        row2Linum = new JTextField(ReBu.grbGet(STRINGS[8]), 5);
        row2Linum.setForeground(linumColor);
        row2Linum.setBackground(linumBackgroundColor); 
        row2Linum.setFont(linumFont);
        gbagcon.gridx = 0; gbagcon.gridy = 2;
        gbagcon.weighty = 1; gbagcon.weightx = 0.05;
        gbagcon.gridwidth = 1; gbagcon.gridheight = 1;
        gbagcon.anchor = GridBagConstraints.NORTHWEST;
        gbagcon.fill = GridBagConstraints.BOTH;
        gridBag.setConstraints(row2Linum, gbagcon);
        lowerPanel.add(row2Linum);

        // Uses deleteBackgroundColor, so rows 1 and 2 show how the change background and the
        // delete background differ.
        row2Delete = new JTextField(
                            ReBu.grbGet(STRINGS[4]), 34);
        row2Delete.setForeground(deleteColor);
        row2Delete.setBackground(deleteBackgroundColor); 
        row2Delete.setFont(deleteFont);
        gbagcon.gridx = 1; gbagcon.gridy = 2;
        gbagcon.weighty = 1; gbagcon.weightx = 0.42;
        gbagcon.gridwidth = 1; gbagcon.gridheight = 1;
        gbagcon.anchor = GridBagConstraints.NORTHWEST;
        gbagcon.fill = GridBagConstraints.BOTH;
        gridBag.setConstraints(row2Delete, gbagcon);
        lowerPanel.add(row2Delete);

        row2LinumRight = new JTextField(
                                        ReBu.grbGet(STRINGS[11]), 5);
        row2LinumRight.setForeground(linumColor);
        row2LinumRight.setBackground(linumBackgroundColor); 
        row2LinumRight.setFont(linumFont);
        gbagcon.gridx = 2; gbagcon.gridy = 2;
        gbagcon.weighty = 1; gbagcon.weightx = 0.05;
        gbagcon.gridwidth = 1; gbagcon.gridheight = 1;
        gbagcon.anchor = GridBagConstraints.NORTHWEST;
        gbagcon.fill = GridBagConstraints.BOTH;
        gridBag.setConstraints(row2LinumRight, gbagcon);
        lowerPanel.add(row2LinumRight);
        row2Fillr = new JTextField(" ");
        row2Fillr.setForeground(fillrColor);
        row2Fillr.setBackground(fillrBackgroundColor); 
        row2Fillr.setFont(deleteFont);
        gbagcon.gridx = 3; gbagcon.gridy = 2;
        gbagcon.weighty = 1; gbagcon.weightx = 0.42;
        gbagcon.gridwidth = 1; gbagcon.gridheight = 1;
        gbagcon.anchor = GridBagConstraints.NORTHWEST;
        gbagcon.fill = GridBagConstraints.BOTH;
        gridBag.setConstraints(row2Fillr, gbagcon);
        lowerPanel.add(row2Fillr);
        // Row 0 pairs the match sample on the left with the select sample on the right.
        row0LinumRight = new JTextField(
                                        ReBu.grbGet(
                                        STRINGS[9]),5);
        row0LinumRight.setForeground(linumColor);
        row0LinumRight.setBackground(linumBackgroundColor); 
        row0LinumRight.setFont(linumFont);
        gbagcon.gridx = 2; gbagcon.gridy = 0;
        gbagcon.weighty = 1; gbagcon.weightx = 0.05;
        gbagcon.gridwidth = 1; gbagcon.gridheight = 1;
        gbagcon.anchor = GridBagConstraints.NORTHWEST;
        gbagcon.fill = GridBagConstraints.BOTH;
        gridBag.setConstraints(row0LinumRight, gbagcon);
        lowerPanel.add(row0LinumRight);
        // The select sample uses the select pair of colors but matchFont, since there is no
        // separate select font field.
        row0Select = new JTextField(
                                    ReBu.grbGet(STRINGS[3]), 34);
        row0Select.setForeground(selectColor);
        row0Select.setBackground(selectBackgroundColor); 
        row0Select.setFont(matchFont);
        gbagcon.gridx = 3; gbagcon.gridy = 0;
        gbagcon.weighty = 1; gbagcon.weightx = 0.42;
        gbagcon.gridwidth = 1; gbagcon.gridheight = 1;
        gbagcon.anchor = GridBagConstraints.NORTHWEST;
        gbagcon.fill = GridBagConstraints.BOTH;
        gridBag.setConstraints(row0Select, gbagcon);
        lowerPanel.add(row0Select);

        row1LinumRight = new JTextField(
                                        ReBu.grbGet(STRINGS[5]), 5);
        row1LinumRight.setForeground(linumColor);
        row1LinumRight.setBackground(linumBackgroundColor); 
        row1LinumRight.setFont(linumFont);
        gbagcon.gridx = 2; gbagcon.gridy = 1;
        gbagcon.weighty = 1; gbagcon.weightx = 0.05;
        gbagcon.gridwidth = 1; gbagcon.gridheight = 1;
        gbagcon.anchor = GridBagConstraints.NORTHWEST;
        gbagcon.fill = GridBagConstraints.BOTH;
        gridBag.setConstraints(row1LinumRight, gbagcon);
        lowerPanel.add(row1LinumRight);
        row1Insert = new JTextField(
                                    ReBu.grbGet(STRINGS[2]), 34);
        row1Insert.setForeground(insertColor);
        // Uses changeBackgroundColor rather than insertBackgroundColor, the same as row1Delete
        // beside it.
        row1Insert.setBackground(changeBackgroundColor);
        row1Insert.setFont(insertFont);
        gbagcon.gridx = 3; gbagcon.gridy = 1;
        gbagcon.weighty = 1; gbagcon.weightx = 0.42;
        gbagcon.gridwidth = 1; gbagcon.gridheight = 1;
        gbagcon.anchor = GridBagConstraints.NORTHWEST;
        gbagcon.fill = GridBagConstraints.BOTH;
        gridBag.setConstraints(row1Insert, gbagcon);
        lowerPanel.add(row1Insert);
        // Row 4 has only two cells: this linum field and a fillr field that spans the rest of the
        // row.
        row4Linum = new JTextField(
                                    ReBu.grbGet(STRINGS[6]), 5);
        row4Linum.setForeground(linumColor);
        row4Linum.setBackground(linumBackgroundColor); 
        row4Linum.setFont(linumFont);
        gbagcon.gridx = 0; gbagcon.gridy = 4;
        gbagcon.weighty = 1; gbagcon.weightx = 0.05;
        gbagcon.gridwidth = 1; gbagcon.gridheight = 1;
        gbagcon.anchor = GridBagConstraints.NORTHWEST;
        gbagcon.fill = GridBagConstraints.BOTH;
        gridBag.setConstraints(row4Linum, gbagcon);
        lowerPanel.add(row4Linum);
        // gridwidth 3 covers columns 1 to 3, and weightx 0.89 is 0.42 + 0.05 + 0.42, the sum of
        // the three columns it replaces.
        row4Fillr = new JTextField(
                            ReBu.grbGet(STRINGS[1]), 34);
        row4Fillr.setForeground(fillrColor);
        row4Fillr.setBackground(fillrBackgroundColor); 
        row4Fillr.setFont(fillrFont);
        gbagcon.gridx = 1; gbagcon.gridy = 4;
        gbagcon.weighty = 1; gbagcon.weightx = 0.89;
        gbagcon.gridwidth = 3; gbagcon.gridheight = 1;
        gbagcon.anchor = GridBagConstraints.NORTHWEST;
        gbagcon.fill = GridBagConstraints.BOTH;
        gridBag.setConstraints(row4Fillr, gbagcon);
        lowerPanel.add(row4Fillr);

        // The sample area sits at grid row 11 and spans 3 rows, between the list (rows 0 to 7) and
        // the button row (row 15).
        gbagcon.gridx = 0; gbagcon.gridy = 11;
        gbagcon.weighty = 0.3; gbagcon.weightx = 1.0;
        gbagcon.gridwidth = 2; gbagcon.gridheight = 3;
        gbagcon.anchor = GridBagConstraints.NORTHWEST;
        gbagcon.fill = GridBagConstraints.BOTH;
        gridBag.setConstraints(lowerPanel, gbagcon);
        // Added last, after all 18 sample fields have been placed inside it.
        this.add(lowerPanel);

        // A second list listener, created but not attached.
        StyleListListener styleListListener =
            new StyleListListener(this);
    }

    /**
     * Refresh the sample text and remember the current style.
     */
    public void showStyle()
    {
        // Both flags start false each time the style is shown, before any button could change
        // them.
        okHit = false;
        applyHit = false;
        // The block below repaints every sample field from the live fields. It uses the same
        // field-to-color mapping as applySelectedStyle, except that the fillr fields in rows 2 and
        // 3 take insertFont.
        row0Linum.setForeground(this.linumColor);
        row0Linum.setBackground(this.linumBackgroundColor); 
        row0Linum.setFont(this.linumFont);
        row0Linum.setText(ReBu.grbGet(STRINGS[9]));
        row3LinumRight.setForeground(linumColor);
        row3LinumRight.setBackground(this.linumBackgroundColor);
        row3LinumRight.setFont(this.linumFont);
        row3LinumRight.setText(ReBu.grbGet(STRINGS[5]));
        row3Linum.setForeground(this.linumColor);
        row3Linum.setBackground(this.linumBackgroundColor); 
        row3Linum.setFont(this.linumFont);
        row3Linum.setText(ReBu.grbGet(STRINGS[11]));
        row2Linum.setForeground(this.linumColor);
        row2Linum.setBackground(this.linumBackgroundColor); 
        row2Linum.setFont(this.linumFont);
        row2Linum.setText(ReBu.grbGet(STRINGS[8]));
        row2LinumRight.setForeground(this.linumColor);
        row2LinumRight.setBackground(this.linumBackgroundColor); 
        row2LinumRight.setFont(this.linumFont);
        row2LinumRight.setText(ReBu.grbGet(STRINGS[11]));
        row0LinumRight.setForeground(this.linumColor);
        row0LinumRight.setBackground(this.linumBackgroundColor); 
        row0LinumRight.setFont(this.linumFont);
        row0LinumRight.setText(ReBu.grbGet(STRINGS[9]));
        row1LinumRight.setForeground(this.linumColor);
        row1LinumRight.setBackground(this.linumBackgroundColor); 
        row1LinumRight.setFont(this.linumFont);
        row1LinumRight.setText(ReBu.grbGet(STRINGS[5]));
        row1Linum.setForeground(this.linumColor);
        row1Linum.setBackground(this.linumBackgroundColor); 
        row1Linum.setFont(this.linumFont);
        row1Linum.setText(ReBu.grbGet(STRINGS[8]));
        row0Match.setForeground(this.matchColor);
        row0Match.setBackground(this.matchBackgroundColor); 
        row0Match.setFont(this.matchFont);
        row0Match.setText(ReBu.grbGet(STRINGS[10]));
        row3Insert.setForeground(this.insertColor);
        row3Insert.setBackground(this.insertBackgroundColor);
        row3Insert.setFont(this.insertFont);
        row3Insert.setText(ReBu.grbGet(STRINGS[7]));
        row2Delete.setForeground(this.deleteColor);
        row2Delete.setBackground(this.deleteBackgroundColor);
        row2Delete.setFont(this.deleteFont);
        row2Delete.setText(ReBu.grbGet(STRINGS[4]));
        row3Fillr.setForeground(this.fillrColor);
        row3Fillr.setBackground(this.fillrBackgroundColor);
        // Matches the repaint in applySelectedStyle, which also gives this blank field insertFont.
        row3Fillr.setFont(this.insertFont);
        row3Fillr.setText(" ");
        row2Fillr.setForeground(this.fillrColor);
        row2Fillr.setBackground(this.fillrBackgroundColor);
        row2Fillr.setFont(this.insertFont);
        row2Fillr.setText(" ");
        row0Select.setForeground(this.selectColor);
        row0Select.setBackground(this.selectBackgroundColor);
        row0Select.setFont(this.matchFont);
        row0Select.setText(ReBu.grbGet(STRINGS[3]));
        row1Insert.setForeground(this.insertColor);
        row1Insert.setBackground(this.changeBackgroundColor);
        row1Insert.setFont(this.insertFont);
        row1Insert.setText(ReBu.grbGet(STRINGS[2]));

        row1Delete.setForeground(this.deleteColor);
        row1Delete.setBackground(this.changeBackgroundColor);
        row1Delete.setFont(this.deleteFont); 
        row1Delete.setText(ReBu.grbGet(STRINGS[2]));
        row4Linum.setForeground(this.linumColor);
        row4Linum.setBackground(this.linumBackgroundColor); 
        row4Linum.setFont(this.linumFont);
        row4Linum.setText(ReBu.grbGet(STRINGS[6]));
        row4Fillr.setForeground(this.fillrColor);
        row4Fillr.setBackground(this.fillrBackgroundColor);
        row4Fillr.setFont(this.fillrFont);
        row4Fillr.setText(ReBu.grbGet(STRINGS[1]));

        // remember the current colors and fonts
        savedMatchFont = matchFont;
        // Only references are copied. Color and Font objects cannot be changed after creation, so
        // sharing them with the live fields is enough for a later restore.
        savedInsertFont = insertFont;
        savedDeleteFont = deleteFont;
        savedLinumFont =  linumFont;
        savedFillrFont = fillrFont;
        savedMatchColor = matchColor;
        savedMatchBackgroundColor = matchBackgroundColor;
        savedInsertColor = insertColor;
        savedInsertBackgroundColor = insertBackgroundColor;
        savedDeleteColor = deleteColor;
        savedDeleteBackgroundColor = deleteBackgroundColor;
        savedChangeBackgroundColor = changeBackgroundColor;
        savedSelectColor = selectColor;
        savedSelectBackgroundColor = selectBackgroundColor;
        savedLinumColor = linumColor;
        savedLinumBackgroundColor = linumBackgroundColor;
        savedFillrColor = fillrColor;
        savedFillrBackgroundColor = fillrBackgroundColor;

        // Selects the first entry, the one applySelectedStyle treats as restoring the values just
        // copied. Selection listeners hear of it only if the selection actually changes.
        styleList.setSelectedIndex(0);
    }


    /**
     * Returns the button built first in buildLayout, with label STRINGS[34] and command
     * STRINGS[36].
     */
    public JButton getDefaultButton()
    {
        return defaultButton;
    }

    /**
     * Each getter returns the live value. After applySelectedStyle this is the chosen preset's
     * value, not the copy made by showStyle.
     */
    public Color getMatchBackgroundColor()
    {
        return matchBackgroundColor;
    }

    public Color getMatchColor()
    {
        return matchColor;
    }
    public Color getInsertColor()
    {
        return insertColor;
    }

    public Color getInsertBackgroundColor()
    {
        return insertBackgroundColor;
    }

    public Color getDeleteColor()
    {
        return deleteColor;
    }

    public Color getDeleteBackgroundColor()
    {
        return deleteBackgroundColor;
    }

    public Color getChangeBackgroundColor()
    {
        return changeBackgroundColor;
    }

    public Color getSelectColor() 
    {
        return selectColor;
    }

    public Color getSelectBackgroundColor()
    {
        return selectBackgroundColor;
    }
    public Color getLinumColor()
    {
        return linumColor;
    }

    public Color getLinumBackgroundColor()
    {
        return linumBackgroundColor;
    }


    public Color getFillrColor()
    {
        return fillrColor;
    }

    public Color getFillrBackgroundColor()
    {
        return fillrBackgroundColor;
    }

    public Font getMatchFont()
    {
        return matchFont;
    }

    public Font getInsertFont()
    {
        return insertFont;
    }

    public Font getDeleteFont()
    {
        return deleteFont;
    }

    public Font getLinumFont()
    {
        return linumFont;
    }

    public Font getFillrFont()
    {
        return fillrFont;
    }

    /**
     * Returns the flag that showStyle sets to false.
     */
    public boolean getOKHit()
    {
        return okHit;
    }

    /**
     * Returns the flag that showStyle sets to false, alongside okHit.
     */
    public boolean getApplyHit()
    {
        return applyHit;
    }

    /**
     * Each setter only stores its value. The sample fields do not change until showStyle or
     * applySelectedStyle runs, and a value set here becomes the restore point only after the next
     * showStyle.
     */
    public void setMatchColor(Color color) 
    {
        matchColor = color;
    }

    public void setMatchBackgroundColor(Color color)
    {
        matchBackgroundColor = color;
    }

    public void setInsertColor(Color color)
    {
        insertColor = color;
    }

    public void setInsertBackgroundColor(Color color)
    {
        insertBackgroundColor = color;
    }

    public void setDeleteColor(Color color)
    {
        deleteColor = color;
    }

    public void setDeleteBackgroundColor(Color color)
    {
        deleteBackgroundColor = color;
    }

    public void setChangeBackgroundColor(Color color)
    {
        changeBackgroundColor = color;
    }

    public void setSelectColor(Color color)
    {
        selectColor = color;
    }

    public void setSelectBackgroundColor(Color color)
    {
        selectBackgroundColor = color;
    }

    public void setLinumColor(Color color)
    {
        linumColor = color;
    }

    public void setLinumBackgroundColor(Color color)
    {
        linumBackgroundColor = color;
    }

    public void setFillrColor(Color color)
    {
        fillrColor = color;
    }

    public void setFillrBackgroundColor(Color color)
    {
        fillrBackgroundColor = color;
    }

    public void setMatchFont(Font font)
    {
        matchFont = font;
    }

    public void setInsertFont(Font font)
    {
        insertFont = font;
    }

    public void setDeleteFont(Font font)
    {
        deleteFont = font;
    }

    public void setLinumFont(Font font)
    {
        linumFont = font;
    }

    public void setFillrFont(Font font)
    {
        fillrFont = font;
    }

    // Applies the colors and fonts of the style selected in the list
    private void applySelectedStyle()
    {
        // Filled from the list's selected value, which is one of the styleNames entries.
        String selValue;

        // Get selected value from style name list
        selValue = (String) styleList.getSelectedValue();
        // The list returns null when nothing is selected. The method then leaves every field and
        // sample untouched.
        if (selValue == null)
        {
            return;
        }

        // The first entry restores the remembered style.
        if (selValue.equals(STRINGS[22]))
        {
            // The restore branch copies all thirteen colors and five fonts back from the copy made
            // by showStyle.
            matchColor            = savedMatchColor;
            matchBackgroundColor  = savedMatchBackgroundColor;
            deleteColor           = savedDeleteColor;
            deleteBackgroundColor = savedDeleteBackgroundColor;
            insertColor           = savedInsertColor;
            insertBackgroundColor = savedInsertBackgroundColor;
            changeBackgroundColor = savedChangeBackgroundColor;
            selectColor           = savedSelectColor;
            selectBackgroundColor = savedSelectBackgroundColor;
            linumColor            = savedLinumColor;
            linumBackgroundColor  = savedLinumBackgroundColor;
            fillrColor            = savedFillrColor;
            fillrBackgroundColor  = savedFillrBackgroundColor;
            matchFont             = savedMatchFont;
            deleteFont            = savedDeleteFont;
            insertFont            = savedInsertFont;
            linumFont             = savedLinumFont;
            fillrFont             = savedFillrFont;
        }


        // Sets only the seven match, delete, insert and change colors. The select, linum and fillr
        // colors and all fonts come from the copy, so this preset's result depends on the style in
        // force when showStyle last ran.
        if (selValue.equals(STRINGS[15]))
        {
            matchColor            = new Color(4,4,2);
            matchBackgroundColor  = new Color(255,255,255);
            deleteColor           = new Color(208,96,0);
            deleteBackgroundColor = new Color(235,205,205);
            insertColor           = new Color(0,112,0);
            insertBackgroundColor = new Color(205,235,205);
            changeBackgroundColor = new Color(205,205,235);
            selectColor           = savedSelectColor;
            selectBackgroundColor = savedSelectBackgroundColor;
            linumColor            = savedLinumColor;
            linumBackgroundColor  = savedLinumBackgroundColor;
            fillrColor            = savedFillrColor;
            fillrBackgroundColor  = savedFillrBackgroundColor;
            matchFont             = savedMatchFont;
            deleteFont            = savedDeleteFont;
            insertFont            = savedInsertFont;
            linumFont             = savedLinumFont;
            fillrFont             = savedFillrFont;
        }

        // Starts the else-if chain for the remaining entries. If the selected value matches none
        // of the tests, the live fields keep their values but the samples are still repainted
        // below.
        if (selValue.equals(STRINGS[18]))
        {
            // Sets all thirteen colors but keeps the five copied fonts, as do the STRINGS[17] and
            // STRINGS[26] branches that follow.
            matchColor            = new Color(12,12,12);
            matchBackgroundColor  = new Color(248,244,244);

            deleteColor           = new Color(204,102,0);
            deleteBackgroundColor = new Color(235,205,205);

            insertColor           = new Color(0,102,0);
            insertBackgroundColor = new Color(205,235,205);

            changeBackgroundColor = new Color(205,205,245);

            selectColor           = new Color(255,255,102);
            selectBackgroundColor = new Color(105,105,240);
            linumColor            = new Color(97,98,99);
            linumBackgroundColor  = new Color(211,212,213);
            fillrColor            = new Color(97,98,99);
            fillrBackgroundColor  = new Color(231,232,233);

            matchFont             = savedMatchFont;
            deleteFont            = savedDeleteFont;
            insertFont            = savedInsertFont;
            linumFont             = savedLinumFont;
            fillrFont             = savedFillrFont;
        }

        else if (selValue.equals(STRINGS[17]))
        {
            // Differs from the STRINGS[18] branch only in the match pair and in deleteColor
            // (204,0,51 instead of 204,102,0).
            matchColor            = new Color(48,48,48);
            matchBackgroundColor  = new Color(255,248,243);

            deleteColor           = new Color(204,0,51);
            deleteBackgroundColor = new Color(235,205,205);

            insertColor           = new Color(0,102,0);
            insertBackgroundColor = new Color(205,235,205);

            changeBackgroundColor = new Color(205,205,245);

            selectColor           = new Color(255,255,102);
            selectBackgroundColor = new Color(105,105,240);
            linumColor            = new Color(97,98,99);
            linumBackgroundColor  = new Color(211,212,213);
            fillrColor            = new Color(97,98,99);
            fillrBackgroundColor  = new Color(231,232,233);
            matchFont             = savedMatchFont;
            deleteFont            = savedDeleteFont;
            insertFont            = savedInsertFont;
            linumFont             = savedLinumFont;
            fillrFont             = savedFillrFont;
        }

        else if (selValue.equals(STRINGS[26]))
        {
            // Same as the STRINGS[17] branch except for the match background (255,255,255) and the
            // select background (161,196,230).
            matchColor            = new Color(48,48,48);
            matchBackgroundColor  = new Color(255,255,255);

            deleteColor           = new Color(204,0,51);
            deleteBackgroundColor = new Color(235,205,205);

            insertColor           = new Color(0,102,0);
            insertBackgroundColor = new Color(205,235,205);

            changeBackgroundColor = new Color(205,205,245);

            selectColor           = new Color(255,255,102);
            selectBackgroundColor = new Color(161,196,230);

            linumColor            = new Color(97,98,99);
            linumBackgroundColor  = new Color(211,212,213);
            fillrColor            = new Color(97,98,99);
            fillrBackgroundColor  = new Color(231,232,233);

            matchFont             = savedMatchFont;
            deleteFont            = savedDeleteFont;
            insertFont            = savedInsertFont;
            linumFont             = savedLinumFont;
            fillrFont             = savedFillrFont;
        }

        else if (selValue.equals(STRINGS[14]))
        {
            // Every background, including linum and fillr, is set to (250,240,230), so rows differ
            // only in text color. From here on, branches also replace all five fonts.
            matchBackgroundColor  = new Color(250,240,230);
            matchColor            = new Color(100,100,100);

            deleteBackgroundColor = new Color(250,240,230);
            deleteColor           = new Color(230,25,50);

            insertBackgroundColor = new Color(250,240,230);
            insertColor           = new Color(75,180,75);

            changeBackgroundColor = new Color(250,240,230);

            selectColor           = new Color(255,255,102);
            selectBackgroundColor = new Color(105,105,240);
            linumBackgroundColor  = new Color(250,240,230);
            linumColor            = new Color(100,100,100);
            fillrBackgroundColor  = new Color(250,240,230);
            fillrColor            = new Color(100,100,100);

            // All five fonts use family STRINGS[19] at 12 points, and only insertFont is bold. The
            // same font set is used by every later branch except STRINGS[20].
            matchFont             = new Font(STRINGS[19],Font.PLAIN,12);
            deleteFont            = new Font(STRINGS[19],Font.PLAIN,12);
            insertFont            = new Font(STRINGS[19],Font.BOLD, 12);
            linumFont             = new Font(STRINGS[19],Font.PLAIN,12);
            fillrFont             = new Font(STRINGS[19],Font.PLAIN,12);
        }

        else if (selValue.equals(STRINGS[21]))
        {
            // In this branch the select pair inverts the insert pair: selectBackgroundColor equals
            // insertColor (0,225,0) and selectColor equals the common background (0,20,0).
            matchBackgroundColor  = new Color(0,20,0);
            matchColor            = new Color(180,230,180);

            deleteBackgroundColor = new Color(0,20,0);
            deleteColor           = new Color(50,100,0);

            insertBackgroundColor = new Color(0,20,0);
            insertColor           = new Color(0,225,0);

            changeBackgroundColor = new Color(0,20,0);

            selectBackgroundColor = new Color(0,225,0);
            selectColor           = new Color(0,20,0);

            // The linum pair inverts the match pair: linumBackgroundColor equals matchColor
            // (180,230,180) and linumColor equals the background (0,20,0).
            linumBackgroundColor  = new Color(180,230,180);
            linumColor            = new Color(0,20,0);
            fillrBackgroundColor  = new Color(200,240,200);
            fillrColor            = new Color(0,20,0);

            matchFont             = new Font(STRINGS[19],Font.PLAIN,12);
            deleteFont            = new Font(STRINGS[19],Font.PLAIN,12);
            insertFont            = new Font(STRINGS[19],Font.BOLD,12);
            linumFont             = new Font(STRINGS[19],Font.PLAIN,12);
            fillrFont             = new Font(STRINGS[19],Font.PLAIN,12);
        }

        else if (selValue.equals(STRINGS[30]))
        {
            // Follows the same scheme as the STRINGS[21] branch. The select background takes
            // insertColor (255,128,0), the select text takes the common background (21,14,0), and
            // the linum background takes matchColor (205,180,77).
            matchBackgroundColor  = new Color(21,14,0);
            matchColor            = new Color(205,180,77);

            deleteBackgroundColor = new Color(21,14,0);
            deleteColor           = new Color(155,100,0);

            insertBackgroundColor = new Color(21,14,0);
            insertColor           = new Color(255,128,0);

            changeBackgroundColor = new Color(21,14,0);

            selectBackgroundColor = new Color(255,128,0);
            selectColor           = new Color(21,14,0);

            linumBackgroundColor  = new Color(205,180,77);
            linumColor            = new Color(21,14,0);
            fillrBackgroundColor  = new Color(215,190,87);
            fillrColor            = new Color(21,14,0);

            matchFont             = new Font(STRINGS[19],Font.PLAIN,12);
            deleteFont            = new Font(STRINGS[19],Font.PLAIN,12);
            insertFont            = new Font(STRINGS[19],Font.BOLD,12);
            linumFont             = new Font(STRINGS[19],Font.PLAIN,12);
            fillrFont             = new Font(STRINGS[19],Font.PLAIN,12);
        }

        else if (selValue.equals(STRINGS[12]))
        {
            // The select pair again inverts the insert pair: select background (0,0,0) equals
            // insertColor and select text (255,255,255) equals the background. The fillr pair is
            // the same as in the STRINGS[18] branch.
            matchBackgroundColor  = new Color(255,255,255);
            matchColor            = new Color(105,105,105);

            deleteBackgroundColor = new Color(255,255,255);
            deleteColor           = new Color(200,150,150);

            insertBackgroundColor = new Color(255,255,255);
            insertColor           = new Color(0,0,0);

            changeBackgroundColor = new Color(255,255,255);

            selectBackgroundColor = new Color(0,0,0);
            selectColor           = new Color(255,255,255);

            linumBackgroundColor  = new Color(105,105,105);
            linumColor            = new Color(255,255,255);
            fillrBackgroundColor  = new Color(231,232,233);
            fillrColor            = new Color(97,98,99);

            matchFont             = new Font(STRINGS[19],Font.PLAIN,12);
            deleteFont            = new Font(STRINGS[19],Font.PLAIN,12);
            insertFont            = new Font(STRINGS[19],Font.BOLD,12);
            linumFont             = new Font(STRINGS[19],Font.PLAIN,12);
            fillrFont             = new Font(STRINGS[19],Font.PLAIN,12);
        }

        else if (selValue.equals(STRINGS[29]))
        {
            // Unlike the other dark presets, the delete (96,88,88) and insert (88,96,88)
            // backgrounds differ from the match background, and changeBackgroundColor is
            // (255,255,255).
            matchBackgroundColor  = new Color(0,0,0);
            matchColor            = new Color(151,151,151);

            deleteBackgroundColor = new Color(96,88,88);
            deleteColor           = new Color(75,0,0);

            insertBackgroundColor = new Color(88,96,88);
            insertColor           = new Color(0,75,0);

            changeBackgroundColor = new Color(255,255,255);

            selectBackgroundColor = new Color(0,0,0);
            selectColor           = new Color(255,255,255);

            linumBackgroundColor  = new Color(105,105,105);
            linumColor            = new Color(255,255,255);
            fillrBackgroundColor  = new Color(231,232,233);
            fillrColor            = new Color(97,98,99);

            matchFont             = new Font(STRINGS[19],Font.PLAIN,12);
            deleteFont            = new Font(STRINGS[19],Font.PLAIN,12);
            insertFont            = new Font(STRINGS[19],Font.BOLD,12);
            linumFont             = new Font(STRINGS[19],Font.PLAIN,12);
            fillrFont             = new Font(STRINGS[19],Font.PLAIN,12);
        }

        else if (selValue.equals(STRINGS[25]))
        {
            // Same scheme as the STRINGS[21] branch. The select background takes insertColor
            // (0,255,0), the select text takes the background (0,0,0), and the linum background
            // takes matchColor (155,155,155).
            matchBackgroundColor  = new Color(0,0,0);
            matchColor            = new Color(155,155,155);

            deleteBackgroundColor = new Color(0,0,0);
            deleteColor           = new Color(255,0,0);

            insertBackgroundColor = new Color(0,0,0);
            insertColor           = new Color(0,255,0);

            changeBackgroundColor = new Color(0,0,0);

            selectBackgroundColor = new Color(0,255,0);
            selectColor           = new Color(0,0,0);

            linumBackgroundColor  = new Color(155,155,155);
            linumColor            = new Color(0,0,0);
            fillrBackgroundColor  = new Color(231,232,233);
            fillrColor            = new Color(97,98,99);

            matchFont             = new Font(STRINGS[19],Font.PLAIN,12);
            deleteFont            = new Font(STRINGS[19],Font.PLAIN,12);
            insertFont            = new Font(STRINGS[19],Font.BOLD,12);
            linumFont             = new Font(STRINGS[19],Font.PLAIN,12);
            fillrFont             = new Font(STRINGS[19],Font.PLAIN,12);
        }

        else if (selValue.equals(STRINGS[16]))
        {
            // The select pair inverts the insert pair, with background (75,80,25) and text
            // (200,190,180). The linum pair inverts the match pair, with background (125,100,100)
            // and text (200,190,180).
            matchBackgroundColor  = new Color(200,190,180);
            matchColor            = new Color(125,100,100);

            deleteBackgroundColor = new Color(200,190,180);
            deleteColor           = new Color(130,25,25);

            insertBackgroundColor = new Color(200,190,180);
            insertColor           = new Color(75,80,25);

            changeBackgroundColor = new Color(200,190,180);

            selectBackgroundColor = new Color(75,80,25);
            selectColor           = new Color(200,190,180);

            linumBackgroundColor  = new Color(125,100,100);
            linumColor            = new Color(200,190,180);
            fillrBackgroundColor  = new Color(231,232,233);
            fillrColor            = new Color(97,98,99);

            matchFont             = new Font(STRINGS[19],Font.PLAIN,12);
            deleteFont            = new Font(STRINGS[19],Font.PLAIN,12);
            insertFont            = new Font(STRINGS[19],Font.BOLD,12);
            linumFont             = new Font(STRINGS[19],Font.PLAIN,12);
            fillrFont             = new Font(STRINGS[19],Font.PLAIN,12);
        }

         else if (selValue.equals(STRINGS[27]))
         {
             // The same inversions apply: the select background equals insertColor (25,180,125),
             // and the linum background equals matchColor (125,175,175) with text in the common
             // background (180,255,245).
             matchBackgroundColor  = new Color(180,255,245);
             matchColor            = new Color(125,175,175);

             deleteBackgroundColor = new Color(180,255,245);
             deleteColor           = new Color(180,50,125);

             insertBackgroundColor = new Color(180,255,245);
             insertColor           = new Color(25,180,125);

             changeBackgroundColor = new Color(180,255,245);

             selectBackgroundColor = new Color(25,180,125);
             selectColor           = new Color(180,255,245);

             linumBackgroundColor  = new Color(125,175,175);
             linumColor            = new Color(180,255,245);
             fillrBackgroundColor  = new Color(231,232,233);
             fillrColor            = new Color(97,98,99);

             matchFont             = new Font(STRINGS[19],Font.PLAIN,12);
             deleteFont            = new Font(STRINGS[19],Font.PLAIN,12);
             insertFont            = new Font(STRINGS[19],Font.BOLD,12);
             linumFont             = new Font(STRINGS[19],Font.PLAIN,12);
             fillrFont             = new Font(STRINGS[19],Font.PLAIN,12);
         }

        else if (selValue.equals(STRINGS[28]))
        {
            // The select background equals insertColor (75,230,75), and the linum background
            // equals matchColor (255,255,255). The common background (129,180,135) is used as text
            // in both inverted pairs.
            matchBackgroundColor  = new Color(129,180,135);
            matchColor            = new Color(255,255,255);

            deleteBackgroundColor = new Color(129,180,135);
            deleteColor           = new Color(255,0,0);

            insertBackgroundColor = new Color(129,180,135);
            insertColor           = new Color(75,230,75);

            changeBackgroundColor = new Color(129,180,135);

            selectBackgroundColor = new Color(75,230,75);
            selectColor           = new Color(129,180,135);

            linumBackgroundColor  = new Color(255,255,255);
            linumColor            = new Color(129,180,135);
            fillrBackgroundColor  = new Color(231,232,233);
            fillrColor            = new Color(97,98,99);

            matchFont             = new Font(STRINGS[19],Font.PLAIN,12);
            deleteFont            = new Font(STRINGS[19],Font.PLAIN,12);
            insertFont            = new Font(STRINGS[19],Font.BOLD,12);
            linumFont             = new Font(STRINGS[19],Font.PLAIN,12);
            fillrFont             = new Font(STRINGS[19],Font.PLAIN,12);
        }

        else if (selValue.equals(STRINGS[20]))
        {
            // The select background equals insertColor (75,180,75), and the linum background
            // equals matchColor (102,102,255). Both inverted pairs use the common background
            // (255,204,204) for their text.
            matchBackgroundColor  = new Color(255,204,204);
            matchColor            = new Color(102,102,255);
            deleteBackgroundColor = new Color(255,204,204);
            deleteColor           = new Color(230,75,50);
            insertBackgroundColor = new Color(255,204,204);
            insertColor           = new Color(75,180,75);
            changeBackgroundColor = new Color(255,204,204);

            selectBackgroundColor = new Color(75,180,75);
            selectColor           = new Color(255,204,204);

            linumBackgroundColor  = new Color(102,102,255);
            linumColor            = new Color(255,204,204);
            fillrBackgroundColor  = new Color(231,232,233);
            fillrColor            = new Color(97,98,99);

            // The only branch that mixes font families. Match, linum and fillr use STRINGS[24],
            // delete uses STRINGS[13] in italic, and insert uses STRINGS[23] with Font.BOLD |
            // Font.ITALIC, which is 1 | 2 = 3.
            matchFont             = new Font(STRINGS[24],Font.PLAIN, 12);
            deleteFont            = new Font(STRINGS[13],
                                              Font.ITALIC,12);
            insertFont            = new Font(STRINGS[23],
                                              Font.BOLD | Font.ITALIC,12);
            linumFont             = new Font(STRINGS[24],Font.PLAIN, 12);
            fillrFont             = new Font(STRINGS[24],Font.PLAIN, 12);
        }

        // refresh the sample preferences text
        row0Linum.setForeground(this.linumColor);
        row0Linum.setBackground(this.linumBackgroundColor); 
        row0Linum.setFont(this.linumFont);
        row0Linum.setText(ReBu.grbGet(STRINGS[9]));
        row3LinumRight.setForeground(linumColor);
        row3LinumRight.setBackground(this.linumBackgroundColor);
        row3LinumRight.setFont(this.linumFont);
        row3LinumRight.setText(ReBu.grbGet(STRINGS[5]));
        row3Linum.setForeground(this.linumColor);
        row3Linum.setBackground(this.linumBackgroundColor);
        row3Linum.setFont(this.linumFont);
        row3Linum.setText(ReBu.grbGet(STRINGS[11]));
        row2Linum.setForeground(this.linumColor);
        row2Linum.setBackground(this.linumBackgroundColor);
        row2Linum.setFont(this.linumFont);
        row2Linum.setText(ReBu.grbGet(STRINGS[8]));
        row2LinumRight.setForeground(this.linumColor);
        row2LinumRight.setBackground(this.linumBackgroundColor); 
        row2LinumRight.setFont(this.linumFont);
        row2LinumRight.setText(ReBu.grbGet(STRINGS[11]));
        row0LinumRight.setForeground(this.linumColor);
        row0LinumRight.setBackground(this.linumBackgroundColor); 
        row0LinumRight.setFont(this.linumFont);
        row0LinumRight.setText(ReBu.grbGet(STRINGS[9]));
        row1LinumRight.setForeground(this.linumColor);
        row1LinumRight.setBackground(this.linumBackgroundColor); 
        row1LinumRight.setFont(this.linumFont);
        row1LinumRight.setText(ReBu.grbGet(STRINGS[5]));
        row1Linum.setForeground(this.linumColor); 
        row1Linum.setBackground(this.linumBackgroundColor); 
        row1Linum.setFont(this.linumFont);
        row1Linum.setText(ReBu.grbGet(STRINGS[8]));
        row0Match.setForeground(this.matchColor);
        row0Match.setBackground(this.matchBackgroundColor); 
        row0Match.setFont(this.matchFont);
        row0Match.setText(ReBu.grbGet(STRINGS[10]));
        row3Insert.setForeground(this.insertColor);
        row3Insert.setBackground(this.insertBackgroundColor);
        row3Insert.setFont(this.insertFont);
        row3Insert.setText(ReBu.grbGet(STRINGS[7]));
        row2Delete.setForeground(this.deleteColor);
        row2Delete.setBackground(this.deleteBackgroundColor);
        row2Delete.setFont(this.deleteFont);
        row2Delete.setText(ReBu.grbGet(STRINGS[4]));
        // As in showStyle, the blank fillr fields in rows 2 and 3 take insertFont, so their line
        // height follows the insert font.
        row3Fillr.setForeground(this.fillrColor);
        row3Fillr.setBackground(this.fillrBackgroundColor);
        row3Fillr.setFont(this.insertFont);
        row3Fillr.setText(" ");
        row2Fillr.setForeground(this.fillrColor);
        row2Fillr.setBackground(this.fillrBackgroundColor);
        row2Fillr.setFont(this.insertFont);
        row2Fillr.setText(" ");
        row0Select.setForeground(this.selectColor);
        row0Select.setBackground(this.selectBackgroundColor);
        row0Select.setFont(this.matchFont);
        row0Select.setText(ReBu.grbGet(STRINGS[3]));
        // Rows 1 left and right both use changeBackgroundColor, so a preset's change color is
        // shown behind both insert and delete text.
        row1Insert.setForeground(this.insertColor);
        row1Insert.setBackground(this.changeBackgroundColor);
        row1Insert.setFont(this.insertFont);
        row1Insert.setText(ReBu.grbGet(STRINGS[2]));
        row1Delete.setForeground(this.deleteColor);
        row1Delete.setBackground(this.changeBackgroundColor);
        row1Delete.setFont(this.deleteFont); 
        row1Delete.setText(ReBu.grbGet(STRINGS[2]));
        row4Linum.setForeground(this.linumColor);
        row4Linum.setBackground(this.linumBackgroundColor); 
        row4Linum.setFont(this.linumFont);
        row4Linum.setText(ReBu.grbGet(STRINGS[6]));
        row4Fillr.setForeground(this.fillrColor); 
        row4Fillr.setBackground(this.fillrBackgroundColor); 
        row4Fillr.setFont(this.fillrFont);
        row4Fillr.setText(ReBu.grbGet(STRINGS[1]));
        // Unlike showStyle, this repaint leaves the saved fields and the two flags untouched.
        // Previewing several presets in turn therefore always restores to the same copy when the
        // first entry is chosen again.
        return;
    }
}
