/*
 * Edits one set of folder-comparison options in a Swing panel hosted by a TabdOptsDialog. A caller
 * loads the eleven option values through the setters, calls showFoco to copy them into the
 * widgets, and after the dialog reports a result reads them back through the getters. The option
 * fields change only when OK is pressed: the shared ButtonActionListener copies every widget into
 * the fields and then reports OK to the dialog, while Cancel reports only the result. The radio
 * pairs are not grouped by Swing, so the listener keeps them exclusive and enables or disables the
 * dependent text fields itself. Widget texts and command names come from the static strings table,
 * which is built when the class loads.
 */
package com.dalsalio.dalsalio;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Every widget is added directly to this panel under a single GridBagLayout, with no nested panels
 * except the button bar.
 */
public class FolderComparePanel extends JPanel {

  // instance variable side

  private boolean mdat, fsiz, cbxb, ctxt, subf, syml, iafe, iate;

  /**
   * Text options; showFoco treats null and empty alike as unset and then leaves the matching
   * field's text as it is.
   */
  private String igss, igfs, igts;

  private JCheckBox mdatBox, fsizBox, subfBox, symlBox, contentsBox;

  /**
   * These radio buttons are not placed in a ButtonGroup, so Swing does not make them exclusive;
   * ButtonActionListener clears the partner of each pair by hand.
   */
  private JRadioButton cbxbRadio, ctxtRadio, igfsOtherRadio, igtsOtherRadio,
      iafeRadio, iateRadio;

  private JTextField igssField, igfsField, igtsField;

  private JButton defaultButton, helpButton;

  private JPanel contentPanel;

  // instance construction

  {
    // Instance initializers run after super() and before the constructor body, so contentPanel
    // already refers to this panel when buildLayout runs.
    contentPanel = this;
  }

  // additional references

  private Frame owner;

  /**
   * Used only in showFoco, to pass the help button on through comp.Ge.
   */
  private DalsalioComp comp;
  
  /**
   * Receives the OK or Cancel result through setDialogValue; the panel reports no other outcome.
   */
  private TabdOptsDialog dialog;
  
  // constructor

  public FolderComparePanel(Frame owner, DalsalioComp comp, TabdOptsDialog dialog) {
    super();
    this.owner = owner;
    this.dialog = dialog;
    this.comp = comp;
    // The widgets exist only after buildLayout returns, so showFoco and the listener depend on the
    // constructor having finished.
    buildLayout();
  }

  @Override
  public Dimension getPreferredSize() {
    // The size ignores the contents: 540 + 20 wide and 400 + 20 high gives 560 by 420 pixels for
    // every font.
    int pf0 = 20;
    int pf1 = 20;
    getFontMetrics(getFont());
    return new Dimension(540 + pf0, 400 + pf1);
  }

