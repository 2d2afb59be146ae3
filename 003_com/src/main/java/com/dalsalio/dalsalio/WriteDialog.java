/*
 * Builds a dialog of three line-ending radio buttons, an automatic-mode check box and two labels
 * that report endings detected in two files, all laid out on one GridBagLayout with a button row
 * at the bottom. Callers set the current ending and mode through setEOLs and setAutoMode, may fill
 * the detected labels, then call showWrite, which syncs the widgets to that state and displays the
 * dialog. Afterwards getOKHit, getEOLs and getAutoMode read the outcome. One WriteDialogListener
 * receives the events of both action buttons, the radios and the check box, and reaches the
 * private state through the static accessor and store methods. Visible texts, action commands and
 * comparison values come from the strings table filled by the static initializer.
 */
package com.dalsalio.dalsalio;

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
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;

public class WriteDialog extends JDialog
{

    /**
     * The title is strings[21] passed through ReBu.grbGet, and flag is passed on as the JDialog
     * modal argument. buildLayout creates every widget the other methods use, so the label setters
     * work only after construction.
     */
    public WriteDialog(Frame frame, boolean flag, DalsalioComp guiffycomp)
    {
        super(frame, ReBu.grbGet(WriteDialog.strings[21]), flag);
        self = this;
        owner = frame;
        dalsalioComp = guiffycomp;
        autoMode = false;
        file1stDetected = null;
        file2ndDetected = null;
        buildLayout();
    }

    @Override
    public Dimension getPreferredSize()
    {
        FontMetrics fontmetrics = getFontMetrics(getFont());
        int i = fontmetrics.stringWidth(WriteDialog.strings[22]);
        int j = 18 * fontmetrics.getHeight();
        return new Dimension(i + 40, j + 10);
    }

