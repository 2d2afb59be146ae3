/*
 * Holds four encoding names and an auto-detect flag that callers set before showDialog and read
 * after it; showDialog copies them into three columns of label, combo and detected encoding, then
 * blocks while the dialog is modal. The buttons and checkbox go to EncodDialogListener, and Escape
 * goes to EncodDialogCloseAction. The static accessors at the end give those handlers the private
 * fields and components. accepted is cleared at every showDialog, so isOk reports true only if a
 * handler set it during that showing.
 */
package com.dalsalio.dalsalio;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.nio.charset.Charset;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * Character encoding dialog: the encodings of the first, second and parent file and of the
 * saved files ("" = the platform default), and whether encodings are detected from the
 * files. Detect shows the detected encodings; OK checks and keeps the choice
 * (EncodDialogListener); Cancel and Escape keep the old one.
 */
public class EncodDialog extends JDialog {

    private final Frame frame;
    private final DalsalioComp comp;
    /**
     * First, second, parent and saved-file encoding, in that order; null and "" both show as the
     * empty first combo entry.
     */
    private String firstEncoding, secondEncoding, thirdEncoding, fourthEncoding;
    /**
     * Detected encodings for the first three files only; null shows as a blank label.
     */
    private String firstDetected, secondDetected, thirdDetected;
    private boolean autoDetect, accepted;
    private JComboBox firstCombo, secondCombo, thirdCombo, fourthCombo;
    /**
     * The header and the three detected labels form column 2, which is visible only when
     * autoDetect is set at showDialog.
     */
    private JLabel headerLabel, firstField, secondField, thirdField;
    private JCheckBox autoDetectBox;
    private JButton okButton;

    public EncodDialog(Frame frame, boolean modal, DalsalioComp comp) {
        super(frame, ReBu.grbGet("mi_Encod.text"), modal);
        this.frame = frame;
        this.comp = comp;
        buildLayout();
    }