  private void buildLayout() {

    // One GridBagConstraints object is reused for every component, and setConstraints stores a
    // copy of it each time. Any field not reassigned carries over, so the weightx of 1.0 and the
    // horizontal fill set for the top label also apply to every later component, and the insets
    // stay as last set.
    GridBagLayout gbl = new GridBagLayout();
    setLayout(gbl);
    GridBagConstraints c = new GridBagConstraints();

    // bring up action panel

    c.gridx = 0;
    // Row 19 puts the button bar below every other row even though it is added first, because
    // GridBagLayout places by gridy, not by add order; it still has the default zero insets and
    // weight.
    c.gridy = 19;
    c.gridwidth = 2;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.SOUTH;
    JPanel actionPanel = new JPanel();
    defaultButton = new JButton(ReBu
        .grbGet(strings[16]));
    // One listener instance serves every button, check box and radio button here and tells them
    // apart only by their action command.
    ButtonActionListener actionListener = new ButtonActionListener();
    defaultButton.addActionListener(actionListener);
    defaultButton.setActionCommand(strings[19]);
    actionPanel.add(defaultButton);
    JButton okButton = new JButton(ReBu
        .grbGet(strings[11]));
    okButton.addActionListener(actionListener);
    okButton.setActionCommand(strings[4]);
    actionPanel.add(okButton);
    JButton cancelButton = new JButton(ReBu
        .grbGet(strings[7]));
    cancelButton.addActionListener(actionListener);
    cancelButton.setActionCommand(strings[28]);
    actionPanel.add(cancelButton);
    // The help button gets no listener here; showFoco hands it to comp.Ge.enableHelpOnButton
    // instead.
    helpButton = new JButton(ReBu
        .grbGet(strings[21]));
    actionPanel.add(helpButton);
    gbl.setConstraints(actionPanel, c);
    add(actionPanel);

    // bring up top label

    c.gridx = 0;
    c.gridy = 0;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.weightx = 1.0;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.insets = new Insets(0, 20, 0, 20);
    // The top label sits in row 0, column 0 only; row 1 is left empty.
    JLabel generalLabel = new JLabel(strings[27]);
    gbl.setConstraints(generalLabel, c);
    add(generalLabel);

    // bring up text fields with their radio buttons

    c.gridx = 0;
    c.gridy = 2;
    c.gridwidth = 2;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    JLabel ignoreNpLabel = new JLabel(ReBu
        .grbGet(strings[0]));
    gbl.setConstraints(ignoreNpLabel, c);
    add(ignoreNpLabel);
    c.gridx = 0;
    c.gridy = 3;
    c.gridwidth = 2;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    igssField = new JTextField(36);
    gbl.setConstraints(igssField, c);
    add(igssField);
    c.gridx = 0;
    c.gridy = 4;
    c.gridwidth = 1;
    c.gridheight = 1;
    // A top inset of 10 separates each radio pair from the field above it; the label that follows
    // resets it to 0.
    c.insets = new Insets(10, 20, 0, 20);
    c.anchor = GridBagConstraints.NORTHWEST;
    igfsOtherRadio = new JRadioButton(ReBu
        .grbGet(strings[22]));
    gbl.setConstraints(igfsOtherRadio, c);
    add(igfsOtherRadio);
    // Listening to this radio lets the listener enable igfsField only while this button is
    // selected.
    igfsOtherRadio.addActionListener(actionListener);
    igfsOtherRadio.setActionCommand(strings[13]);
    c.gridx = 1;
    c.gridy = 4;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.insets = new Insets(10, 20, 0, 20);
    c.anchor = GridBagConstraints.NORTHWEST;
    iafeRadio = new JRadioButton(ReBu
        .grbGet(strings[12]));
    gbl.setConstraints(iafeRadio, c);
    add(iafeRadio);
    iafeRadio.addActionListener(actionListener);
    iafeRadio.setActionCommand(strings[3]);
    c.gridx = 0;
    c.gridy = 5;
    c.gridwidth = 2;
    c.gridheight = 1;
    c.insets = new Insets(0, 20, 0, 20);
    c.anchor = GridBagConstraints.NORTHWEST;
    JLabel ignoreFsLabel = new JLabel(ReBu
        .grbGet(strings[15]));
    gbl.setConstraints(ignoreFsLabel, c);
    add(ignoreFsLabel);
    c.gridx = 0;
    c.gridy = 6;
    c.gridwidth = 2;
    c.gridheight = 1;
    c.insets = new Insets(0, 20, 0, 20);
    c.anchor = GridBagConstraints.NORTHWEST;
    igfsField = new JTextField(36);
    gbl.setConstraints(igfsField, c);
    add(igfsField);
    c.gridx = 0;
    c.gridy = 7;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.insets = new Insets(10, 20, 0, 20);
    c.anchor = GridBagConstraints.NORTHWEST;
    igtsOtherRadio = new JRadioButton(ReBu
        .grbGet(strings[6]));
    gbl.setConstraints(igtsOtherRadio, c);
    add(igtsOtherRadio);
    igtsOtherRadio.addActionListener(actionListener);
    igtsOtherRadio.setActionCommand(strings[5]);
    c.gridx = 1;
    c.gridy = 7;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.insets = new Insets(10, 20, 0, 20);
    c.anchor = GridBagConstraints.NORTHWEST;
    iateRadio = new JRadioButton(ReBu
        .grbGet(strings[10]));
    gbl.setConstraints(iateRadio, c);
    add(iateRadio);
    iateRadio.addActionListener(actionListener);
    iateRadio.setActionCommand(strings[14]);
    c.gridx = 0;
    c.gridy = 8;
    c.gridwidth = 2;
    c.gridheight = 1;
    c.insets = new Insets(0, 20, 0, 20);
    c.anchor = GridBagConstraints.NORTHWEST;
    JLabel ignoreTsLabel = new JLabel(ReBu
        .grbGet(strings[1]));
    gbl.setConstraints(ignoreTsLabel, c);
    add(ignoreTsLabel);
    c.gridx = 0;
    c.gridy = 9;
    c.gridwidth = 2;
    c.gridheight = 1;
    c.insets = new Insets(0, 20, 0, 20);
    c.anchor = GridBagConstraints.NORTHWEST;
    igtsField = new JTextField(36);
    gbl.setConstraints(igtsField, c);
    add(igtsField);

    // bring up check boxes and content radio buttons

    c.gridx = 0;
    c.gridy = 10;
    c.gridwidth = 2;
    c.gridheight = 1;
    c.insets = new Insets(10, 20, 0, 20);
    // The southwest anchor and a 10-pixel top inset start the check box block below the last text
    // field.
    c.anchor = GridBagConstraints.SOUTHWEST;
    symlBox = new JCheckBox(ReBu
        .grbGet(strings[2]));
    gbl.setConstraints(symlBox, c);
    add(symlBox);
    c.gridx = 0;
    c.gridy = 11;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.insets = new Insets(0, 20, 0, 20);
    c.anchor = GridBagConstraints.SOUTHWEST;
    mdatBox = new JCheckBox(ReBu
        .grbGet(strings[25]));
    gbl.setConstraints(mdatBox, c);
    add(mdatBox);
    c.gridx = 1;
    c.gridy = 11;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.SOUTHWEST;
    c.insets = new Insets(0, 20, 0, 20);
    fsizBox = new JCheckBox(ReBu.grbGet(strings[17]));
    gbl.setConstraints(fsizBox, c);
    add(fsizBox);
    c.gridx = 0;
    c.gridy = 12;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.SOUTHWEST;
    contentsBox = new JCheckBox(ReBu
        .grbGet(strings[9]));
    gbl.setConstraints(contentsBox, c);
    add(contentsBox);
    // contentsBox is the only check box with a listener, because its state enables or disables the
    // two content radio buttons beneath it.
    contentsBox.addActionListener(actionListener);
    contentsBox.setActionCommand(strings[18]);
    c.gridx = 1;
    c.gridy = 12;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.SOUTHWEST;
    subfBox = new JCheckBox(ReBu
        .grbGet(strings[23]));
    gbl.setConstraints(subfBox, c);
    add(subfBox);
    c.gridx = 0;
    c.gridy = 13;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.SOUTHWEST;
    // A left inset of 40 instead of 20 indents the two content radio buttons under contentsBox,
    // and the right inset drops to 0.
    c.insets = new Insets(0, 40, 0, 0);
    cbxbRadio = new JRadioButton(ReBu
        .grbGet(strings[24]));
    gbl.setConstraints(cbxbRadio, c);
    add(cbxbRadio);
    cbxbRadio.addActionListener(actionListener);
    cbxbRadio.setActionCommand(strings[8]);
    c.gridx = 0;
    c.gridy = 14;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.SOUTHWEST;
    c.insets = new Insets(0, 40, 0, 0);
    ctxtRadio = new JRadioButton(ReBu
        .grbGet(strings[20]));
    gbl.setConstraints(ctxtRadio, c);
    add(ctxtRadio);
    ctxtRadio.addActionListener(actionListener);
    ctxtRadio.setActionCommand(strings[26]);
    
    // bring up bottom label
    
    c.gridx = 0;
    c.gridy = 15;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.insets = new Insets(0, 20, 0, 20);
    // Row 15 follows the last option row, 14, leaving rows 16 to 18 empty above the button bar.
    JLabel filler = new JLabel(strings[27]);
    gbl.setConstraints(filler, c);
    add(filler);
  }