    private void buildLayout()
    {
        // All components share one GridBagConstraints object that is edited between components.
        // GridBagLayout.setConstraints keeps its own copy, so later edits do not move components
        // already placed.
        GridBagLayout gridbaglayout = new GridBagLayout();
        getContentPane().setLayout(gridbaglayout);
        GridBagConstraints gridbagconstraints = new GridBagConstraints();
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 18;
        gridbagconstraints.gridwidth = 2;
        gridbagconstraints.gridheight = 1;
        // Anchor 15 is GridBagConstraints.SOUTH, and the gridwidth of 0 that replaces 2 is
        // REMAINDER. The button panel therefore fills the rest of row 18 and sits at its bottom.
        gridbagconstraints.anchor = 15;
        gridbagconstraints.gridwidth = 0;
        
        JPanel jpanel = new JPanel();
        JButton defaultButton = new JButton(ReBu.grbGet(WriteDialog.strings[19]));
        // One listener serves both action buttons, the radios and the check box. Each source gets
        // a distinct action command from the strings table so the listener can tell them apart.
        WriteDialogListener writedialoglistener = new WriteDialogListener(this, null);
        defaultButton.addActionListener(writedialoglistener);
        defaultButton.setActionCommand(WriteDialog.strings[10]);
        jpanel.add(defaultButton);
        
        JButton secondButton = new JButton(ReBu.grbGet(WriteDialog.strings[2]));
        secondButton.addActionListener(writedialoglistener);
        secondButton.setActionCommand(WriteDialog.strings[9]);
        jpanel.add(secondButton);
        
        // The help button gets no action listener here. showWrite binds help to it through
        // dalsalioHB each time the dialog opens, which is why it is kept in a field.
        helpButton = new JButton(ReBu.grbGet(WriteDialog.strings[7]));
        jpanel.add(helpButton);
        
        gridbaglayout.setConstraints(jpanel, gridbagconstraints);
        getContentPane().add(jpanel);
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 0;
        gridbagconstraints.gridwidth = 1;
        gridbagconstraints.gridheight = 1;
        // Anchor 18 is NORTHWEST, and it is used for every component from here on, so each sits in
        // the upper-left corner of its cell.
        gridbagconstraints.anchor = 18;
        
        JLabel topLabel = new JLabel(WriteDialog.strings[18]);
        gridbaglayout.setConstraints(topLabel, gridbagconstraints);
        getContentPane().add(topLabel);
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 1;
        gridbagconstraints.gridwidth = 2;
        gridbagconstraints.gridheight = 1;
        gridbagconstraints.anchor = 18;
        
        JLabel headerLabel = new JLabel(ReBu.grbGet(WriteDialog.strings[3]));
        gridbaglayout.setConstraints(headerLabel, gridbagconstraints);
        getContentPane().add(headerLabel);
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 2;
        gridbagconstraints.gridwidth = 1;
        gridbagconstraints.gridheight = 1;
        gridbagconstraints.anchor = 18;
        // The three radio buttons are not put in a ButtonGroup here, so showWrite sets all three
        // selection states itself.
        radioWindows = new JRadioButton(ReBu.grbGet(WriteDialog.strings[16]));
        gridbaglayout.setConstraints(radioWindows, gridbagconstraints);
        getContentPane().add(radioWindows);
        radioWindows.addActionListener(writedialoglistener);
        radioWindows.setActionCommand(WriteDialog.strings[15]);
        
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 3;
        gridbagconstraints.gridwidth = 1;
        gridbagconstraints.gridheight = 1;
        gridbagconstraints.anchor = 18;
        // The same note text, strings[14], is placed under both the Windows and the Unix radio
        // buttons, in rows 3 and 5.
        JLabel windowsNoteLabel = new JLabel(ReBu.grbGet(WriteDialog.strings[14]));
        gridbaglayout.setConstraints(windowsNoteLabel, gridbagconstraints);
        getContentPane().add(windowsNoteLabel);
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 4;
        gridbagconstraints.gridwidth = 1;
        gridbagconstraints.gridheight = 1;
        gridbagconstraints.anchor = 18;
        
        radioUnix = new JRadioButton(ReBu.grbGet(WriteDialog.strings[5]));
        gridbaglayout.setConstraints(radioUnix, gridbagconstraints);
        getContentPane().add(radioUnix);
        radioUnix.addActionListener(writedialoglistener);
        radioUnix.setActionCommand(WriteDialog.strings[8]);
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 5;
        gridbagconstraints.gridwidth = 1;
        gridbagconstraints.gridheight = 1;
        gridbagconstraints.anchor = 18;
        
        JLabel unixNoteLabel = new JLabel(ReBu.grbGet(WriteDialog.strings[14]));
        gridbaglayout.setConstraints(unixNoteLabel, gridbagconstraints);
        getContentPane().add(unixNoteLabel);
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 6;
        gridbagconstraints.gridwidth = 1;
        gridbagconstraints.gridheight = 1;
        gridbagconstraints.anchor = 18;
        
        radioMac = new JRadioButton(ReBu.grbGet(WriteDialog.strings[11]));
        gridbaglayout.setConstraints(radioMac, gridbagconstraints);
        getContentPane().add(radioMac);
        radioMac.addActionListener(writedialoglistener);
        radioMac.setActionCommand(WriteDialog.strings[17]);
        
        // Rows 7 to 9, 11, 16 and 17 hold no component, and GridBagLayout gives empty rows no
        // height. The gaps in gridy therefore fix only the order of the rows.
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 10;
        gridbagconstraints.gridwidth = 1;
        gridbagconstraints.gridheight = 1;
        gridbagconstraints.anchor = 18;
        

        JLabel middleLabel = new JLabel(WriteDialog.strings[18]);
        gridbaglayout.setConstraints(middleLabel, gridbagconstraints);
        getContentPane().add(middleLabel);
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 12;
        gridbagconstraints.gridwidth = 1;
        gridbagconstraints.gridheight = 1;
        gridbagconstraints.anchor = 18;
        
        autoModeBox = new JCheckBox(ReBu.grbGet(WriteDialog.strings[0]));
        autoModeBox.addActionListener(writedialoglistener);
        autoModeBox.setActionCommand(WriteDialog.strings[20]);
        gridbaglayout.setConstraints(autoModeBox, gridbagconstraints);
        getContentPane().add(autoModeBox);
        // Column 1 of row 12 holds autoLabel beside the check box. Rows 13 and 14 repeat this
        // caption-plus-value pattern for the two detected file endings.
        gridbagconstraints.gridx = 1;
        gridbagconstraints.gridy = 12;
        gridbagconstraints.gridwidth = 1;
        gridbagconstraints.gridheight = 1;
        gridbagconstraints.anchor = 18;

        // The 4-pixel top inset pushes autoLabel down in its cell. It is reset to zero right
        // after, because the shared constraints object would otherwise carry it to every later
        // component.
        gridbagconstraints.insets = new Insets(4, 0, 0, 0);
        autoLabel = new JLabel(ReBu.grbGet(WriteDialog.strings[4]));
        gridbaglayout.setConstraints(autoLabel, gridbagconstraints);
        getContentPane().add(autoLabel);
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 13;
        gridbagconstraints.gridwidth = 1;
        gridbagconstraints.gridheight = 1;
        gridbagconstraints.anchor = 18;

        gridbagconstraints.insets = new Insets(0, 0, 0, 0);
        JLabel file1Caption = new JLabel(ReBu.grbGet(WriteDialog.strings[1]));
        gridbaglayout.setConstraints(file1Caption, gridbagconstraints);
        getContentPane().add(file1Caption);
        gridbagconstraints.gridx = 1;
        gridbagconstraints.gridy = 13;
        gridbagconstraints.gridwidth = 1;
        gridbagconstraints.gridheight = 1;
        gridbagconstraints.anchor = 18;
        
        // file1Label and file2Label start with strings[6] and strings[12]. set1stFileDetected and
        // set2ndFileDetected replace that text, and showWrite toggles their visibility.
        file1Label = new JLabel(WriteDialog.strings[6]);
        gridbaglayout.setConstraints(file1Label, gridbagconstraints);
        getContentPane().add(file1Label);
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 14;
        gridbagconstraints.gridwidth = 1;
        gridbagconstraints.gridheight = 1;
        gridbagconstraints.anchor = 18;
        
        JLabel file2Caption = new JLabel(ReBu.grbGet(WriteDialog.strings[13]));
        gridbaglayout.setConstraints(file2Caption, gridbagconstraints);
        getContentPane().add(file2Caption);
        gridbagconstraints.gridx = 1;
        gridbagconstraints.gridy = 14;
        gridbagconstraints.gridwidth = 1;
        gridbagconstraints.gridheight = 1;
        gridbagconstraints.anchor = 18;
        
        file2Label = new JLabel(WriteDialog.strings[12]);
        gridbaglayout.setConstraints(file2Label, gridbagconstraints);
        getContentPane().add(file2Label);
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 15;
        gridbagconstraints.gridwidth = 1;
        gridbagconstraints.gridheight = 1;
        gridbagconstraints.anchor = 18;

        JLabel bottomLabel = new JLabel(WriteDialog.strings[18]);
        gridbaglayout.setConstraints(bottomLabel, gridbagconstraints);
        getContentPane().add(bottomLabel);
        // Enter activates defaultButton, labelled from strings[19]. Escape is bound to a close
        // action, and a window listener handles the dialog's window events.
        getRootPane().setDefaultButton(defaultButton);
        bindEscapeKey(getRootPane());
        addWindowListener(new DialogWindowListener(this));
    }

