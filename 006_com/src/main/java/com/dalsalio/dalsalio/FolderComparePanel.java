/*
 * Builds a Swing form of labels, three 36-column text fields, two pairs of radio buttons,
 * checkboxes and an indented radio pair, all in one GridBagLayout, with a button row at the
 * bottom. The option values live in private fields, separate from the widgets. Callers write those
 * fields with the setters, then call showFoco, which copies them into the widgets and enables or
 * disables them depending on ReBu.flag. One FolderComparePanelListener is shared by the buttons
 * and most toggles. Package-private static accessors expose the widgets and write the stored
 * values straight into a given panel.
 */
package com.dalsalio.dalsalio;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class FolderComparePanel extends JPanel {

    /**
     * Stored option values, separate from the widgets: the setters and the static store methods
     * write them, the getters read them, and showFoco pushes them into the matching widgets.
     */
    private boolean mdat, fsiz, cbxb, ctxt, subf;
    private String  igss, igfs, igts;
    private boolean syml, iafe, iate;

    /**
     * Created once by buildLayout during construction, so they are non-null for every public
     * method called after the constructor returns.
     */
    private JCheckBox   symlCheck, mdatCheck, fsizCheck, cbxbCheck, subfCheck;
    private JRadioButton cbxbRadio, ctxtRadio;
    private JTextField  igssField;
    private JRadioButton iafeFalseRadio, iafeTrueRadio;
    private JTextField igfsField;
    private JRadioButton iateFalseRadio, iateTrueRadio;
    private JTextField  igtsField;
    private JButton     helpButton;
    private JButton     defaultButton;

    private JPanel      selfPanel = this;

    private Frame          frame;
    private TabdOptsDialog optsDialog;
    private DalsalioComp     comp;

    /**
     * Filled once by the static initializer, with entry i decoded from entry i of the encoded
     * table; it supplies label text, ReBu.grbGet lookup keys and action commands, and index 30 is
     * the highest one used.
     */
    private static final String[] STRINGS;

    static {
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                ""
        };
        // Sized from the encoded table so every index used in the class stays in bounds.
        STRINGS = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            STRINGS[index] = decode(encoded[index]);
        }
    }

    /*
     * Decodes an entry of the string table: each char is XORed with a
     * five-value repeating key.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int key;
            // The key depends only on the position modulo 5, so the key sequence restarts every
            // five chars; position 7, for example, gives 7 % 5 = 2 and uses 46.
            switch (pos % 5) {
                case 0:
                    key = 50;
                    break;
                case 1:
                    key = 43;
                    break;
                case 2:
                    key = 46;
                    break;
                case 3:
                    key = 24;
                    break;
                default:
                    key = 103;
                    break;
            }
            // XOR with the same key is its own inverse, so applying this loop twice to a string
            // returns the original chars.
            chars[pos] = (char) (chars[pos] ^ key);
        }
        // Interning makes equal decoded entries share one canonical String instance.
        return new String(chars).intern();
    }

    /**
     * References are stored before buildLayout runs. The option fields keep their defaults (false
     * and null) until the setters are called.
     */
    public FolderComparePanel(Frame frm, DalsalioComp comp, TabdOptsDialog optsDialog){
        this.frame      = frm;
        this.optsDialog = optsDialog;
        this.comp       = comp;
        buildLayout();
    }

    /**
     * Width is twice the pixel width of STRINGS[30] plus 20, and height is 26 line heights plus
     * 20. For example, a 150-pixel string and a 16-pixel font height give 320 by 436.
     */
    @Override
    public Dimension getPreferredSize() {
        Dimension    retDim;
        int          pltx;
        FontMetrics  fm;

        // Measures with the panel's current font, so the preferred size follows any font change.
        fm = this.getFontMetrics(this.getFont());
        pltx = fm.stringWidth(STRINGS[30]);
        pltx = 2 * pltx + 20;
        retDim = new Dimension(pltx, 26 * fm.getHeight() + 20);

        return retDim;
    }

    /**
     * A single GridBagConstraints is reused throughout. GridBagLayout.setConstraints stores a
     * copy, so later edits do not affect components already added. Any field not reset is
     * inherited by later components: weightx 1.0 and horizontal fill set for the first label apply
     * to every component after it.
     */
    private void buildLayout(){
        JLabel           label;
        JPanel           confirmRow;
        JButton          button;
        GridBagLayout    gbl;
        GridBagConstraints gbc;
        FolderComparePanelListener buttonHandler;

        gbl = new GridBagLayout();
        this.setLayout(gbl);
        gbc = new GridBagConstraints();

        /* ===================================
           =   Add the button row at (0,19)  =
           =================================== */

        gbc.gridx = 0;
        // Rows 16 to 18 hold no components, and GridBagLayout gives empty rows no height, so the
        // row number only puts the buttons last.
        gbc.gridy = 19;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        // This row keeps default weightx and fill because it is placed before those fields are
        // changed.
        gbc.anchor = GridBagConstraints.SOUTH;
        confirmRow = new JPanel();
        defaultButton  = new JButton(
                ReBu.grbGet(STRINGS[29])
        );
        // One listener instance serves the three buttons, both radio pairs, cbxbCheck and the
        // indented radios. Each source is told apart by the action command set on it.
        buttonHandler = new FolderComparePanelListener(this, null);
        defaultButton.addActionListener(buttonHandler);
        defaultButton.setActionCommand(STRINGS[13]);
        confirmRow.add(defaultButton);
        button  = new JButton(ReBu.grbGet(STRINGS[18]));
        button.addActionListener(buttonHandler);
        button.setActionCommand(STRINGS[16]);
        confirmRow.add(button);
        button  = new JButton(ReBu.grbGet(STRINGS[27]));
        button.addActionListener(buttonHandler);
        button.setActionCommand(STRINGS[24]);
        confirmRow.add(button);
        // The help button gets no listener here; showFoco hands it to comp.dalsalioHB instead.
        helpButton  = new JButton(ReBu.grbGet(STRINGS[7]));
        confirmRow.add(helpButton);
        gbl.setConstraints(confirmRow, gbc);
        this.add(confirmRow);

        /* =======================
           = Add the label at (0,0)
         */
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 20, 0, 20);
        // Uses the table entry directly rather than through ReBu.grbGet. The same entry is added
        // again at row 15.
        label  = new JLabel(STRINGS[17]);
        gbl.setConstraints(label, gbc);
        this.add(label);

        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        label  = new JLabel(
                ReBu.grbGet(STRINGS[5])
        );
        gbl.setConstraints(label, gbc);
        this.add(label);

        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        igssField = new JTextField(36);
        gbl.setConstraints(igssField, gbc);
        this.add(igssField);

        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.insets = new Insets(10, 20, 0, 20);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        // The radios are not put in a ButtonGroup, so nothing here makes a pair exclusive;
        // showFoco sets both members of each pair explicitly.
        iafeFalseRadio  = new JRadioButton(
                ReBu.grbGet(STRINGS[11])
        );
        gbl.setConstraints(iafeFalseRadio, gbc);
        this.add(iafeFalseRadio);
        iafeFalseRadio.addActionListener(buttonHandler);
        iafeFalseRadio.setActionCommand(STRINGS[22]);

        gbc.gridx = 1;
        gbc.gridy = 4;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.insets = new Insets(10, 20, 0, 20);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        iafeTrueRadio  = new JRadioButton(
                ReBu.grbGet(STRINGS[23])
        );
        gbl.setConstraints(iafeTrueRadio, gbc);
        this.add(iafeTrueRadio);
        iafeTrueRadio.addActionListener(buttonHandler);
        iafeTrueRadio.setActionCommand(STRINGS[20]);

        gbc.gridx = 0;
        gbc.gridy = 5;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        gbc.insets = new Insets(0, 20, 0, 20);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        label  = new JLabel(
                 ReBu.grbGet(STRINGS[25])
        );
        gbl.setConstraints(label, gbc);
        this.add(label);

        gbc.gridx = 0;
        gbc.gridy = 6;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        gbc.insets = new Insets(0, 20, 0, 20);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        igfsField = new JTextField(36);
        gbl.setConstraints(igfsField, gbc);
        this.add(igfsField);

        gbc.gridx = 0;
        gbc.gridy = 7;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.insets = new Insets(10, 20, 0, 20);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        iateFalseRadio  = new JRadioButton(
                ReBu.grbGet(STRINGS[6])
        );
        gbl.setConstraints(iateFalseRadio, gbc);
        this.add(iateFalseRadio);
        iateFalseRadio.addActionListener(buttonHandler);
        iateFalseRadio.setActionCommand(STRINGS[19]);

        gbc.gridx = 1;
        gbc.gridy = 7;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.insets = new Insets(10, 20, 0, 20);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        iateTrueRadio  = new JRadioButton(
                ReBu.grbGet(STRINGS[8])
        );
        gbl.setConstraints(iateTrueRadio, gbc);
        this.add(iateTrueRadio);
        iateTrueRadio.addActionListener(buttonHandler);
        iateTrueRadio.setActionCommand(STRINGS[28]);

        gbc.gridx = 0;
        gbc.gridy = 8;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        gbc.insets = new Insets(0, 20, 0, 20);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        label  = new JLabel(ReBu.grbGet(STRINGS[12]));
        gbl.setConstraints(label, gbc);
        this.add(label);

        gbc.gridx = 0;
        gbc.gridy = 9;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        gbc.insets = new Insets(0, 20, 0, 20);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        igtsField = new JTextField(36);
        gbl.setConstraints(igtsField, gbc);
        this.add(igtsField);

        gbc.gridx = 0;
        gbc.gridy = 10;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        gbc.insets = new Insets(10, 20, 0, 20);
        gbc.anchor = GridBagConstraints.SOUTHWEST;
        // The 10-pixel top inset separates the checkbox block from the text field above.
        symlCheck = new JCheckBox(ReBu.grbGet(STRINGS[3]));
        gbl.setConstraints(symlCheck, gbc);
        this.add(symlCheck);

        gbc.gridx = 0;
        gbc.gridy = 11;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.insets = new Insets(0, 20, 0, 20);
        gbc.anchor = GridBagConstraints.SOUTHWEST;
        mdatCheck = new JCheckBox(ReBu.grbGet(STRINGS[15]));
        gbl.setConstraints(mdatCheck, gbc);
        this.add(mdatCheck);

        gbc.gridx = 1;
        gbc.gridy = 11;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.SOUTHWEST;
        gbc.insets = new Insets(0, 20, 0, 20);
        fsizCheck = new JCheckBox(ReBu.grbGet(STRINGS[21]));
        gbl.setConstraints(fsizCheck, gbc);
        this.add(fsizCheck);

        gbc.gridx = 0;
        gbc.gridy = 12;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.SOUTHWEST;
        // Inherits the insets set at the previous placement, since they are not reset here.
        // subfCheck below inherits them too.
        cbxbCheck = new JCheckBox(ReBu.grbGet(STRINGS[2]));
        gbl.setConstraints(cbxbCheck, gbc);
        this.add(cbxbCheck);
        // cbxbCheck has an action command but the other checkboxes do not, so only this checkbox's
        // clicks are sent to the listener.
        cbxbCheck.addActionListener(buttonHandler);
        cbxbCheck.setActionCommand(STRINGS[10]);

        gbc.gridx = 1;
        gbc.gridy = 12;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.SOUTHWEST;
        subfCheck = new JCheckBox(ReBu.grbGet(STRINGS[9]));
        gbl.setConstraints(subfCheck, gbc);
        this.add(subfCheck);

        gbc.gridx = 0;
        gbc.gridy = 13;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.SOUTHWEST;
        // The 40-pixel left inset, with no right inset, indents this radio and the next one under
        // cbxbCheck in the same column.
        gbc.insets = new Insets(0, 40, 0, 0);
        cbxbRadio = new JRadioButton(
                ReBu.grbGet(STRINGS[26])
        );
        gbl.setConstraints(cbxbRadio, gbc);
        this.add(cbxbRadio);
        cbxbRadio.addActionListener(buttonHandler);
        cbxbRadio.setActionCommand(STRINGS[14]);

        gbc.gridx = 0;
        gbc.gridy = 14;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.SOUTHWEST;
        gbc.insets = new Insets(0, 40, 0, 0);
        ctxtRadio = new JRadioButton(
                ReBu.grbGet(STRINGS[4])
        );
        gbl.setConstraints(ctxtRadio, gbc);
        this.add(ctxtRadio);
        ctxtRadio.addActionListener(buttonHandler);
        ctxtRadio.setActionCommand(STRINGS[1]);

        /* ===========================
           =   Add the label at (0,15)
         */
        gbc.gridx = 0;
        gbc.gridy = 15;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(0, 20, 0, 20);
        label  = new JLabel(STRINGS[17]);
        gbl.setConstraints(label, gbc);
        this.add(label);
    }

    /*
     * Initialise fields, radio buttons and checkboxes as appropriate.
     */
    public void showFoco(){
        // Any non-zero ReBu.flag counts as set, and it is read afresh on each call.
        boolean flowFlag = (ReBu.flag != 0);
        // Null or empty stored text leaves the field's existing text untouched rather than
        // clearing it.
        if (igss != null && igss.length() > 0){
            igssField.setText(igss);
        }
        if (igfs != null && igfs.length() > 0){
            igfsField.setText(igfs);
            // The two ifs are not exclusive. With iafe true and no flag, the true radio is
            // selected. With the flag set, the second block runs anyway: it first selects false,
            // then clears both radios and disables the field.
            if (iafe){
                iafeTrueRadio.setSelected(true);
                iafeFalseRadio.setSelected(false);
            }
            if (!iafe || flowFlag){
                iafeTrueRadio.setSelected(false);
                iafeFalseRadio.setSelected(true);
                if (flowFlag){
                    igfsField.setEnabled(false);
                    iafeFalseRadio.setSelected(false);
                    iafeTrueRadio.setSelected(false);
                }
            }
        } else {
            // No stored text disables the field and clears both radios. Nothing in this class ever
            // re-enables a field, so a field disabled here stays disabled on later calls.
            igfsField.setEnabled(false);
            iafeFalseRadio.setSelected(false);
            iafeTrueRadio.setSelected(false);
        }
        // Same rules as the block above, applied to igts, iate and their radio pair.
        if (igts != null && igts.length() > 0){
            igtsField.setText(igts);
            if (iate){
                iateTrueRadio.setSelected(true);
                iateFalseRadio.setSelected(false);
            }
            if (!iate || flowFlag){
                iateTrueRadio.setSelected(false);
                iateFalseRadio.setSelected(true);
                if (flowFlag){
                    igtsField.setEnabled(false);
                    iateFalseRadio.setSelected(false);
                    iateTrueRadio.setSelected(false);
                }
            }
        } else {
            igtsField.setEnabled(false);
            iateFalseRadio.setSelected(false);
            iateTrueRadio.setSelected(false);
        }
        mdatCheck.setSelected(mdat);
        fsizCheck.setSelected(fsiz);
        cbxbRadio.setSelected(cbxb);
        ctxtRadio.setSelected(ctxt);
        // cbxbCheck is ticked when either radio value is true. Otherwise both radios are disabled.
        // For example, cbxb and ctxt both false with the flag set leaves the checkbox ticked but
        // both radios unselected and disabled.
        if (cbxb || ctxt){
            cbxbCheck.setSelected(true);
        } else {
            cbxbCheck.setSelected(false);
            cbxbRadio.setEnabled(false);
            ctxtRadio.setEnabled(false);
            if (flowFlag){
                cbxbCheck.setSelected(true);
            }
        }
        subfCheck.setSelected(subf);
        symlCheck.setSelected(syml);
        // Help is registered on each call, so calling showFoco repeatedly repeats the
        // registration.
        comp.dalsalioHB.enableHelpOnButton(helpButton, STRINGS[0], null);
    }

    /**
     * Exposes the button whose action command is STRINGS[13], so the owning dialog can reach it.
     */
    public JButton getDefaultButton() {
        return defaultButton;
    }

    /**
     * The getters return the stored fields, not current widget state. Edits made in the widgets
     * reach these values only through the setters or the static store methods.
     */
    public boolean getMdat() {
        return mdat;
    }

    public boolean getFsiz() {
        return fsiz;
    }

    public boolean getCbxb() {
        return cbxb;
    }

    public boolean getCtxt() {
        return ctxt;
    }

    public boolean getSubf() {
        return subf;
    }

    public String getIgss() {
        return igss;
    }

    public String getIgfs() {
        return igfs;
    }

    public String getIgts() {
        return igts;
    }

    public boolean getSyml() {
        return syml;
    }

    public boolean getIafe() {
        return iafe;
    }

    public boolean getIate() {
        return iate;
    }

    /**
     * Setters change only the stored value; the widgets reflect it at the next showFoco call.
     */
    public void setMdat(boolean mdat) {
        this.mdat = mdat;
    }

    public void setFsiz(boolean fsiz) {
        this.fsiz = fsiz;
    }

    public void setCbxb(boolean cbxb) {
        this.cbxb = cbxb;
    }

    public void setCtxt(boolean ctxt) {
        this.ctxt = ctxt;
    }

    public void setSubf(boolean subf) {
        this.subf = subf;
    }

    public void setIgss(String igss) {
        this.igss = igss;
    }

    public void setIgfs(String igfs) {
        this.igfs = igfs;
    }

    public void setIgts(String igts) {
        this.igts = igts;
    }

    public void setSyml(boolean syml) {
        this.syml = syml;
    }

    public void setIafe(boolean iafe) {
        this.iafe = iafe;
    }

    public void setIate(boolean iate) {
        this.iate = iate;
    }

    /**
     * Static, package-private accessors take the panel as an argument and give other code in the
     * package direct access to its widgets.
     */
    static JTextField getIgssField(FolderComparePanel panel) {
        return panel.igssField;
    }

    /**
     * Writes the stored value without touching the widget and returns the same argument, so a
     * caller can store and use the value in one expression.
     */
    static String storeIgss(FolderComparePanel panel, String igss) {
        panel.igss = igss;
        return igss;
    }

    static JTextField getIgfsField(FolderComparePanel panel) {
        return panel.igfsField;
    }

    static String storeIgfs(FolderComparePanel panel, String igfs) {
        panel.igfs = igfs;
        return igfs;
    }

    static JTextField getIgtsField(FolderComparePanel panel) {
        return panel.igtsField;
    }

    static String storeIgts(FolderComparePanel panel, String igts) {
        panel.igts = igts;
        return igts;
    }

    /**
     * Same store-and-return pattern as the string stores, for the boolean options.
     */
    static boolean storeMdat(FolderComparePanel panel, boolean mdat) {
        panel.mdat = mdat;
        return mdat;
    }

    static JCheckBox getMdatCheck(FolderComparePanel panel) {
        return panel.mdatCheck;
    }

    static boolean storeFsiz(FolderComparePanel panel, boolean fsiz) {
        panel.fsiz = fsiz;
        return fsiz;
    }

    static JCheckBox getFsizCheck(FolderComparePanel panel) {
        return panel.fsizCheck;
    }

    static boolean storeCbxb(FolderComparePanel panel, boolean cbxb) {
        panel.cbxb = cbxb;
        return cbxb;
    }

    static JRadioButton getCbxbRadio(FolderComparePanel panel) {
        return panel.cbxbRadio;
    }

    static boolean storeCtxt(FolderComparePanel panel, boolean ctxt) {
        panel.ctxt = ctxt;
        return ctxt;
    }

    static JRadioButton getCtxtRadio(FolderComparePanel panel) {
        return panel.ctxtRadio;
    }

    static boolean storeSubf(FolderComparePanel panel, boolean subf) {
        panel.subf = subf;
        return subf;
    }

    static JCheckBox getSubfCheck(FolderComparePanel panel) {
        return panel.subfCheck;
    }

    static boolean storeSyml(FolderComparePanel panel, boolean syml) {
        panel.syml = syml;
        return syml;
    }

    static JCheckBox getSymlCheck(FolderComparePanel panel) {
        return panel.symlCheck;
    }

    /**
     * Only the true radio of each pair has a getter next to its store method; the false radios are
     * exposed separately further down.
     */
    static boolean storeIafe(FolderComparePanel panel, boolean iafe) {
        panel.iafe = iafe;
        return iafe;
    }

    static JRadioButton getIafeTrueRadio(FolderComparePanel panel) {
        return panel.iafeTrueRadio;
    }

    static boolean storeIate(FolderComparePanel panel, boolean iate) {
        panel.iate = iate;
        return iate;
    }

    static JRadioButton getIateTrueRadio(FolderComparePanel panel) {
        return panel.iateTrueRadio;
    }

    /**
     * Gives access to the checkbox that gates the indented radio pair, whose enabled state
     * showFoco ties to cbxb and ctxt.
     */
    static JCheckBox getCbxbCheck(FolderComparePanel panel) {
        return panel.cbxbCheck;
    }

    static JRadioButton getIafeFalseRadio(FolderComparePanel panel) {
        return panel.iafeFalseRadio;
    }

    static JRadioButton getIateFalseRadio(FolderComparePanel panel) {
        return panel.iateFalseRadio;
    }

    /**
     * Returns the dialog reference captured by the constructor.
     */
    static TabdOptsDialog getOptsDialog(FolderComparePanel panel) {
        return panel.optsDialog;
    }
}