    private void buildLayout() {
        GridBagLayout gbl = new GridBagLayout();
        getContentPane().setLayout(gbl);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(3, 10, 3, 6);
        headerLabel = new JLabel(ReBu.grbGet("en_detec"));
        // The header sits in column 2, row 0, above the detected labels of rows 1 to 3.
        place(gbl, gbc, headerLabel, 2, 0);
        // Rows 1 to 4 each get a label in column 0 and a combo in column 1; the saved-file row 4
        // has no detected label.
        firstCombo = addRow(gbl, gbc, 1, "mi_1stFi.text");
        secondCombo = addRow(gbl, gbc, 2, "mi_2ndFi.text");
        thirdCombo = addRow(gbl, gbc, 3, "en_parFi");
        fourthCombo = addRow(gbl, gbc, 4, "en_saveF");
        // A single space rather than "" keeps the empty label one text line tall.
        firstField = new JLabel(" ");
        secondField = new JLabel(" ");
        thirdField = new JLabel(" ");
        place(gbl, gbc, firstField, 2, 1);
        place(gbl, gbc, secondField, 2, 2);
        place(gbl, gbc, thirdField, 2, 3);

        EncodDialogListener listener = new EncodDialogListener(this);
        autoDetectBox = new JCheckBox(ReBu.grbGet("en_autod"));
        autoDetectBox.setActionCommand("Detect");
        autoDetectBox.addActionListener(listener);
        // gbc is shared, so gridwidth 3 also applies to the buttons row placed later; both rows
        // span all three columns.
        gbc.gridwidth = 3;
        place(gbl, gbc, autoDetectBox, 0, 5);

        JPanel buttons = new JPanel();
        okButton = new JButton(ReBu.grbGet("ed_okbut"));
        okButton.setActionCommand("OK");
        okButton.addActionListener(listener);
        buttons.add(okButton);
        JButton cancel = new JButton(ReBu.grbGet("ed_cabut"));
        cancel.setActionCommand("Cancel");
        cancel.addActionListener(listener);
        buttons.add(cancel);
        // The anchor changes only after the checkbox is placed, so only the buttons row is
        // centered.
        gbc.anchor = GridBagConstraints.CENTER;
        place(gbl, gbc, buttons, 0, 6);

        // Enter in the dialog presses OK.
        getRootPane().setDefaultButton(okButton);
        // Escape runs EncodDialogCloseAction whenever any component in the window has focus.
        getRootPane().registerKeyboardAction(new EncodDialogCloseAction(this),
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * setConstraints stores a copy of gbc, so later changes to the shared gbc do not move
     * components already placed.
     */
    private void place(GridBagLayout gbl, GridBagConstraints gbc, JComponent c, int x, int y) {
        gbc.gridx = x;
        gbc.gridy = y;
        gbl.setConstraints(c, gbc);
        getContentPane().add(c);
    }

    /** A label and an editable combo of the known encodings, "" first. */
    private JComboBox addRow(GridBagLayout gbl, GridBagConstraints gbc, int row, String key) {
        place(gbl, gbc, new JLabel(ReBu.grbGet(key)), 0, row);
        JComboBox combo = new JComboBox();
        // Editable, so a name missing from the list can be typed in.
        combo.setEditable(true);
        combo.addItem("");
        // availableCharsets returns a map sorted by name, so the encodings follow "" in
        // alphabetical order.
        for (Iterator it = Charset.availableCharsets().keySet().iterator(); it.hasNext();)
            combo.addItem(it.next());
        place(gbl, gbc, combo, 1, row);
        return combo;
    }

    private static String show(String s) {
        return s == null ? "" : s;
    }

    /** Shows the encodings and waits (modal); isOk tells whether OK closed it. */
    public void showDialog() {
        // Cleared before showing, so a close by Cancel, Escape or the window leaves isOk false.
        accepted = false;
        firstCombo.setSelectedItem(show(firstEncoding));
        secondCombo.setSelectedItem(show(secondEncoding));
        thirdCombo.setSelectedItem(show(thirdEncoding));
        fourthCombo.setSelectedItem(show(fourthEncoding));
        autoDetectBox.setSelected(autoDetect);
        firstField.setText(firstDetected == null ? " " : firstDetected);
        secondField.setText(secondDetected == null ? " " : secondDetected);
        thirdField.setText(thirdDetected == null ? " " : thirdDetected);
        // The detected-encoding column is shown or hidden as a whole by the flag.
        headerLabel.setVisible(autoDetect);
        firstField.setVisible(autoDetect);
        secondField.setVisible(autoDetect);
        thirdField.setVisible(autoDetect);
        // pack comes first because the centering below uses the packed width and height.
        pack();
        Rectangle pr = getParent().getBounds();
        // Centers on the parent: parent x=100, width 800, dialog width 300 gives x = 100 + 250 =
        // 350; a dialog wider than its parent gets a negative offset and starts left of it.
        setLocation(pr.x + (pr.width - getWidth()) / 2, pr.y + (pr.height - getHeight()) / 2);
        okButton.requestFocus();
        // For a modal dialog this call blocks until a handler hides it.
        setVisible(true);
    }

    public boolean isOk() { return accepted; }

    /** One encoding for all compared files. */
    public void setFileEncoding(String enc) {
        // Overwrites all three separate file encodings; the save encoding is left as it is.
        firstEncoding = enc;
        secondEncoding = enc;
        thirdEncoding = enc;
    }

    /** The files' encoding: the first file's. */
    public String getFileEncoding() { return firstEncoding; }

    public void set1stFileEncoding(String enc) { firstEncoding = enc; }
    public void set2ndFileEncoding(String enc) { secondEncoding = enc; }
    public void setparFileEncoding(String enc) { thirdEncoding = enc; }
    public void setSaveEncoding(String enc) { fourthEncoding = enc; }
    public String get1stFileEncoding() { return firstEncoding; }
    public String get2ndFileEncoding() { return secondEncoding; }
    public String getparFileEncoding() { return thirdEncoding; }
    public String getSaveEncoding() { return fourthEncoding; }
    /**
     * Stored only; the dialog shows it at the next showDialog.
     */
    public void setAutoMode(boolean auto) { autoDetect = auto; }
    public boolean getAutoMode() { return autoDetect; }
    /**
     * The detected labels take these values only at the next showDialog.
     */
    public void set1stFileDetected(String enc) { firstDetected = enc; }
    public void set2ndFileDetected(String enc) { secondDetected = enc; }
    public void setparFileDetected(String enc) { thirdDetected = enc; }

    // Access for EncodDialogListener.
    static DalsalioComp getComp(EncodDialog d) { return d.comp; }
    static Frame getDialogFrame(EncodDialog d) { return d.frame; }
    static JCheckBox getAutoDetectBox(EncodDialog d) { return d.autoDetectBox; }
    static JLabel getHeaderLabel(EncodDialog d) { return d.headerLabel; }
    static JLabel getFirstField(EncodDialog d) { return d.firstField; }
    static JLabel getSecondField(EncodDialog d) { return d.secondField; }
    static JLabel getThirdField(EncodDialog d) { return d.thirdField; }
    static JComboBox getFirstCombo(EncodDialog d) { return d.firstCombo; }
    static JComboBox getSecondCombo(EncodDialog d) { return d.secondCombo; }
    static JComboBox getThirdCombo(EncodDialog d) { return d.thirdCombo; }
    static JComboBox getFourthCombo(EncodDialog d) { return d.fourthCombo; }
    /**
     * Handlers set accepted here; showDialog itself only clears it.
     */
    static void setAccepted(EncodDialog d, boolean b) { d.accepted = b; }
    static void setAutoDetect(EncodDialog d, boolean b) { d.autoDetect = b; }
    static String getFirstEncoding(EncodDialog d) { return d.firstEncoding; }
    static String getSecondEncoding(EncodDialog d) { return d.secondEncoding; }
    static String getThirdEncoding(EncodDialog d) { return d.thirdEncoding; }
    static String getFourthEncoding(EncodDialog d) { return d.fourthEncoding; }
    static void setFirstEncoding(EncodDialog d, String s) { d.firstEncoding = s; }
    static void setSecondEncoding(EncodDialog d, String s) { d.secondEncoding = s; }
    static void setThirdEncoding(EncodDialog d, String s) { d.thirdEncoding = s; }
    static void setFourthEncoding(EncodDialog d, String s) { d.fourthEncoding = s; }
}