    /**
     * Precondition: setEOLs has been called with a non-null value, because eols.equals is called
     * directly. A value that matches none of the three endings leaves the radio states from the
     * previous showing unchanged.
     */
    public void showWrite()
    {
        // Reset on every showing, so getOKHit reports false unless storeOkHit sets it while this
        // showing is open.
        okHit = false;
        radioWindows.setFocusPainted( false );
        radioUnix.setFocusPainted( false );
        radioMac.setFocusPainted( false );
  
        // Each comparison selects one radio and clears the other two: strings[24] selects Windows,
        // "\n" selects Unix and "\r" selects Mac. The detected-file setters map the same three
        // values.
        if(eols.equals(WriteDialog.strings[24]))
        {
            radioWindows.setSelected(true);
            radioUnix.setSelected(false);
            radioMac.setSelected(false);
        }
        if(eols.equals("\n"))
        {
            radioWindows.setSelected(false);
            radioUnix.setSelected(true);
            radioMac.setSelected(false);
        }
        if(eols.equals("\r"))
        {
            radioWindows.setSelected(false);
            radioUnix.setSelected(false);
            radioMac.setSelected(true);
        }
        autoModeBox.setSelected(autoMode);

        // The three auto-mode labels stay visible only when autoMode is true and ReBu.flag is
        // zero. Since (flag ^ 0) equals flag, any nonzero flag hides them again.
        if(autoMode)
        {
            autoLabel.setVisible(true);
            file1Label.setVisible(true);
            file2Label.setVisible(true);
            if ((ReBu.flag ^ 0) != 0) {
                autoLabel.setVisible(false);
                file1Label.setVisible(false);
                file2Label.setVisible(false);
            }
        } else
        {
            autoLabel.setVisible(false);
            file1Label.setVisible(false);
            file2Label.setVisible(false);
        }
        // Help is bound to helpButton with the topic key strings[26].
        dalsalioComp.dalsalioHB.enableHelpOnButton(helpButton, WriteDialog.strings[26], null);

        setSize(getPreferredSize());
        // Centers the dialog over its parent. With a parent at x 100 and width 800 and a dialog
        // 340 wide, x becomes 100 + (800 - 340) / 2 = 330, and the same formula sets y. A dialog
        // larger than its parent gets a negative offset and overhangs it.
        Rectangle rectangle = getParent().getBounds();
        Rectangle rectangle1 = getBounds();
        setLocation(rectangle.x + ((rectangle.width - rectangle1.width) / 2), rectangle.y + ((rectangle.height - rectangle1.height) / 2));
        // For a dialog built modal, this call blocks until the dialog is hidden, so the getters
        // give the outcome once showWrite returns.
        super.setVisible(true);
    }

