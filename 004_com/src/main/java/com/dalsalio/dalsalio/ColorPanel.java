/*
 * Lets the user edit foreground and background colors for the sample text kinds shown in a preview
 * grid: match, insert, delete, change, select, line-number and filler. The constructor and the
 * setters fill the committed Color and Font fields, and showColor copies them onto the previews
 * and points the chooser at option 0. loadChosenColor copies the selected option's preview color
 * into the JColorChooser. applyChosenColor writes the chooser's color back onto the matching
 * previews only, so the committed fields stay unchanged. All labels and action commands come from
 * decodeString, which decodes on demand from tables built in the static initializer.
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

/**
 * All widgets and colors live in instance fields so that showColor, loadChosenColor and
 * applyChosenColor reach the same components buildLayout created. buildLayout must run before any
 * of them, and the constructor makes sure it does.
 */
public class ColorPanel extends JPanel {


    /**
     * Committed colors, one foreground and background pair per kind of sample text. The
     * constructor sets defaults, the setters replace them, and showColor copies them onto the
     * previews. applyChosenColor never writes these, so the getters keep returning committed
     * values while the user tries colors in the preview.
     */
    private Color matchColor;

    private Color matchBackgroundColor;

    private Color insertColor;

    private Color insertBackgroundColor;

    private Color deleteColor;

    private Color deleteBackgroundColor;

    /**
     * One background shared by the two change-row previews, deleteField and insertField2. List
     * option 6 reads and writes it through those two fields.
     */
    private Color changeBackgroundColor;

    private Color selectColor;

    private Color selectBackgroundColor;

    private Color linumColor;

    private Color linumBackgroundColor;

    /**
     * Filler colors apply to fillrField and to the two one-space cells fillerField and
     * fillerField2 that fill otherwise empty spots in the preview grid.
     */
    private Color fillrColor;

    private Color fillrBackgroundColor;

    /**
     * Fonts start null and are set only by the setters. Swing treats a null font as inherited from
     * the parent, so previews built before any setter runs use the panel's font. Fonts set later
     * appear only after the next showColor.
     */
    private Font matchFont;

    private Font insertFont;

    private Font deleteFont;

    private Font linumFont;

    private Font fillrFont;

    /**
     * Shows the thirteen optionLabels. Its selected index picks the color that loadChosenColor and
     * applyChosenColor read and write.
     */
    private JList choiceList;

    /**
     * Source of the color for the selected option. buildLayout gives it a blank preview panel, so
     * the field grid acts as the preview.
     */
    private JColorChooser colorChooser;

    /**
     * One of nine line-number previews, each left of a sample field. Options 9 and 10 recolor all
     * nine together, and each field keeps its own label text, which is reset on every change.
     */
    private JTextField linumField;

    /**
     * Match sample at row 0; options 0 and 1 read and write its colors.
     */
    private JTextField matchField;

    private JTextField linumField4;

    /**
     * Main insert sample at row 3; options 2 and 3 read its colors.
     */
    private JTextField insertField;

    private JTextField linumField3;

    private JTextField fillerField;

    private JTextField linumField5;

    /**
     * Main delete sample at row 2; options 4 and 5 read its colors.
     */
    private JTextField deleteField2;

    private JTextField linumField6;

    private JTextField fillerField2;

    private JTextField linumField7;

    /**
     * Selection sample, white on blue by default; options 7 and 8.
     */
    private JTextField selectField;

    private JTextField linumField8;

    /**
     * Insert text on the change background. Its foreground follows option 2 and its background
     * follows option 6, never option 3.
     */
    private JTextField insertField2;

    private JTextField linumField2;

    /**
     * Delete text on the change background. Its foreground follows option 4 and its background
     * follows option 6, and loadChosenColor reads option 6's color from this field.
     */
    private JTextField deleteField;

    private JTextField linumField9;

    /**
     * Filler sample that spans three columns of row 4; options 11 and 12 read its colors.
     */
    private JTextField fillrField;

    /**
     * Labels for choiceList, fetched when each instance is created. Their order defines the option
     * indices: index 0 maps to matchField's foreground and index 12 to fillrField's background in
     * both loadChosenColor and applyChosenColor. Reordering these labels requires the same
     * reordering in both switches.
     */
    private String[] optionLabels  = {
            ReBu.grbGet(decodeString(-31131, 20444)), ReBu.grbGet(decodeString(-31109, 22750)),
            ReBu.grbGet(decodeString(-31121, -19773)), ReBu.grbGet(decodeString(-31122, -31493)),
            ReBu.grbGet(decodeString(-31128, -8288)), ReBu.grbGet(decodeString(-31127, 4996)),
            ReBu.grbGet(decodeString(-31120, 26735)), ReBu.grbGet(decodeString(-31105, -5761)),
            ReBu.grbGet(decodeString(-31106, -22704)), ReBu.grbGet(decodeString(-31110, 19616)),
            ReBu.grbGet(decodeString(-31118, -8396)), ReBu.grbGet(decodeString(-31115, 19487)),
            ReBu.grbGet(decodeString(-31117, -25580)),
    };

    /**
     * Returned by getDefaultButton. It is the only one of the three buttons that gets no action
     * command.
     */
    private JButton defaultButton;

    private JPanel selfPanel = this;


    private Frame owner;
    private TabdStylDialog dialog;
    private DalsalioComp     dalsalioComp;

    /**
     * Both flags are cleared by showColor each time the panel is prepared, and read through
     * getOKHit and getApplyHit.
     */
    private boolean okHit;
    private boolean applyHit;

    /**
     * Strings after the first unmasking step, filled once by the static initializer and indexed by
     * the slot that decodeString derives from an id.
     */
    private static final String[] ENCODED_STRINGS;
    /**
     * Cache of fully decoded strings with the same 29 slots as ENCODED_STRINGS; a null slot means
     * that string has not been decoded yet.
     */
    private static final String[] DECODED_STRINGS;