  /**
   * Call this after the setters and before the dialog is shown, because the widgets do not follow
   * the fields on their own. For a non-empty igfs, iafe decides which radio is selected: igfs "x"
   * with iafe false shows "x" and selects igfsOtherRadio.
   */
  public void showFoco() {
    
    if (igss!=null && igss.length()>0) igssField.setText(igss);
    if (igfs!=null && igfs.length()>0) {
      igfsField.setText(igfs);
      if (iafe) {
        iafeRadio.setSelected(true);
        igfsOtherRadio.setSelected(false);
      }
      else {
        iafeRadio.setSelected(false);
        igfsOtherRadio.setSelected(true);
      }
    }
    else {
      // With no igfs value the field is disabled and both radios are cleared, whatever iafe holds.
      igfsField.setEnabled(false);
      igfsOtherRadio.setSelected(false);
      iafeRadio.setSelected(false);
    }
    if (igts!=null && igts.length()>0) {
      igtsField.setText(igts);
      if (iate) {
        iateRadio.setSelected(true);
        igtsOtherRadio.setSelected(false);
      }
      else {
        iateRadio.setSelected(false);
        igtsOtherRadio.setSelected(true);
      }
    }
    else {
      igtsField.setEnabled(false);
      igtsOtherRadio.setSelected(false);
      iateRadio.setSelected(false);
    }
    
    // setSelected fires no ActionEvent, so the listener's enabling rules do not run here, and the
    // code below sets the enabled state of the content radios itself.
    mdatBox.setSelected(mdat);
    fsizBox.setSelected(fsiz);
    cbxbRadio.setSelected(cbxb);
    ctxtRadio.setSelected(ctxt);
    // contentsBox is derived rather than stored: it is checked when either content mode is set,
    // and with both modes false the content radios are also disabled.
    if (cbxb || ctxt) {
      contentsBox.setSelected(true);
    }
    else {
      contentsBox.setSelected(false);
      cbxbRadio.setEnabled(false);
      ctxtRadio.setEnabled(false);
    }
    subfBox.setSelected(subf);
    symlBox.setSelected(syml);
    comp.Ge.enableHelpOnButton(helpButton,
        strings[29], null);
  }