    public String getEOLs()
    {
        return eols;
    }

    public boolean getAutoMode()
    {
        return autoMode;
    }

    /**
     * file1stDetected and file2ndDetected change only through store1stFileDetected and
     * store2ndFileDetected, not through the label setters below.
     */
    public String get1stFileDetected()
    {
        return file1stDetected;
    }

    public String get2ndFileDetected()
    {
        return file2ndDetected;
    }

    public boolean getOKHit()
    {
        return okHit;
    }

    public void setEOLs(String s)
    {
        eols = s;
    }

    public void setAutoMode(boolean flag)
    {
        autoMode = flag;
    }

    /**
     * Sets file1Label to the display text for a detected ending: strings[24] gives strings[15],
     * "\n" gives strings[23], "\r" gives strings[25], and any other value gives a single space.
     * The file1stDetected field is not touched.
     */
    public void set1stFileDetected(String s)
    {
        // For null the label is blanked, and the method returns here when ReBu.flag is zero.
        if(s == null) {
            file1Label.setText(" ");
            if ((ReBu.flag ^ 0) == 0)
                return;
        }
        String s1 = " ";
        if(s.equals(WriteDialog.strings[24]))
            s1 = WriteDialog.strings[15];
        if(s.equals("\n"))
            s1 = WriteDialog.strings[23];
        if(s.equals("\r"))
            s1 = WriteDialog.strings[25];
        file1Label.setText(s1);
    }