    // Unpacks the two encoded string tables
    static {
        // Collects the chunks of both tables in order. Together they must fit in 29 entries, or
        // the store at count++ throws ArrayIndexOutOfBoundsException.
        String[] strings = new String[29];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        // Length of the first chunk. Every later chunk's length is the character stored just
        // before that chunk in the packed text.
        char chunkLength = '\b';
        // Starts at -1 because the loop increments before reading, so the first chunk begins at 0.
        // After a chunk, position lands on the next length character and the next increment steps
        // over it. Example: a first chunk covers 0 to 7, the next length sits at 8, and the next
        // chunk starts at 9.
        int position = -1;
        // Per-table mask, combined with a seven-step cycle below; the second table switches it to
        // 115.
        int mask = 54;
        boolean lastTable = false;
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int step;
                // The step repeats every seven characters. In the first table the first character
                // of each chunk is XORed with 54 ^ 111 = 89.
                switch (index % 7) {
                    case 0: step = 111; break;
                    case 1: step = 108; break;
                    case 2: step = 31; break;
                    case 3: step = 71; break;
                    case 4: step = 80; break;
                    case 5: step = 22; break;
                    default: step = 88; break;
                }
                chars[index] = (char) (chars[index] ^ (mask ^ step));
                index++;
            } while (index < chars.length);
            // Interned, so equal strings share one instance.
            strings[count++] = new String(chars).intern();
            // If the current table has more text, read the next chunk length and go on. Otherwise
            // switch to the second table once, then stop.
            if ((position += chunkLength) < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            // lastTable limits the loop to exactly two tables.
            if (lastTable) {
                break;
            }
            // Resets all cursor state for the second table; positions left over from the first
            // would misplace its chunks.
            packed = "";
            packedLength = packed.length();
            chunkLength = '\b';
            position = -1;
            mask = 115;
            lastTable = true;
        }
        ENCODED_STRINGS = strings;
        // Left all null; decodeString fills slots on demand.
        DECODED_STRINGS = new String[29];
    }

    /**
     * Stores the three collaborators, sets the default colors and then builds the widgets. The
     * colors must come first because buildLayout copies them onto the previews and seeds the
     * chooser with matchColor.
     */
    public ColorPanel(Frame frame, DalsalioComp dalsalioComp2, TabdStylDialog dialog2) {
        owner = frame;
        dialog = dialog2;
        dalsalioComp = dalsalioComp2;
        // Defaults are black on white for match, line-number and filler text, green and red on
        // white for insert and delete, white on blue for selection, and a white change background.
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
        // Runs last, once every color field has a value.
        buildLayout();

    }


    /**
     * Returns a fixed size of 660 by 440, where the width is 580 + 80, whatever the current font.
     */
    @Override
    public Dimension getPreferredSize() {
        int         dialogHeight;
        int         dialogWidth;

        this.getFontMetrics(this.getFont());

        dialogWidth  = 580 + 80;
        dialogHeight = 440;

        return new Dimension(dialogWidth, dialogHeight);

    }


    /**
     * Places three areas on this panel's grid: the option list and chooser at the top, the preview
     * field panel at rows 11 to 13, and the button row at 15. One GridBagConstraints object is
     * reused throughout, so each placement sets every property it depends on. setConstraints
     * stores a copy, so later edits do not move components already placed.
     */
    void buildLayout() {
        GridBagLayout layout;
        JPanel        buttonPanel;
        GridBagConstraints constraints;
        ButtonListener buttonListener;
        JButton        button;
        ListSelectionHandler2 selectionHandler;
        JPanel        fieldPanel;

        layout = new GridBagLayout();

        setLayout(layout);

        constraints = new GridBagConstraints();

        buttonPanel = new JPanel();
        // One listener serves all three buttons; it gets this panel and a null second argument.
        buttonListener = new ButtonListener(this, null);

        // Make default button
        defaultButton =
            new JButton(ReBu.grbGet(decodeString(-31107, 5075)));
        // The label comes from ReBu.grbGet on a decoded id. With no action command set, Swing
        // reports this label text as the button's command.
        defaultButton.addActionListener(buttonListener);
        buttonPanel.add(defaultButton);

        // These two buttons carry decoded action commands, unlike the default button.
        button = new JButton(ReBu.grbGet(decodeString(-31134, -27196)));
        button.addActionListener(buttonListener);
        button.setActionCommand(decodeString(-31126, -10955));
        buttonPanel.add(button);

        button = new JButton(ReBu.grbGet(decodeString(-31114, -30673)));
        button.addActionListener(buttonListener);
        button.setActionCommand(decodeString(-31123, -29480));
        buttonPanel.add(button);


        // The button row spans both columns at row 15 with weighty 0, so extra height goes to the
        // rows above it.
        constraints.gridx          = 0;
        constraints.gridy          = 15;
        constraints.gridwidth      = 2;
        constraints.gridheight     = 1;
        constraints.weightx        = 1.0;
        constraints.weighty        = 0.0;
        constraints.anchor         = GridBagConstraints.SOUTH;
        constraints.fill           = GridBagConstraints.BOTH;
        layout.setConstraints(buttonPanel, constraints);
        this.add(buttonPanel);

        // Make choice list
        constraints.gridx          = 0;
        constraints.gridy          = 0;
        constraints.anchor         = GridBagConstraints.NORTHWEST;
        constraints.fill           = GridBagConstraints.NONE;
        constraints.weightx        = 1.0;
        constraints.weighty        = 1.0;
        constraints.gridwidth      = 1;
        // Six rows tall. The chooser placed next does not reset gridheight, so it also spans six
        // rows and keeps the NORTHWEST anchor set here.
        constraints.gridheight     = 6;
        choiceList = new JList(optionLabels);
        layout.setConstraints(choiceList, constraints);
        this.add(choiceList);

        // Selection changes go to ListSelectionHandler2, built with this panel and a null second
        // argument.
        selectionHandler = new ListSelectionHandler2(this, null);
        choiceList.addListSelectionListener(selectionHandler);
        // Set up color chooser for setting text color
        colorChooser = new JColorChooser(matchColor);

        // A blank label replaces the chooser's built-in preview, so the field grid below serves as
        // the preview.
        colorChooser.setPreviewPanel(new JLabel(""));

        // Color changes in the chooser's selection model reach ColorChangeListener. These include
        // changes made by setColor in loadChosenColor whenever the new color differs.
        colorChooser.getSelectionModel()
                    .addChangeListener(new ColorChangeListener(this));

        // Column 1, beside the list; fill BOTH lets the chooser take the extra space.
        constraints.gridx          = 1;
        constraints.gridy          = 0;
        constraints.gridwidth      = 1;
        constraints.weightx        = 1.0;
        constraints.weighty        = 1.0;
        constraints.fill           = GridBagConstraints.BOTH;
        layout.setConstraints(colorChooser, constraints);
        this.add(colorChooser);

        // The preview grid uses the same GridBagLayout instance as this panel. Constraints are
        // recorded per component, and every field below is added only to fieldPanel.
        fieldPanel = new JPanel();
        fieldPanel.setLayout(layout);

        // Grid plan: columns 0 and 2 hold line-number fields with weightx .05, and columns 1 and 3
        // hold samples with .42, across rows 0 to 4. Row 0 is match and select, row 1 the two
        // change fields, row 2 delete and a filler, row 3 a filler and insert, and row 4
        // fillrField. The widths of 5 and 34 columns set the preferred sizes.
        linumField = new JTextField(
            ReBu.grbGet(decodeString(-31113, 15174)), 5);
        linumField.setForeground(linumColor);
        linumField.setBackground(linumBackgroundColor);
        linumField.setFont(linumFont);
        constraints.gridx      = 0;
        constraints.gridy      = 0;
        constraints.weighty    = 1;
        constraints.weightx    = .05;
        constraints.gridwidth  = 1;
        constraints.gridheight = 1;
        constraints.anchor     = GridBagConstraints.NORTHWEST;
        constraints.fill       = GridBagConstraints.BOTH;
        layout.setConstraints(linumField, constraints);
        fieldPanel.add(linumField);

        // Match sample at row 0, column 1; linumField7 and selectField follow it to the right.
        matchField = new JTextField(
            ReBu.grbGet(decodeString(-31132, -15982)), 34);
        matchField.setForeground(matchColor);
        matchField.setBackground(matchBackgroundColor);
        matchField.setFont(matchFont);
        constraints.gridx      = 1;
        constraints.gridy      = 0;
        constraints.weighty    = 1;
        constraints.weightx    = .42;
        constraints.gridwidth  = 1;
        constraints.gridheight = 1;
        constraints.anchor     = GridBagConstraints.NORTHWEST;
        constraints.fill       = GridBagConstraints.BOTH;
        layout.setConstraints(matchField, constraints);
        fieldPanel.add(matchField);

        // First cell of the change row. linumField2 and linumField5 show the same text id.
        linumField2 = new JTextField(
            ReBu.grbGet(decodeString(-31129, 17694)), 5);
        linumField2.setForeground(linumColor);
        linumField2.setBackground(linumBackgroundColor);
        linumField2.setFont(linumFont);
        constraints.gridx      = 0;
        constraints.gridy      = 1;
        constraints.weighty    = 1;
        constraints.weightx    = .05;
        constraints.gridwidth  = 1;
        constraints.gridheight = 1;
        constraints.anchor     = GridBagConstraints.NORTHWEST;
        constraints.fill       = GridBagConstraints.BOTH;
        layout.setConstraints(linumField2, constraints);
        fieldPanel.add(linumField2);

        // Change-row delete sample. Its background is changeBackgroundColor, not
        // deleteBackgroundColor.
        deleteField = new JTextField(
            ReBu.grbGet(decodeString(-31112, 32514)), 34);
        deleteField.setForeground(deleteColor);
        deleteField.setBackground(changeBackgroundColor);
        deleteField.setFont(deleteFont);
        constraints.gridx      = 1;
        constraints.gridy      = 1;
        constraints.weighty    = 1;
        constraints.weightx    = .42;
        constraints.gridwidth  = 1;
        constraints.gridheight = 1;
        constraints.anchor     = GridBagConstraints.NORTHWEST;
        constraints.fill       = GridBagConstraints.BOTH;
        layout.setConstraints(deleteField, constraints);
        fieldPanel.add(deleteField);
        // Row 3 is built before row 2. Placement follows gridy, not the order of add calls.
        linumField3 = new JTextField(
            ReBu.grbGet(decodeString(-31130, 12402)), 5);
        linumField3.setForeground(linumColor);
        linumField3.setBackground(linumBackgroundColor);
        linumField3.setFont(linumFont);
        constraints.gridx      = 0;
        constraints.gridy      = 3;
        constraints.weighty    = 1;
        constraints.weightx    = .05;
        constraints.gridwidth  = 1;
        constraints.gridheight = 1;
        constraints.anchor     = GridBagConstraints.NORTHWEST;
        constraints.fill       = GridBagConstraints.BOTH;
        layout.setConstraints(linumField3, constraints);
        fieldPanel.add(linumField3);

        // One-space filler in the otherwise empty sample cell of row 3, painted with the filler
        // colors.
        fillerField = new JTextField(" ");
        fillerField.setForeground(fillrColor);
        fillerField.setBackground(fillrBackgroundColor);
        fillerField.setFont(deleteFont);
        constraints.gridx      = 1;
        constraints.gridy      = 3;
        constraints.weighty    = 1;
        constraints.weightx    = .42;
        constraints.gridwidth  = 1;
        constraints.gridheight = 1;
        constraints.anchor     = GridBagConstraints.NORTHWEST;
        constraints.fill       = GridBagConstraints.BOTH;
        layout.setConstraints(fillerField, constraints);
        fieldPanel.add(fillerField);
        // Line number in column 2 for the row 3 insert sample.
        linumField4 = new JTextField(
            ReBu.grbGet(decodeString(-31124, 32521)), 5);
        linumField4.setForeground(linumColor);
        linumField4.setBackground(linumBackgroundColor);
        linumField4.setFont(linumFont);
        constraints.gridx      = 2;
        constraints.gridy      = 3;
        constraints.weighty    = 1;
        constraints.weightx    = .05;
        constraints.gridwidth  = 1;
        constraints.gridheight = 1;
        constraints.anchor     = GridBagConstraints.NORTHWEST;
        constraints.fill       = GridBagConstraints.BOTH;
        layout.setConstraints(linumField4, constraints);
        fieldPanel.add(linumField4);
        insertField = new JTextField(
            ReBu.grbGet(decodeString(-31125, -29568)), 34);
        insertField.setForeground(insertColor);
        insertField.setBackground(insertBackgroundColor);
        insertField.setFont(insertFont);
        constraints.gridx      = 3;
        constraints.gridy      = 3;
        constraints.weighty    = 1;
        constraints.weightx    = .42;
        constraints.gridwidth  = 1;
        constraints.gridheight = 1;
        constraints.anchor     = GridBagConstraints.NORTHWEST;
        constraints.fill       = GridBagConstraints.BOTH;
        layout.setConstraints(insertField, constraints);
        fieldPanel.add(insertField);

        linumField5 = new JTextField(
            ReBu.grbGet(decodeString(-31129, 17694)), 5);
        linumField5.setForeground(linumColor);
        linumField5.setBackground(linumBackgroundColor);
        linumField5.setFont(linumFont);
        constraints.gridx      = 0;
        constraints.gridy      = 2;
        constraints.weighty    = 1;
        constraints.weightx    = .05;
        constraints.gridwidth  = 1;
        constraints.gridheight = 1;
        constraints.anchor     = GridBagConstraints.NORTHWEST;
        constraints.fill       = GridBagConstraints.BOTH;
        layout.setConstraints(linumField5, constraints);
        fieldPanel.add(linumField5);

        // Main delete sample at row 2, column 1, on deleteBackgroundColor.
        deleteField2 = new JTextField(
            ReBu.grbGet(decodeString(-31119, -16804)), 34);
        deleteField2.setForeground(deleteColor);
        deleteField2.setBackground(deleteBackgroundColor);
        deleteField2.setFont(deleteFont);
        constraints.gridx      = 1;
        constraints.gridy      = 2;
        constraints.weighty    = 1;
        constraints.weightx    = .42;
        constraints.gridwidth  = 1;
        constraints.gridheight = 1;
        constraints.anchor     = GridBagConstraints.NORTHWEST;
        constraints.fill       = GridBagConstraints.BOTH;
        layout.setConstraints(deleteField2, constraints);
        fieldPanel.add(deleteField2);

        linumField6 = new JTextField(
            ReBu.grbGet(decodeString(-31130, 12402)), 5);
        linumField6.setForeground(linumColor);
        linumField6.setBackground(linumBackgroundColor);
        linumField6.setFont(linumFont);
        constraints.gridx      = 2;
        constraints.gridy      = 2;
        constraints.weighty    = 1;
        constraints.weightx    = .05;
        constraints.gridwidth  = 1;
        constraints.gridheight = 1;
        constraints.anchor     = GridBagConstraints.NORTHWEST;
        constraints.fill       = GridBagConstraints.BOTH;
        layout.setConstraints(linumField6, constraints);
        fieldPanel.add(linumField6);

        // Second filler, at row 2, column 3, to the right of linumField6.
        fillerField2 = new JTextField(" ");
        fillerField2.setForeground(fillrColor);
        fillerField2.setBackground(fillrBackgroundColor);
        fillerField2.setFont(deleteFont);
        constraints.gridx      = 3;
        constraints.gridy      = 2;
        constraints.weighty    = 1;
        constraints.weightx    = .42;
        constraints.gridwidth  = 1;
        constraints.gridheight = 1;
        constraints.anchor     = GridBagConstraints.NORTHWEST;
        constraints.fill       = GridBagConstraints.BOTH;
        layout.setConstraints(fillerField2, constraints);
        fieldPanel.add(fillerField2);

        linumField7 = new JTextField(
            ReBu.grbGet(decodeString(-31113, 15174)), 5);
        linumField7.setForeground(linumColor);
        linumField7.setBackground(linumBackgroundColor);
        linumField7.setFont(linumFont);
        constraints.gridx      = 2;
        constraints.gridy      = 0;
        constraints.weighty    = 1;
        constraints.weightx    = .05;
        constraints.gridwidth  = 1;
        constraints.gridheight = 1;
        constraints.anchor     = GridBagConstraints.NORTHWEST;
        constraints.fill       = GridBagConstraints.BOTH;
        layout.setConstraints(linumField7, constraints);
        fieldPanel.add(linumField7);
        // The select sample uses matchFont, since the panel has no separate selection font.
        selectField = new JTextField(
            ReBu.grbGet(decodeString(-31116, -17624)), 34);
        selectField.setForeground(selectColor);
        selectField.setBackground(selectBackgroundColor);
        selectField.setFont(matchFont);
        constraints.gridx      = 3;
        constraints.gridy      = 0;
        constraints.weighty    = 1;
        constraints.weightx    = .42;
        constraints.gridwidth  = 1;
        constraints.gridheight = 1;
        constraints.anchor     = GridBagConstraints.NORTHWEST;
        constraints.fill       = GridBagConstraints.BOTH;
        layout.setConstraints(selectField, constraints);
        fieldPanel.add(selectField);

        linumField8 = new JTextField(
            ReBu.grbGet(decodeString(-31124, 32521)), 5);
        linumField8.setForeground(linumColor);
        linumField8.setBackground(linumBackgroundColor);
        linumField8.setFont(linumFont);
        constraints.gridx      = 2;
        constraints.gridy      = 1;
        constraints.weighty    = 1;
        constraints.weightx    = .05;
        constraints.gridwidth  = 1;
        constraints.gridheight = 1;
        constraints.anchor     = GridBagConstraints.NORTHWEST;
        constraints.fill       = GridBagConstraints.BOTH;
        layout.setConstraints(linumField8, constraints);
        fieldPanel.add(linumField8);

        // Change-row insert sample. It shares changeBackgroundColor and the same text id with
        // deleteField.
        insertField2 = new JTextField(
            ReBu.grbGet(decodeString(-31112, 32514)), 34);
        insertField2.setForeground(insertColor);
        insertField2.setBackground(changeBackgroundColor);
        insertField2.setFont(insertFont);
        constraints.gridx      = 3;
        constraints.gridy      = 1;
        constraints.weighty    = 1;
        constraints.weightx    = .42;
        constraints.gridwidth  = 1;
        constraints.gridheight = 1;
        constraints.anchor     = GridBagConstraints.NORTHWEST;
        constraints.fill       = GridBagConstraints.BOTH;
        layout.setConstraints(insertField2, constraints);
        fieldPanel.add(insertField2);

        // Row 4 line number; this field is the only one that uses its text id.
        linumField9 = new JTextField(
            ReBu.grbGet(decodeString(-31108, -27312)), 5);
        linumField9.setForeground(linumColor);
        linumField9.setBackground(linumBackgroundColor);
        linumField9.setFont(linumFont);
        constraints.gridx      = 0;
        constraints.gridy      = 4;
        constraints.weighty    = 1;
        constraints.weightx    = .05;
        constraints.gridwidth  = 1;
        constraints.gridheight = 1;
        constraints.anchor     = GridBagConstraints.NORTHWEST;
        constraints.fill       = GridBagConstraints.BOTH;
        layout.setConstraints(linumField9, constraints);
        fieldPanel.add(linumField9);
        // Spans columns 1 to 3 with weightx .89 = .42 + .05 + .42, so its width lines up with the
        // three cells above it.
        fillrField = new JTextField(
            ReBu.grbGet(decodeString(-31111, -2865)), 34);
        fillrField.setForeground(fillrColor);
        fillrField.setBackground(fillrBackgroundColor);
        fillrField.setFont(fillrFont);
        constraints.gridx      = 1;
        constraints.gridy      = 4;
        constraints.weighty    = 1;
        constraints.weightx    = .89;
        constraints.gridwidth  = 3;
        constraints.gridheight = 1;
        constraints.anchor     = GridBagConstraints.NORTHWEST;
        constraints.fill       = GridBagConstraints.BOTH;
        layout.setConstraints(fillrField, constraints);
        fieldPanel.add(fillrField);
        // The field panel sits at rows 11 to 13 across both columns, between the chooser and the
        // buttons at row 15. Empty grid rows in between take no space.
        constraints.gridx      = 0;
        constraints.gridy      = 11;
        constraints.weighty    = 1;
        constraints.weightx    = 1;
        constraints.gridwidth  = 2;
        constraints.gridheight = 3;
        constraints.anchor     = GridBagConstraints.NORTHWEST;
        constraints.fill       = GridBagConstraints.BOTH;
        layout.setConstraints(fieldPanel, constraints);
        this.add(fieldPanel);

    }

    /**
     * Prepares the panel for a fresh edit. It clears both hit flags, repaints every preview from
     * the committed colors and fonts, restores their texts and selects option 0. Any preview
     * colors left by applyChosenColor are discarded here. Setters called earlier therefore become
     * visible only through this method.
     */
    public void showColor() {
        okHit    = false;
        applyHit = false;
        linumField.setForeground(linumColor);
        linumField.setBackground(linumBackgroundColor);
        linumField.setFont(linumFont);
        linumField.setText(ReBu.grbGet(decodeString(-31113, 15174)));
        linumField4.setForeground(linumColor);
        linumField4.setBackground(linumBackgroundColor);
        linumField4.setFont(linumFont);
        linumField4.setText(ReBu.grbGet(decodeString(-31124, 32521)));

        linumField3.setForeground(linumColor);
        linumField3.setBackground(linumBackgroundColor);
        linumField3.setFont(linumFont);
        linumField3.setText(ReBu.grbGet(decodeString(-31130, 12402)));
        linumField5.setForeground(linumColor);
        linumField5.setBackground(linumBackgroundColor);
        linumField5.setFont(linumFont);
        linumField5.setText(ReBu.grbGet(decodeString(-31129, 17694)));

        linumField6.setForeground(linumColor);
        linumField6.setBackground(linumBackgroundColor);
        linumField6.setFont(linumFont);
        linumField6.setText(ReBu.grbGet(decodeString(-31130, 12402)));

        linumField7.setForeground(linumColor);
        linumField7.setBackground(linumBackgroundColor);
        linumField7.setFont(linumFont);
        linumField7.setText(ReBu.grbGet(decodeString(-31113, 15174)));
        linumField8.setForeground(linumColor);
        linumField8.setBackground(linumBackgroundColor);
        linumField8.setFont(linumFont);
        linumField8.setText(ReBu.grbGet(decodeString(-31124, 32521)));

        linumField2.setForeground(linumColor);
        linumField2.setBackground(linumBackgroundColor);
        linumField2.setFont(linumFont);
        linumField2.setText(ReBu.grbGet(decodeString(-31129, 17694)));
        matchField.setForeground(matchColor);
        matchField.setBackground(matchBackgroundColor);
        matchField.setFont(matchFont);
        matchField.setText(ReBu.grbGet(decodeString(-31132, -15982)));

        insertField.setForeground(insertColor);
        insertField.setBackground(insertBackgroundColor);
        insertField.setFont(insertFont);
        insertField.setText(ReBu.grbGet(decodeString(-31125, -29568)));
        fillerField.setForeground(fillrColor);
        fillerField.setBackground(fillrBackgroundColor);
        fillerField.setFont(insertFont);
        fillerField.setText(" ");
        deleteField2.setForeground(deleteColor);
        deleteField2.setBackground(deleteBackgroundColor);
        deleteField2.setFont(deleteFont);
        deleteField2.setText(ReBu.grbGet(decodeString(-31119, -16804)));
        fillerField2.setForeground(fillrColor);
        fillerField2.setBackground(fillrBackgroundColor);
        fillerField2.setFont(insertFont);
        fillerField2.setText(" ");
        selectField.setForeground(selectColor);
        selectField.setBackground(selectBackgroundColor);
        selectField.setFont(matchFont);
        selectField.setText(ReBu.grbGet(decodeString(-31116, -17624)));
        insertField2.setForeground(insertColor);
        insertField2.setBackground(changeBackgroundColor);
        insertField2.setFont(insertFont);
        insertField2.setText(ReBu.grbGet(decodeString(-31112, 32514)));

        deleteField.setForeground(deleteColor);
        deleteField.setBackground(changeBackgroundColor);
        deleteField.setFont(deleteFont);
        deleteField.setText(ReBu.grbGet(decodeString(-31112, 32514)));
        linumField9.setForeground(linumColor);
        linumField9.setBackground(linumBackgroundColor);
        linumField9.setFont(linumFont);
        linumField9.setText(ReBu.grbGet(decodeString(-31108, -27312)));

        fillrField.setForeground(fillrColor);
        fillrField.setBackground(fillrBackgroundColor);
        fillrField.setFont(fillrFont);
        fillrField.setText(ReBu.grbGet(decodeString(-31111, -2865)));

        // loadChosenColor is called directly so the chooser shows matchField's foreground even
        // when selecting index 0 produces no selection event.
        choiceList.setSelectedIndex(0);
        loadChosenColor();
    }


    public JButton getDefaultButton() {
        return defaultButton;
    };


    public boolean getOKHit() {
        return okHit;
    }


    public boolean getApplyHit() {
        return applyHit;
    }


    /**
     * The getters return committed colors, which applyChosenColor never changes. A color the user
     * picked is visible only on the preview fields.
     */
    public Color getMatchBackgroundColor() {
        return matchBackgroundColor;
    }


    public Color getMatchColor() {
        return matchColor;
    }


    public Color getInsertColor() {
        return insertColor;
    }


    public Color getInsertBackgroundColor() {
        return insertBackgroundColor;
    }


    public Color getDeleteColor() {
        return deleteColor;
    }


    public Color getDeleteBackgroundColor() {
        return deleteBackgroundColor;

    }


    public Color getChangeBackgroundColor() {
        return changeBackgroundColor;
    }


    public Color getSelectColor() {
        return selectColor;
    }


    public Color getSelectBackgroundColor() {
        return selectBackgroundColor;
    }


    public Color getLinumColor() {
        return linumColor;
    }


    public Color getLinumBackgroundColor() {
        return linumBackgroundColor;
    }


    public Color getFillrColor() {
        return fillrColor;
    }


    public Color getFillrBackgroundColor() {
        return fillrBackgroundColor;
    }


    /**
     * Each setter only stores its value, null included. Nothing is repainted until showColor
     * copies the value onto the previews.
     */
    public void setMatchColor(Color matchColor) {
        this.matchColor = matchColor;
    }


    public void setMatchBackgroundColor(Color matchBackgroundColor) {
        this.matchBackgroundColor = matchBackgroundColor;
    }


    public void setInsertColor(Color insertColor) {
        this.insertColor = insertColor;
    }


    public void setInsertBackgroundColor(Color insertBackgroundColor) {
        this.insertBackgroundColor = insertBackgroundColor;
    }


    public void setDeleteColor(Color deleteColor) {
        this.deleteColor = deleteColor;
    }


    public void setDeleteBackgroundColor(Color deleteBackgroundColor) {
        this.deleteBackgroundColor = deleteBackgroundColor;
    }


    public void setChangeBackgroundColor(Color changeBackgroundColor) {
        this.changeBackgroundColor = changeBackgroundColor;
    }


    public void setSelectColor(Color selectColor) {
        this.selectColor = selectColor;
    }


    public void setSelectBackgroundColor(Color selectBackgroundColor) {
        this.selectBackgroundColor = selectBackgroundColor;
    }


    public void setLinumColor(Color linumColor) {
        this.linumColor = linumColor;
    }


    public void setLinumBackgroundColor(Color linumBackgroundColor) {
        this.linumBackgroundColor = linumBackgroundColor;
    }


    public void setFillrColor(Color fillrColor) {
        this.fillrColor = fillrColor;
    }


    public void setFillrBackgroundColor(Color fillrBackgroundColor) {
        this.fillrBackgroundColor = fillrBackgroundColor;
    }


    /**
     * Font setters work the same way, and showColor applies their values.
     */
    public void setMatchFont(Font matchFont) {
        this.matchFont = matchFont;
    }


    public void setInsertFont(Font insertFont) {
        this.insertFont = insertFont;
    }


    public void setDeleteFont(Font deleteFont) {
        this.deleteFont = deleteFont;
    }


    public void setLinumFont(Font linumFont) {
        this.linumFont = linumFont;
    }


    public void setFillrFont(Font fillrFont) {
        this.fillrFont = fillrFont;
    }


    /**
     * Puts the selected option's current preview color into the chooser. The color starts as
     * matchField's foreground, so any index above 12 leaves that value. Option 6 reads
     * deleteField's background as the shared change color. Options 9 to 12 read one member of
     * their group, which showColor and applyChosenColor keep the same color as the rest.
     */
    private void loadChosenColor() {
        Color color;
        int   choice;

        color  = matchField.getForeground();
        choice = choiceList.getSelectedIndex();

        // With no selection (index -1) the code falls back to option 0, so the chooser always
        // receives a color.
        if (choice < 0) {
            choice = 0;
        }

        if (choice == 0) {
            color = matchField.getForeground();
        }

        if (choice == 1) {
            color = matchField.getBackground();
        }

        if (choice == 2) {
            color = insertField.getForeground();
        }

        if (choice == 3) {
            color = insertField.getBackground();
        }

        if (choice == 4) {
            color = deleteField2.getForeground();
        }

        if (choice == 5) {
            color = deleteField2.getBackground();
        }

        // insertField2 holds the same background as deleteField, because option 6 and showColor
        // always set both.
        if (choice == 6) {
            color = deleteField.getBackground();
        }

        if (choice == 7) {
            color = selectField.getForeground();
        }

        if (choice == 8) {
            color = selectField.getBackground();
        }

        // Only linumField and fillrField are read; the other members of each group carry the same
        // color.
        if (choice == 9) {
            color = linumField.getForeground();
        }

        if (choice == 10) {
            color = linumField.getBackground();
        }

        if (choice == 11) {
            color = fillrField.getForeground();
        }

        if (choice == 12) {
            color = fillrField.getBackground();
        }

        // Show the chosen item's current color in the chooser
        colorChooser.setColor(color);

    }


    /**
     * Writes the chooser's color onto every preview field tied to the selected option. With no
     * selection (-1) no case matches and nothing changes. Each case also resets the field's text
     * to the same string it already showed. Options 3 and 5 touch only the main insert or delete
     * sample, while the grouped options update several fields together.
     */
    private void applyChosenColor() {
        Color color;

        color = colorChooser.getColor();
        switch (choiceList.getSelectedIndex()) {

        case 0 :
            matchField.setForeground(color);
            matchField.setText(ReBu.grbGet(decodeString(-31132, -15982)));

            break;

        case 1 :
            matchField.setBackground(color);
            matchField.setText(ReBu.grbGet(decodeString(-31132, -15982)));

            break;

        // Insert text color also goes to the change-row insert sample. Option 3 below leaves that
        // field's background to option 6.
        case 2 :
            insertField.setForeground(color);
            insertField.setText(ReBu.grbGet(decodeString(-31125, -29568)));
            insertField2.setForeground(color);
            insertField2.setText(ReBu.grbGet(decodeString(-31112, 32514)));

            break;

        case 3 :
            insertField.setBackground(color);
            insertField.setText(ReBu.grbGet(decodeString(-31125, -29568)));

            break;

        case 4 :
            deleteField2.setForeground(color);
            deleteField2.setText(ReBu.grbGet(decodeString(-31119, -16804)));
            deleteField.setForeground(color);
            deleteField.setText(ReBu.grbGet(decodeString(-31112, 32514)));
            break;

        case 5 :
            deleteField2.setBackground(color);
            deleteField2.setText(ReBu.grbGet(decodeString(-31119, -16804)));

            break;

        // The shared change background goes to both change-row fields so they stay equal.
        // loadChosenColor reads it back from deleteField.
        case 6 :
            insertField2.setBackground(color);
            insertField2.setText(ReBu.grbGet(decodeString(-31112, 32514)));
            deleteField.setBackground(color);
            deleteField.setText(ReBu.grbGet(decodeString(-31112, 32514)));
            break;

        case 7 :
            selectField.setForeground(color);
            selectField.setText(ReBu.grbGet(decodeString(-31116, -17624)));

            break;

        case 8 :
            selectField.setBackground(color);
            selectField.setText(ReBu.grbGet(decodeString(-31116, -17624)));

            break;

        // All nine line-number fields change together, because loadChosenColor reads the group's
        // color from linumField alone.
        case 9 :
            linumField.setForeground(color);
            linumField.setText(ReBu.grbGet(decodeString(-31113, 15174)));
            linumField4.setForeground(color);
            linumField4.setText(ReBu.grbGet(decodeString(-31124, 32521)));
            linumField5.setForeground(color);
            linumField5.setText(ReBu.grbGet(decodeString(-31129, 17694)));

            linumField7.setForeground(color);
            linumField7.setText(ReBu.grbGet(decodeString(-31113, 15174)));
            linumField8.setForeground(color);
            linumField8.setText(ReBu.grbGet(decodeString(-31124, 32521)));

            linumField2.setForeground(color);
            linumField2.setText(ReBu.grbGet(decodeString(-31129, 17694)));

            linumField3.setForeground(color);
            linumField3.setText(ReBu.grbGet(decodeString(-31130, 12402)));

            linumField6.setForeground(color);
            linumField6.setText(ReBu.grbGet(decodeString(-31130, 12402)));
            linumField9.setForeground(color);
            linumField9.setText(ReBu.grbGet(decodeString(-31108, -27312)));

            break;

        case 10 :
            linumField.setBackground(color);
            linumField.setText(ReBu.grbGet(decodeString(-31113, 15174)));
            linumField4.setBackground(color);
            linumField4.setText(ReBu.grbGet(decodeString(-31124, 32521)));
            linumField5.setBackground(color);
            linumField5.setText(ReBu.grbGet(decodeString(-31129, 17694)));

            linumField7.setBackground(color);
            linumField7.setText(ReBu.grbGet(decodeString(-31113, 15174)));
            linumField8.setBackground(color);
            linumField8.setText(ReBu.grbGet(decodeString(-31124, 32521)));

            linumField2.setBackground(color);
            linumField2.setText(ReBu.grbGet(decodeString(-31129, 17694)));

            linumField3.setBackground(color);
            linumField3.setText(ReBu.grbGet(decodeString(-31130, 12402)));

            linumField6.setBackground(color);
            linumField6.setText(ReBu.grbGet(decodeString(-31130, 12402)));
            linumField9.setBackground(color);
            linumField9.setText(ReBu.grbGet(decodeString(-31108, -27312)));

            break;

        // The two filler cells get their single-space text back along with the new color.
        case 11 :
            fillrField.setForeground(color);
            fillrField.setText(ReBu.grbGet(decodeString(-31111, -2865)));
            fillerField.setForeground(color);
            fillerField.setText(" ");
            fillerField2.setForeground(color);
            fillerField2.setText(" ");

            break;

        case 12 :
            fillrField.setBackground(color);
            fillrField.setText(ReBu.grbGet(decodeString(-31111, -2865)));
            fillerField.setBackground(color);
            fillerField.setText(" ");
            fillerField2.setBackground(color);
            fillerField2.setText(" ");

            break;
        }

    }


    // Returns the string table entry for the given id, decoding it on first use
    private static String decodeString(int id, int key) {
        // The id selects the table slot: XOR it with 0xffff867e and keep the low 16 bits. Example:
        // -31131 has low bits 0x8665, and 0x8665 ^ 0x867e = 27. Ids from -31106 down to -31134 map
        // to slots 0 through 28. Any other id gives an index past the 29-slot arrays and throws.
        int index = (id ^ 0xffff867e) & 0xffff;
        // Each slot is decoded once. Later calls return the cached string and ignore the key they
        // pass.
        if (DECODED_STRINGS[index] == null) {
            char[] chars = ENCODED_STRINGS[index].toCharArray();
            int base;
            // The low byte of the first character picks a base from a 256-entry substitution
            // table. The whole string, including that first character, is decoded afterwards.
            switch (chars[0] & 0xff) {
                case 0: base = 238; break;
                case 1: base = 21; break;
                case 2: base = 72; break;
                case 3: base = 65; break;
                case 4: base = 232; break;
                case 5: base = 203; break;
                case 6: base = 169; break;
                case 7: base = 34; break;
                case 8: base = 50; break;
                case 9: base = 198; break;
                case 10: base = 196; break;
                case 11: base = 40; break;
                case 12: base = 150; break;
                case 13: base = 121; break;
                case 14: base = 157; break;
                case 15: base = 216; break;
                case 16: base = 250; break;
                case 17: base = 224; break;
                case 18: base = 228; break;
                case 19: base = 236; break;
                case 20: base = 64; break;
                case 21: base = 15; break;
                case 22: base = 119; break;
                case 23: base = 149; break;
                case 24: base = 14; break;
                case 25: base = 20; break;
                case 26: base = 85; break;
                case 27: base = 143; break;
                case 28: base = 105; break;
                case 29: base = 207; break;
                case 30: base = 100; break;
                case 31: base = 223; break;
                case 32: base = 145; break;
                case 33: base = 209; break;
                case 34: base = 53; break;
                case 35: base = 194; break;
                case 36: base = 117; break;
                case 37: base = 141; break;
                case 38: base = 84; break;
                case 39: base = 247; break;
                case 40: base = 148; break;
                case 41: base = 91; break;
                case 42: base = 2; break;
                case 43: base = 68; break;
                case 44: base = 43; break;
                case 45: base = 177; break;
                case 46: base = 243; break;
                case 47: base = 8; break;
                case 48: base = 241; break;
                case 49: base = 33; break;
                case 50: base = 220; break;
                case 51: base = 30; break;
                case 52: base = 206; break;
                case 53: base = 17; break;
                case 54: base = 60; break;
                case 55: base = 52; break;
                case 56: base = 51; break;
                case 57: base = 4; break;
                case 58: base = 80; break;
                case 59: base = 42; break;
                case 60: base = 36; break;
                case 61: base = 127; break;
                case 62: base = 73; break;
                case 63: base = 190; break;
                case 64: base = 61; break;
                case 65: base = 174; break;
                case 66: base = 197; break;
                case 67: base = 131; break;
                case 68: base = 93; break;
                case 69: base = 182; break;
                case 70: base = 103; break;
                case 71: base = 180; break;
                case 72: base = 126; break;
                case 73: base = 188; break;
                case 74: base = 26; break;
                case 75: base = 47; break;
                case 76: base = 146; break;
                case 77: base = 111; break;
                case 78: base = 187; break;
                case 79: base = 96; break;
                case 80: base = 173; break;
                case 81: base = 156; break;
                case 82: base = 118; break;
                case 83: base = 69; break;
                case 84: base = 212; break;
                case 85: base = 181; break;
                case 86: base = 235; break;
                case 87: base = 199; break;
                case 88: base = 183; break;
                case 89: base = 158; break;
                case 90: base = 58; break;
                case 91: base = 49; break;
                case 92: base = 175; break;
                case 93: base = 165; break;
                case 94: base = 56; break;
                case 95: base = 102; break;
                case 96: base = 204; break;
                case 97: base = 240; break;
                case 98: base = 184; break;
                case 99: base = 41; break;
                case 100: base = 162; break;
                case 101: base = 109; break;
                case 102: base = 83; break;
                case 103: base = 18; break;
                case 104: base = 67; break;
                case 105: base = 44; break;
                case 106: base = 161; break;
                case 107: base = 142; break;
                case 108: base = 193; break;
                case 109: base = 87; break;
                case 110: base = 252; break;
                case 111: base = 147; break;
                case 112: base = 48; break;
                case 113: base = 219; break;
                case 114: base = 155; break;
                case 115: base = 164; break;
                case 116: base = 66; break;
                case 117: base = 221; break;
                case 118: base = 39; break;
                case 119: base = 1; break;
                case 120: base = 191; break;
                case 121: base = 62; break;
                case 122: base = 195; break;
                case 123: base = 99; break;
                case 124: base = 251; break;
                case 125: base = 59; break;
                case 126: base = 218; break;
                case 127: base = 163; break;
                case 128: base = 31; break;
                case 129: base = 88; break;
                case 130: base = 24; break;
                case 131: base = 167; break;
                case 132: base = 172; break;
                case 133: base = 133; break;
                case 134: base = 23; break;
                case 135: base = 7; break;
                case 136: base = 116; break;
                case 137: base = 106; break;
                case 138: base = 38; break;
                case 139: base = 153; break;
                case 140: base = 217; break;
                case 141: base = 110; break;
                case 142: base = 160; break;
                case 143: base = 10; break;
                case 144: base = 225; break;
                case 145: base = 9; break;
                case 146: base = 63; break;
                case 147: base = 37; break;
                case 148: base = 186; break;
                case 149: base = 86; break;
                case 150: base = 98; break;
                case 151: base = 107; break;
                case 152: base = 242; break;
                case 153: base = 35; break;
                case 154: base = 248; break;
                case 155: base = 6; break;
                case 156: base = 222; break;
                case 157: base = 171; break;
                case 158: base = 95; break;
                case 159: base = 112; break;
                case 160: base = 92; break;
                case 161: base = 114; break;
                case 162: base = 230; break;
                case 163: base = 45; break;
                case 164: base = 57; break;
                case 165: base = 176; break;
                case 166: base = 166; break;
                case 167: base = 136; break;
                case 168: base = 244; break;
                case 169: base = 215; break;
                case 170: base = 144; break;
                case 171: base = 104; break;
                case 172: base = 71; break;
                case 173: base = 205; break;
                case 174: base = 5; break;
                case 175: base = 79; break;
                case 176: base = 3; break;
                case 177: base = 179; break;
                case 178: base = 113; break;
                case 179: base = 178; break;
                case 180: base = 13; break;
                case 181: base = 77; break;
                case 182: base = 115; break;
                case 183: base = 231; break;
                case 184: base = 55; break;
                case 185: base = 70; break;
                case 186: base = 108; break;
                case 187: base = 12; break;
                case 188: base = 245; break;
                case 189: base = 89; break;
                case 190: base = 214; break;
                case 191: base = 128; break;
                case 192: base = 211; break;
                case 193: base = 185; break;
                case 194: base = 152; break;
                case 195: base = 137; break;
                case 196: base = 25; break;
                case 197: base = 90; break;
                case 198: base = 234; break;
                case 199: base = 138; break;
                case 200: base = 140; break;
                case 201: base = 28; break;
                case 202: base = 76; break;
                case 203: base = 11; break;
                case 204: base = 19; break;
                case 205: base = 78; break;
                case 206: base = 134; break;
                case 207: base = 253; break;
                case 208: base = 226; break;
                case 209: base = 154; break;
                case 210: base = 29; break;
                case 211: base = 124; break;
                case 212: base = 210; break;
                case 213: base = 168; break;
                case 214: base = 189; break;
                case 215: base = 129; break;
                case 216: base = 125; break;
                case 217: base = 151; break;
                case 218: base = 81; break;
                case 219: base = 82; break;
                case 220: base = 237; break;
                case 221: base = 97; break;
                case 222: base = 94; break;
                case 223: base = 130; break;
                case 224: base = 227; break;
                case 225: base = 16; break;
                case 226: base = 254; break;
                case 227: base = 132; break;
                case 228: base = 22; break;
                case 229: base = 135; break;
                case 230: base = 229; break;
                case 231: base = 159; break;
                case 232: base = 192; break;
                case 233: base = 202; break;
                case 234: base = 200; break;
                case 235: base = 139; break;
                case 236: base = 201; break;
                case 237: base = 123; break;
                case 238: base = 170; break;
                case 239: base = 101; break;
                case 240: base = 208; break;
                case 241: base = 239; break;
                case 242: base = 32; break;
                case 243: base = 74; break;
                case 244: base = 246; break;
                case 245: base = 122; break;
                case 246: base = 213; break;
                case 247: base = 54; break;
                case 248: base = 255; break;
                case 249: base = 249; break;
                case 250: base = 75; break;
                case 251: base = 27; break;
                case 252: base = 0; break;
                case 253: base = 46; break;
                case 254: base = 120; break;
                default: base = 233; break;
            }
            // Even positions start from the key's low byte minus base, wrapped into 0 to 255.
            // Example: key 20444 is 0x4FDC with low byte 220. With a base of 238 the start is 220
            // - 238 + 256 = 238.
            int evenKey = (key & 0xff) - base;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // Odd positions start from the upper byte of the key's low 16 bits, minus base, with
            // the same wrap. For 20444 that byte is 0x4F = 79.
            int oddKey = ((key & 0xffff) >>> 8) - base;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Two running keys take turns by position parity. After each character, its key is
            // rotated right by 3 within 8 bits and XORed with the decoded character. Each
            // character's decoding therefore depends on the decoded characters before it at the
            // same parity. Example: a key of 0x01 rotates to 0x20 before that XOR.
            for (int position = 0; position < chars.length; position++) {
                char current = chars[position];
                if (position % 2 == 0) {
                    chars[position] = (char) (current ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (current ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            // Interned before caching, so repeated lookups return the same instance.
            DECODED_STRINGS[index] = new String(chars).intern();
        }
        return DECODED_STRINGS[index];
    }


}