  public JButton getDefaultButton() {
    return defaultButton;
  }

  /**
   * Getters return the values as of the last OK or setter call, not the live widget state.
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
   * Setters change only the stored value; the widgets show it after the next showFoco.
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

  private class ButtonActionListener implements ActionListener {


    /**
     * Dispatch runs through an if-else chain on the command, so the first match wins and every
     * command in the table must differ for each branch to be reachable.
     */
    public void actionPerformed(ActionEvent ae) {
      String cmd = ae.getActionCommand();
      if (cmd.equals(strings[19])) {
        // Reset changes only the widgets; the stored values stay as they are until OK. Both text
        // fields are enabled again because showFoco may have disabled them.
        igssField.setText(null);
        igfsField.setText(null);
        igfsField.setEnabled(true);
        igfsOtherRadio.setSelected(false);
        iafeRadio.setSelected(false);
        igtsField.setText(null);
        igtsField.setEnabled(true);
        igtsOtherRadio.setSelected(false);
        iateRadio.setSelected(false);
        
        // Reset state: all five check boxes checked and cbxbRadio chosen as the content mode.
        mdatBox.setSelected(true);
        fsizBox.setSelected(true);
        cbxbRadio.setSelected(true);
        ctxtRadio.setSelected(false);
        contentsBox.setSelected(true);
        subfBox.setSelected(true);
        symlBox.setSelected(true);
      } else if (cmd.equals(strings[4])) {
        // OK copies every widget into the fields before reporting to the dialog, so the getters
        // already hold the new values when the result arrives.
        igss = igssField.getText();
        igfs = igfsField.getText();
        igts = igtsField.getText();
        mdat = mdatBox.isSelected();
        fsiz = fsizBox.isSelected();
        subf = subfBox.isSelected();
        // A content mode counts only while contentsBox is checked: with contentsBox cleared and
        // cbxbRadio still selected, cbxb becomes false.
        cbxb = contentsBox.isSelected() && cbxbRadio.isSelected();
        ctxt = contentsBox.isSelected() && ctxtRadio.isSelected();
        iafe = iafeRadio.isSelected();
        iate = iateRadio.isSelected();
        syml = symlBox.isSelected();
        dialog.setDialogValue(TabdOptsDialog.OK_OPTION);
      } else if (cmd.equals(strings[28])) {
        // Cancel reports the result without copying any widget into the fields.
        dialog.setDialogValue(TabdOptsDialog.CANCEL_OPTION);
      } else if (cmd.equals(strings[18])) {
        // Toggling contentsBox only enables or disables the mode radios; their selection is kept,
        // and OK ignores it while contentsBox is unchecked.
        if (contentsBox.isSelected()) {
          cbxbRadio.setEnabled(true);
          ctxtRadio.setEnabled(true);
        }
        else {
          cbxbRadio.setEnabled(false);
          ctxtRadio.setEnabled(false);
        }
      } else if (cmd.equals(strings[8])) {
        // Selecting cbxbRadio clears ctxtRadio so that at most one content mode is chosen; the
        // next branch mirrors this.
        if (ctxtRadio.isSelected()) ctxtRadio.setSelected(false);
      } else if (cmd.equals(strings[26])) {
        if (cbxbRadio.isSelected()) cbxbRadio.setSelected(false);
      } else if (cmd.equals(strings[13])) {
        // Without a ButtonGroup, a click can also deselect this radio, so the field's enabled
        // state follows the radio's new state; iafeRadio is cleared in either case.
        if (igfsOtherRadio.isSelected()) {
          igfsField.setEnabled(true);
        }
        else {
          igfsField.setEnabled(false);
        }
        iafeRadio.setSelected(false);
      } else if (cmd.equals(strings[5])) {
        if (igtsOtherRadio.isSelected()) {
          igtsField.setEnabled(true);
        }
        else {
          igtsField.setEnabled(false);
        }
        iateRadio.setSelected(false);
      } else if (cmd.equals(strings[3])) {
        // Choosing iafeRadio disables and empties igfsField, so a following OK stores an empty
        // igfs together with iafe true.
        if (iafeRadio.isSelected()) {
          igfsField.setEnabled(false);
          igfsField.setText("");
          igfsOtherRadio.setSelected(false);
        }
      } else if (cmd.equals(strings[14])) {
        // Same handling as the iafeRadio branch, applied to igtsField and igtsOtherRadio.
        if (iateRadio.isSelected()) {
          igtsField.setEnabled(false);
          igtsField.setText("");
          igtsOtherRadio.setSelected(false);
        }
      }
    }
  }

  // class uses strings decoded at class load

  private static final String[] strings;

  static {
    // Runs once when the class loads, before any panel exists. The table has thirty entries, so
    // every index used above, up to 29, exists.
    String[] encoded = {"", "", "", "", "",
      "", "", "", "", "",
      "", "", "", "", "",
      "", "", "", "", "",
      "", "", "", "", "",
      "", "", "", "", ""};
    String[] decoded = new String[encoded.length];
    for (int n = 0; n < encoded.length; n++) {
      // Each entry is transformed character by character into a fresh array, leaving the encoded
      // entry itself unchanged.
      char[] cs = encoded[n].toCharArray();
      for (int pos = 0; pos < cs.length; pos++) {
        int mask;
        // The mask repeats every five characters: position 7 gives 7 % 5 = 2 and so mask 81, and
        // position 10 starts over with 69.
        switch (pos % 5) {
          case 0:
            mask = 69;
            break;
          case 1:
            mask = 83;
            break;
          case 2:
            mask = 81;
            break;
          case 3:
            mask = 112;
            break;
          default:
            mask = 78;
            break;
        }
        // Each mask is below 128, so XOR changes only the low seven bits, and applying the same
        // mask again restores the character.
        cs[pos] = (char) (cs[pos] ^ mask);
      }
      // intern makes equal decoded entries share one String instance.
      decoded[n] = new String(cs).intern();
    }
    // The final field is assigned only after every entry has been decoded.
    strings = decoded;
  }
}