    /**
     * Uses the same mapping as set1stFileDetected, applied to file2Label. The raw value written
     * first is replaced by the mapped text before the method returns.
     */
    public void set2ndFileDetected(String s)
    {
        if(s == null) {
            file2Label.setText(" ");
            if ((ReBu.flag ^ 0) == 0)
                return;
        }
        file2Label.setText(s);
        String s1 = " ";
        if(s.equals(WriteDialog.strings[24]))
            s1 = WriteDialog.strings[15];
        if(s.equals("\n"))
            s1 = WriteDialog.strings[23];
        if(s.equals("\r"))
            s1 = WriteDialog.strings[25];
        file2Label.setText(s1);
    }

   
    /**
     * Condition 1 is JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so Escape fires
     * WriteDialogCloseAction while focus is anywhere inside the root pane.
     */
    private void bindEscapeKey(JComponent jcomponent)
    {
        jcomponent.registerKeyboardAction(new WriteDialogCloseAction(this), KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0 ), 1);
    }

    /**
     * These static accessors expose the private widgets and the owning DalsalioComp to code in the
     * package that holds a WriteDialog reference.
     */
    static JCheckBox getAutoModeBox(WriteDialog writedialog)
    {  
        return writedialog.autoModeBox;
    }

    static JLabel getAutoLabel(WriteDialog writedialog)
    {
        return writedialog.autoLabel;
    }

    static JLabel getFile1Label(WriteDialog writedialog)
    {
        return writedialog.file1Label;
    }

    static JLabel getFile2Label(WriteDialog writedialog)
    {
        return writedialog.file2Label;
    }

    static DalsalioComp getDalsalioComp(WriteDialog writedialog)
    {
        return writedialog.dalsalioComp;
    }

    static JRadioButton getRadioUnix(WriteDialog writedialog)
    {
        return writedialog.radioUnix;
    }

    static JRadioButton getRadioMac(WriteDialog writedialog)
    {
        return writedialog.radioMac;
    }

    static JRadioButton getRadioWindows(WriteDialog writedialog)
    {
        return writedialog.radioWindows;
    }

    /**
     * Each store method assigns a private field and returns the assigned value, as a Java
     * assignment expression does. In the shown code they are the only way to set okHit to true or
     * to fill the detected-file fields.
     */
    static boolean storeOkHit(WriteDialog writedialog, boolean flag)
    {
        return writedialog.okHit = flag;
    }

    static String storeEols(WriteDialog writedialog, String s)
    {
        return writedialog.eols = s;
    }

    static boolean storeAutoMode(WriteDialog writedialog, boolean flag)
    {
        return writedialog.autoMode = flag;
    }

    static String store1stFileDetected(WriteDialog writedialog, String s)
    {
        return writedialog.file1stDetected = s;
    }

    static String store2ndFileDetected(WriteDialog writedialog, String s)
    {
        return writedialog.file2ndDetected = s;
    }

   
    /**
     * Records whether the dialog was confirmed during the current showing.
     */
    private boolean okHit;
    /**
     * The chosen line ending. It is compared in showWrite against strings[24], "\n" and "\r".
     */
    private String eols;
    private boolean autoMode;
    /**
     * Detected endings kept for callers, separate from the text shown in file1Label and
     * file2Label.
     */
    private String file1stDetected;
    private String file2ndDetected;
    private JRadioButton radioWindows;
    private JRadioButton radioUnix;
    private JRadioButton radioMac;
    private JCheckBox autoModeBox;
    private JLabel autoLabel;
    private JLabel file1Label;
    private JLabel file2Label;
    private JButton helpButton;
    private JDialog self;
    private Frame owner;
    private DalsalioComp dalsalioComp;
    /**
     * Holds texts, action commands and comparison values at indexes 0 to 26, filled once by the
     * static initializer before any instance exists.
     */
    private static final String strings[];

    // Decodes the XOR-masked string table
    static
    {
        // Each pass takes one encoded entry, XORs every character with a key chosen by its
        // position, interns the result and stores it at the current index. The state variable then
        // selects the next index.
        String values[] = new String[27];
        String target[] = values;
        int index = 0;
        String encoded = "";
        // State -1 reaches the default case first, which stores entry 0. Cases 0 to 24 then store
        // entries 1 to 25, and case 25 stores entry 26 and leaves the loop, so exactly 27 entries
        // are written.
        int state = -1;
        decoding:
        while(true)
        {
            int currentState = state;
            char chars[] = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int limit = length;
            char buffer[] = chars;
            boolean skipDecode;
            // A one-character input starts in decode mode. A longer input first passes the end
            // check and then switches to decode mode. Either way, one character is decoded per
            // pass of the inner loop.
            if(length == 1)
                skipDecode = false;
            else
                skipDecode = true;
            while(true)
            {
                if(!skipDecode)
                {
                    char work[] = buffer;
                    int at = pos;
                    while(true)
                    {
                        char c = work[at];
                        int key;
                        // Keys repeat every five characters. Position 7 gives 7 % 5 = 2 and key
                        // 117, and position 5 wraps back to key 100.
                        switch(pos % 5)
                        {
                        case 0:
                            key = 100;
                            break;

                        case 1:
                            key = 49;
                            break;

                        case 2:
                            key = 117;
                            break;

                        case 3:
                            key = 47;
                            break;

                        default:
                            key = 94;
                            break;
                        }
                        // The character is replaced in place in the work buffer, and pos moves on
                        // to the next character.
                        work[at] = (char)(c ^ key);
                        pos++;
                        if(limit != 0)
                            break;
                        work = buffer;
                        at = limit;
                    }
                    skipDecode = true;
                    continue;
                }
                // Once pos reaches the length, every character has been decoded, so the buffer
                // becomes an interned String and the switch stores it.
                if(limit <= pos)
                {
                    String s = (new String(buffer)).intern();
                    switch(currentState)
                    {
                    // Each case stores s, sets the next index and state, and restarts the outer
                    // loop with the next encoded input.
                    case 0:
                        target[index] = s;
                        target = values;
                        index = 2;
                        encoded = "";
                        state = 1;
                        continue decoding;

                    case 1:
                        target[index] = s;
                        target = values;
                        index = 3;
                        encoded = "";
                        state = 2;
                        continue decoding;

                    case 2:
                        target[index] = s;
                        target = values;
                        index = 4;
                        encoded = "";
                        state = 3;
                        continue decoding;

                    case 3:
                        target[index] = s;
                        target = values;
                        index = 5;
                        encoded = "";
                        state = 4;
                        continue decoding;

                    case 4:
                        target[index] = s;
                        target = values;
                        index = 6;
                        encoded = "";
                        state = 5;
                        continue decoding;

                    case 5:
                        target[index] = s;
                        target = values;
                        index = 7;
                        encoded = "";
                        state = 6;
                        continue decoding;

                    case 6:
                        target[index] = s;
                        target = values;
                        index = 8;
                        encoded = "";
                        state = 7;
                        continue decoding;

                    case 7:
                        target[index] = s;
                        target = values;
                        index = 9;
                        encoded = "";
                        state = 8;
                        continue decoding;

                    case 8:
                        target[index] = s;
                        target = values;
                        index = 10;
                        encoded = "";
                        state = 9;
                        continue decoding;

                    case 9:
                        target[index] = s;
                        target = values;
                        index = 11;
                        encoded = "";
                        state = 10;
                        continue decoding;

                    case 10:
                        target[index] = s;
                        target = values;
                        index = 12;
                        encoded = "";
                        state = 11;
                        continue decoding;

                    case 11:
                        target[index] = s;
                        target = values;
                        index = 13;
                        encoded = "";
                        state = 12;
                        continue decoding;

                    case 12:
                        target[index] = s;
                        target = values;
                        index = 14;
                        encoded = "";
                        state = 13;
                        continue decoding;

                    case 13:
                        target[index] = s;
                        target = values;
                        index = 15;
                        encoded = "";
                        state = 14;
                        continue decoding;

                    case 14:
                        target[index] = s;
                        target = values;
                        index = 16;
                        encoded = "";
                        state = 15;
                        continue decoding;

                    case 15:
                        target[index] = s;
                        target = values;
                        index = 17;
                        encoded = "";
                        state = 16;
                        continue decoding;

                    case 16:
                        target[index] = s;
                        target = values;
                        index = 18;
                        encoded = "";
                        state = 17;
                        continue decoding;

                    case 17:
                        target[index] = s;
                        target = values;
                        index = 19;
                        encoded = "";
                        state = 18;
                        continue decoding;

                    case 18:
                        target[index] = s;
                        target = values;
                        index = 20;
                        encoded = "";
                        state = 19;
                        continue decoding;

                    case 19:
                        target[index] = s;
                        target = values;
                        index = 21;
                        encoded = "";
                        state = 20;
                        continue decoding;

                    case 20:
                        target[index] = s;
                        target = values;
                        index = 22;
                        encoded = "";
                        state = 21;
                        continue decoding;

                    case 21:
                        target[index] = s;
                        target = values;
                        index = 23;
                        encoded = "";
                        state = 22;
                        continue decoding;

                    case 22:
                        target[index] = s;
                        target = values;
                        index = 24;
                        encoded = "";
                        state = 23;
                        continue decoding;

                    case 23:
                        target[index] = s;
                        target = values;
                        index = 25;
                        encoded = "";
                        state = 24;
                        continue decoding;

                    case 24:
                        target[index] = s;
                        target = values;
                        index = 26;
                        encoded = "";
                        state = 25;
                        continue decoding;

                    case 25:
                        target[index] = s;
                        break decoding;

                    default:
                        target[index] = s;
                        target = values;
                        index = 1;
                        encoded = "";
                        state = 0;
                        continue decoding;
                    }
                }
                skipDecode = false;
            }
        }
        // The array is assigned to the final field only after all 27 entries are set.
        strings = values;
    }

   

}
