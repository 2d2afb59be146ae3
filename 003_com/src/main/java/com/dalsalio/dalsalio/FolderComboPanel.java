/*
 * Provides a Swing panel where the user picks two paths. Each path has an editable combo box with
 * a history list, two buttons, and a pair of radio buttons that choose between a plain browse and
 * a browse with a fixed extension filter. A caller stores paths and histories through the set
 * methods and calls showFolderCombo to load them into the widgets. It reads the choices back
 * through the get methods, whose list getters merge the current path with its history and drop
 * duplicates. Every button, radio and combo reports to one FolderComboActionListener, and each
 * browse picks a JFileChooser, an AWT FileDialog, an XFileDialog or a background thread from the
 * platform-name prefix held in the shared DalsalioComp. That shared object also supplies locale,
 * fonts, filter lists, the status label and the last browse-dialog size. Labels, resource keys,
 * action commands and prefixes come from a string table filled once by a static initializer.
 */
package com.dalsalio.dalsalio;

import de.schlichtherle.io.File;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

import net.tomahawk.ExtensionsFilter;
import net.tomahawk.XFileDialog;

/**
 * Holds two parallel groups of state, one per path: a combo, a radio pair, a path string, a
 * history list and a merged-result list. Each group also has chooser and dialog fields that are
 * replaced on every browse. First-group methods use folder1Combo and radio2, and second-group
 * methods use folder2Combo and radio4. Apart from their own title and message keys, the two groups
 * otherwise follow the same steps.
 */
public class FolderComboPanel extends JPanel {
  
  /**
   * Set to false by each showFolderCombo call and otherwise changed only through the static
   * setCompareHit; getCompareHit reports it.
   */
  private boolean compareHit;
  /**
   * Kept only so the static getOpenDialog can hand it out; no method of this class calls it.
   */
  private TabdOpenDialog       openDialog;
  /**
   * Shared component state read and written throughout: platform and environment names, locale,
   * fonts, filter lists, status label, help broker, cachedObject and the remembered browse dialog
   * size. It must be set before initLayout runs, because the layout reads its platform and
   * environment names.
   */
  private DalsalioComp           dalsalio;
  /**
   * Fallback parent for the AWT and X dialogs when dalsalio has neither ownerFrame nor
   * ownerWindow, and the parent of every JFileChooser open dialog.
   */
  private Frame                owner;
  /**
   * Editable combos whose selected item is both the starting point of each browse and the place
   * where a browse result is written.
   */
  private JComboBox            folder1Combo;
  private JComboBox            folder2Combo;
  /**
   * radio1 and radio2 belong to the first path, radio3 and radio4 to the second; radio2 or radio4
   * being selected routes the matching browse to its filtered variant. No ButtonGroup is created
   * in this class, so showFolderCombo sets both buttons of each pair explicitly.
   */
  private JRadioButton         radio1;
  private JRadioButton         radio2;
  private JRadioButton         radio3;
  private JRadioButton         radio4;
  /**
   * Created in initLayout with action command strings[61] and wired to the shared listener; handed
   * out through getDefaultButton.
   */
  private JButton              defaultButton;
  /**
   * Gets no action listener in initLayout; showFolderCombo registers it with dalsalio's help
   * broker instead.
   */
  private JButton              helpButton;
  /**
   * Current paths. set1stFolderPath may rewrite its argument, while set2ndFolderPath and the
   * static setters store theirs unchanged.
   */
  private String               folder1Path;
  private String               folder2Path;
  /**
   * History lists supplied by the caller. A null or empty list leaves the combo's existing items
   * in place, and null elements are skipped wherever these lists are read.
   */
  private Vector               folder1List            = null;
  private Vector               folder2List            = null;
  /**
   * Rebuilt from scratch by each list getter and returned itself, so a caller holding an earlier
   * result keeps the older Vector.
   */
  private Vector               folder1Result          = null;
  private Vector               folder2Result          = null;
  private JPanel               rootPanel;
  /**
   * Recreated on each chooser browse: chooser1 serves the first path, chooser2 the second.
   */
  private JFileChooser         chooser1;
  private JFileChooser         chooser2;
  /**
   * awtDialog1 and awtDialog2 are the plain AWT dialogs for the first and second path, and
   * awtDialog3 and awtDialog4 are the extension-filtered ones. Each is rebuilt per browse and
   * disposed after it.
   */
  private FileDialog           awtDialog1;
  private FileDialog           awtDialog2;
  private FileDialog           awtDialog3;
  private FileDialog           awtDialog4;
  /**
   * Numbered like the AWT dialog fields, for the XFileDialog variants.
   */
  private XFileDialog          xDialog1;
  private XFileDialog          xDialog2;
  private XFileDialog          xDialog3;
  private XFileDialog          xDialog4;
  /**
   * Index-addressed table of labels, resource keys, action commands, platform prefixes and path
   * suffixes. Every lookup in this class uses a fixed index, so reordering entries changes
   * behaviour throughout the class.
   */
  private static final String   strings[];

  static {
    // Sixty-eight masked entries, unmasked in order so that strings[n] always corresponds to
    // encoded[n].
    String encoded[] = {
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", ""
    };
    strings = new String[encoded.length];
    for (int n = 0; n < encoded.length; n++) {
      strings[n] = decode(encoded[n]);
    }
  }

  // removes the XOR masking from a string table entry
  private static String decode(String text) {
    // Works on a copy of the characters, XORing each with one of five masks chosen by its position
    // modulo 5: position 0 uses 7, position 7 (7 % 5 = 2) uses 55, and position 9 (9 % 5 = 4) uses
    // 61. XOR is its own inverse, so the same pass both masks and unmasks. An empty input gives an
    // empty result, and interning makes equal entries share one String instance.
    char chars[] = text.toCharArray();
    for (int n = 0; n < chars.length; n++) {
      int mask;
      switch (n % 5) {
        case 0:
          mask = 7;
          break;
        case 1:
          mask = 111;
          break;
        case 2:
          mask = 55;
          break;
        case 3:
          mask = 49;
          break;
        default:
          mask = 61;
          break;
      }
      chars[n] = (char) (chars[n] ^ mask);
    }
    return new String(chars).intern();
  }

  /**
   * Wires the panel to its owner frame, the shared component and the open dialog, then builds
   * every child component. No path or history appears until showFolderCombo is called.
   */
  public FolderComboPanel (Frame owner,
      DalsalioComp gc,
      TabdOpenDialog openDialog) {

    this.rootPanel = this;

    this.owner = owner;
    this.openDialog = openDialog;
    this.dalsalio = gc;
    this.chooser1 = null;
    this.chooser2 = null;
    this.awtDialog1 = null;
    this.awtDialog2 = null;
    this.awtDialog3 = null;
    this.awtDialog4 = null;
    this.xDialog1 = null;
    this.xDialog2 = null;
    this.xDialog3 = null;
    this.xDialog4 = null;

    // Must stay last: the layout reads this.dalsalio to decide whether the combo editors get drop
    // targets, so the fields above have to be set first.
    this.initLayout();

  }

  //----------------------------------------------------------------
  // Preferred size of the panel
  //----------------------------------------------------------------
  @Override
  public Dimension getPreferredSize() {

    Dimension size;
    int width, height;

    this.getFontMetrics(this.getFont());

    // Fixed size regardless of font: 475 + 108 = 583 pixels wide by 360 high. The same 475 base
    // sets the combo width in initLayout (475 - 92 = 383).
    width = 475 + 108;
    height = 360;
 
    size = new Dimension(width, height);
    return size;
  }

  /**
   * Builds a GridBagLayout row by row. Row 0 is a label, row 1 holds the first group's labels,
   * button and radio pair, and row 2 its combo and a second button. Row 3 is a label, rows 5 and 6
   * repeat the pattern for the second group, and row 7 is a label. The button panel sits at row 14
   * and a final label at row 16. Rows 4 and 8 to 13 hold no component, so they take no space.
   */
  private void initLayout() {

    GridBagLayout gb;
    GridBagConstraints c;
    ActionListener fcal;                          // folder combo ActionListener
    Component mc;
    DropTarget dropTarget;

    JLabel tljl=null;
    Dimension mld=null;                        // preferred size
    JButton gjb;

    // One GridBagConstraints object is reused for every component. setConstraints copies it, but
    // any field not reset carries over, so weighty, weightx, fill and insets set for one cell stay
    // in force for the following cells. Reordering the blocks below therefore changes the layout.
    gb = new GridBagLayout();
    this.setLayout(gb);
    c = new GridBagConstraints();

    // Row 0 is a single label with text strings[66] spanning two columns; the same entry is reused
    // for the label rows at 3, 7 and 16.
    c.gridx = 0;
    c.gridy = 0;
    c.gridwidth = 2;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.insets = new Insets(0, 0, 0, 0);

    tljl = new JLabel(strings[66]);
    gb.setConstraints(tljl, c);
    this.add(tljl);

    c.gridx = 0;
    c.gridy = 1;
    c.gridwidth = 1;
    c.gridheight = 1;
    // Spare vertical space is shared by weighty: 0.14 on the group rows and 0.1 on the separating
    // label rows. The value stays 0.14 through rows 1 and 2 until the row-3 label resets it.
    c.weighty = 0.14;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.insets = new Insets(0, 20, 0, 0);

    tljl = new JLabel(ReBu.grbGet(strings[63]));
    gb.setConstraints(tljl, c);
    this.add(tljl);

    c.gridx = 1;
    c.gridy = 1;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.insets = new Insets(0, 20, 0, 0);

    tljl = new JLabel(ReBu.grbGet(strings[65]));
    gb.setConstraints(tljl, c);
    this.add(tljl);

    c.gridx = 2;
    c.gridy = 1;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.weightx = 0.0;
    c.fill = GridBagConstraints.NONE;
    c.insets = new Insets(0, 20, 4, 0);

    // First-group button with action command strings[57]. Each control below gets its own command
    // string from the table, so the listener they share can tell the sources apart by command.
    gjb = new JButton(ReBu.grbGet(strings[59]));
    // One FolderComboActionListener, given this panel, is created here and attached to every
    // button, radio and combo in the layout except the help button.
    fcal = new FolderComboActionListener(FolderComboPanel.this);
    gjb.addActionListener(fcal);
    gjb.setActionCommand(strings[57]);
    gb.setConstraints(gjb, c);
    this.add(gjb);

    c.gridx = 3;
    c.gridy = 1;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.weightx = 0.0;
    c.fill = GridBagConstraints.NONE;
    c.insets = new Insets(0, 0, 0, 0);

    // radio1 and radio3 share label key strings[55], and radio2 and radio4 share strings[42]; only
    // their action commands differ.
    this.radio1 = new JRadioButton(ReBu.grbGet(strings[55]));
    this.radio1.addActionListener(fcal);
    this.radio1.setActionCommand(strings[56]);
    gb.setConstraints(this.radio1, c);
    this.add(this.radio1);

    c.gridx = 4;
    c.gridy = 1;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.weightx = 0.0;
    c.fill = GridBagConstraints.NONE;
    c.insets = new Insets(0, 0, 0, 20);

    this.radio2 = new JRadioButton(ReBu.grbGet(strings[42]));
    this.radio2.addActionListener(fcal);
    this.radio2.setActionCommand(strings[53]);
    gb.setConstraints(this.radio2, c);
    this.add(this.radio2);

    // The combo spans three columns with weightx 1.0 and horizontal fill, so it absorbs extra
    // width while the buttons and radios keep their natural size.
    c.gridx = 0;
    c.gridy = 2;
    c.gridwidth = 3;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.weightx = 1.0;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.insets = new Insets(0, 20, 4, 0);

    this.folder1Combo = new JComboBox();
    // Editable so a path can be typed. setSelectedItem on an editable combo also accepts values
    // that are not in its item list, which showFolderCombo and the browse methods depend on.
    this.folder1Combo.setEditable(true);
    this.folder1Combo.setMaximumRowCount(10);
    this.folder1Combo.addActionListener(fcal);
    this.folder1Combo.setActionCommand(strings[50]);

    mc = this.folder1Combo.getEditor().getEditorComponent();
    // Skips the drop target when the platform name starts with strings[12] but not strings[54], or
    // when the environment name starts with strings[49]. The same test is repeated for the second
    // combo.
    if ((this.dalsalio.platformName.startsWith(strings[12]) &&
          (!this.dalsalio.platformName.startsWith(strings[54]) )) ||
      (this.dalsalio.environmentName.startsWith(strings[49]) == true)) {
      // no drop target in this case
    } else {
      // Constructing a DropTarget on a component registers it with that component, so the local
      // reference is not needed afterwards. The listener is given the combo whose editor receives
      // the drop.
      dropTarget = new DropTarget(mc,
          DnDConstants.ACTION_COPY_OR_MOVE,
          new FileFolderNameDropTargetListener(this.folder1Combo));
    }
    // Only the width is overridden, to 475 - 92 = 383 pixels; the height stays the combo's own
    // preferred height.
    mld = this.folder1Combo.getPreferredSize();
    mld.width = 475 - 92;                // preferred width
    this.folder1Combo.setPreferredSize(mld);

    gb.setConstraints(this.folder1Combo, c);
    this.add(this.folder1Combo);

    // Second button of the row, spanning the two radio columns, with action command strings[60].
    c.gridx = 3;
    c.gridy = 2;
    c.gridwidth = 2;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.weightx = 0.0;
    c.fill = GridBagConstraints.NONE;
    c.insets = new Insets(0, 20, 0, 20);

    gjb = new JButton(ReBu.grbGet(strings[40]));
    gjb.addActionListener(fcal);
    gjb.setActionCommand(strings[60]);
    gb.setConstraints(gjb, c);
    this.add(gjb);

    // The row-3 label separates the two groups and lowers weighty to 0.1.
    c.gridx = 0;
    c.gridy = 3;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.weighty = 0.1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.insets = new Insets(0, 0, 0, 0);

    tljl = new JLabel(strings[66]);
    gb.setConstraints(tljl, c);
    this.add(tljl);

    // Rows 5 and 6 repeat the first group for the second path, with label keys strings[47],
    // strings[58] and strings[48] and action commands strings[44], strings[43], strings[52],
    // strings[46] and strings[45].
    c.gridx = 0;
    c.gridy = 5;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.weighty = 0.14;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.insets = new Insets(0, 20, 0, 0);

    tljl = new JLabel(ReBu.grbGet(strings[47]));
    gb.setConstraints(tljl, c);
    this.add(tljl);

    c.gridx = 1;
    c.gridy = 5;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.insets = new Insets(0, 20, 0, 0);

    tljl = new JLabel(ReBu.grbGet(strings[58]));
    gb.setConstraints(tljl, c);
    this.add(tljl);

    c.gridx = 2;
    c.gridy = 5;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.weightx = 0.0;
    c.fill = GridBagConstraints.NONE;
    c.insets = new Insets(0, 20, 4, 0);

    gjb = new JButton(ReBu.grbGet(strings[48]));
    gjb.addActionListener(fcal);
    gjb.setActionCommand(strings[44]);
    gb.setConstraints(gjb, c);
    this.add(gjb);

    c.gridx = 3;
    c.gridy = 5;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.weightx = 0.0;
    c.fill = GridBagConstraints.NONE;
    c.insets = new Insets(0, 0, 0, 0);

    this.radio3 = new JRadioButton(ReBu.grbGet(strings[55]));
    this.radio3.addActionListener(fcal);
    this.radio3.setActionCommand(strings[43]);
    gb.setConstraints(this.radio3, c);
    this.add(this.radio3);

    c.gridx = 4;
    c.gridy = 5;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.weightx = 0.0;
    c.fill = GridBagConstraints.NONE;
    c.insets = new Insets(0, 0, 0, 20);

    this.radio4 = new JRadioButton(ReBu.grbGet(strings[42]));
    this.radio4.addActionListener(fcal);
    this.radio4.setActionCommand(strings[52]);
    gb.setConstraints(this.radio4, c);
    this.add(this.radio4);

    c.gridx = 0;
    c.gridy = 6;
    c.gridwidth = 3;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.weightx = 1.0;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.insets = new Insets(0, 20, 4, 0);

    this.folder2Combo = new JComboBox();
    this.folder2Combo.setEditable(true);
    this.folder2Combo.setMaximumRowCount(10);
    this.folder2Combo.addActionListener(fcal);
    this.folder2Combo.setActionCommand(strings[46]);

    mc = this.folder2Combo.getEditor().getEditorComponent();
    if ((this.dalsalio.platformName.startsWith(strings[12]) &&
          (!this.dalsalio.platformName.startsWith(strings[54]) )) ||
      (this.dalsalio.environmentName.startsWith(strings[49]) == true)) {
      // no drop target in this case
    } else {
      dropTarget = new DropTarget(mc,
          DnDConstants.ACTION_COPY_OR_MOVE,
          new FileFolderNameDropTargetListener(this.folder2Combo));
    }
    mld = this.folder2Combo.getPreferredSize();
    mld.width = 475 - 92;                          // preferred width
    this.folder2Combo.setPreferredSize(mld);
    gb.setConstraints(this.folder2Combo, c);
    this.add(this.folder2Combo);

    c.gridx = 3;
    c.gridy = 6;
    c.gridwidth = 2;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.weightx = 0.0;
    c.fill = GridBagConstraints.NONE;
    c.insets = new Insets(0, 20, 0, 20);

    gjb = new JButton(ReBu.grbGet(strings[40]));
    gjb.addActionListener(fcal);
    gjb.setActionCommand(strings[45]);
    gb.setConstraints(gjb, c);
    this.add(gjb);

    c.gridx = 0;
    c.gridy = 7;
    c.gridwidth = 2;
    c.gridheight = 1;
    c.weighty = 0.1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.insets = new Insets(0, 0, 0, 0);

    tljl = new JLabel(strings[66]);
    gb.setConstraints(tljl, c);
    this.add(tljl);

    // The bottom panel spans every remaining column and is anchored south;
    // GridBagConstraints.REMAINDER replaces the gridwidth of 6 set just above.
    c.weighty = 0.14;
    c.gridx = 0;
    c.gridy = 14;
    c.gridwidth = 6;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.SOUTH;
    c.gridwidth = GridBagConstraints.REMAINDER;

    // A plain JPanel uses FlowLayout by default, so the three buttons sit side by side, centred in
    // the row.
    JPanel gjp = new JPanel();

    // Default button with command strings[61]; the middle button uses strings[41].
    this.defaultButton = new JButton(ReBu.grbGet(strings[51]));
    this.defaultButton.addActionListener(fcal);
    this.defaultButton.setActionCommand(strings[61]);
    gjp.add(this.defaultButton);

    gjb = new JButton(ReBu.grbGet(strings[62]));
    gjb.addActionListener(fcal);
    gjb.setActionCommand(strings[41]);

    gjp.add(gjb);

    // Receives no listener here; showFolderCombo attaches help to it each time it runs.
    this.helpButton = new JButton(ReBu.grbGet(strings[64]));
    gjp.add(this.helpButton);
    gb.setConstraints(gjp, c);
    this.add(gjp);

    // Last label row, again with weighty 0.1. fill and weightx still hold the NONE and 0.0 set for
    // the earlier buttons.
    c.gridx = 0;
    c.gridy = 16;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.weighty = 0.1;

    tljl = new JLabel(strings[66]);
    gb.setConstraints(tljl, c);
    this.add(tljl);

    return;
  }

  /**
   * Loads the stored paths and histories into the widgets, so it shows their values only after the
   * set methods have run. The combos are refilled before the paths are selected, because
   * removeAllItems clears the selection. The radio pairs are reset from the paths afterwards.
   */
  public void showFolderCombo() {
    String tgp;

    this.compareHit = false;                // no hit
    // show the two folders, e.g. path names
    if (this.folder1List != null && this.folder1List.size() > 0) {
      this.folder1Combo.removeAllItems();

      for (int i = 0; i < this.folder1List.size(); i++) {
        // Null history entries are skipped rather than added as items.
        if (this.folder1List.elementAt(i) == null) {
          continue;
        }
        this.folder1Combo.addItem(this.folder1List.elementAt(i));
      }
    }

    if (this.folder2List != null && this.folder2List.size() > 0) {
      this.folder2Combo.removeAllItems();
      for (int i = 0; i < this.folder2List.size(); i++) {
        if (this.folder2List.elementAt(i) == null) {
          continue;
        }
        this.folder2Combo.addItem(this.folder2List.elementAt(i));
      }
    }

    // A null path keeps the combo's current selection. A path missing from the list is still
    // shown, because the combo is editable.
    if (this.folder1Path != null) {
      this.folder1Combo.setSelectedItem(this.folder1Path);
    }

    if (this.folder2Path != null) {
      this.folder2Combo.setSelectedItem(this.folder2Path);
    }

    // show the radio buttons
    this.radio1.setSelected(true);
    this.radio2.setSelected(false);
    // Each pair defaults to its first button. The second button is chosen instead when the path
    // ends with any of nine suffixes held in the string table at indexes 30 to 34 and 36 to 39.
    if (this.folder1Path != null) {
      tgp = this.folder1Path;
      if (tgp.endsWith(strings[39]) || tgp.endsWith(strings[36])
              || tgp.endsWith(strings[37]) || tgp.endsWith(strings[31])
              || tgp.endsWith(strings[32]) || tgp.endsWith(strings[33])
              || tgp.endsWith(strings[34]) || tgp.endsWith(strings[38])
              || tgp.endsWith(strings[30])) {
        this.radio1.setSelected(false);
        this.radio2.setSelected(true);
      }
    }

    // Same suffix test for the second path, choosing between radio3 and radio4.
    this.radio3.setSelected(true);
    this.radio4.setSelected(false);
    if (this.folder2Path != null) {
      tgp = this.folder2Path;
      if (tgp.endsWith(strings[39]) || tgp.endsWith(strings[36])
              || tgp.endsWith(strings[37]) || tgp.endsWith(strings[31])
              || tgp.endsWith(strings[32]) || tgp.endsWith(strings[33])
              || tgp.endsWith(strings[34]) || tgp.endsWith(strings[38])
              || tgp.endsWith(strings[30])) {
        this.radio3.setSelected(false);
        this.radio4.setSelected(true);
      }
    }

    // Registers the help button with dalsalio's help broker under id strings[35], passing null as
    // the third argument.
    this.dalsalio.helpBroker.enableHelpOnButton(this.helpButton,
        strings[35],
        null);
  }

  /**
   * Created in initLayout, so it is non-null once the constructor has returned.
   */
  public JButton getDefaultButton() {
    return this.defaultButton;
  }

  /**
   * Returns the stored path, not the combo's current text; edits in the combo appear here only
   * after something writes folder1Path, such as the static setFolder1Path.
   */
  public String get1stFolderPath() {
    return this.folder1Path;
  }

  public String get2ndFolderPath() {
    return this.folder2Path;
  }

  /**
   * Builds a new list with folder1Path first, even when it is null, followed by each non-null
   * history entry not already present, compared with equals. Example: path A and history [A, null,
   * B, A] give [A, B]. The first A matches element 0, null is skipped, B finds no match and is
   * appended, and the last A matches again.
   */
  public Vector get1stFolderList() {
    int i2 = 0;
    this.folder1Result = new Vector(20);

    this.folder1Result.addElement(this.folder1Path);

    if (this.folder1List != null) {
      for (int i1 = 0; i1 < this.folder1List.size(); i1++) {
        //Search for any duplications
        for (i2 = 0; i2 < this.folder1Result.size(); i2++) {
          // For a null entry the inner loop simply runs out, leaving i2 equal to the result size;
          // the null check below then keeps the entry from being added.
          if (this.folder1List.elementAt(i1) == null) {
            continue;
          }

          if (this.folder1List.elementAt(i1).
              equals(this.folder1Result.elementAt(i2))) {
            break;
          }
        }

        // i2 reaching the size means the search ran to the end without a match.
        if (i2 == this.folder1Result.size()) {
          if (this.folder1List.elementAt(i1) != null) {
            this.folder1Result.addElement(this.folder1List.elementAt(i1));
          }
        }

      }
    }

    // Returns the field itself, which the next call replaces with a new Vector.
    return this.folder1Result;
  }

  /**
   * Same merge as get1stFolderList over folder2Path and folder2List; for path B and history [null,
   * B, C] the result is [B, C].
   */
  public Vector get2ndFolderList() {
    int i2 = 0;
    this.folder2Result = new Vector(20);

    this.folder2Result.addElement(this.folder2Path);

    if (this.folder2List != null) {
      for (int i3 = 0; i3 < this.folder2List.size(); i3++) {
        //Search for any duplications
        for (i2 = 0; i2 < this.folder2Result.size(); i2++) {
          if (this.folder2List.elementAt(i3) == null) {
            continue;
          }

          if (this.folder2List.elementAt(i3).
              equals(this.folder2Result.elementAt(i2))) {
            break;
          }
        }

        if (i2 == this.folder2Result.size()) {      // not hit
          if (this.folder2List.elementAt(i3) != null) {
            this.folder2Result.addElement(this.folder2List.elementAt(i3));
          }
        }
      }
    }

    return (this.folder2Result);
  }

  /**
   * Reports the flag stored through setCompareHit since the last showFolderCombo call.
   */
  public boolean getCompareHit() {
    return this.compareHit;
  }

  /**
   * A null argument throws NullPointerException, since startsWith is called on it directly.
   */
  public void set1stFolderPath(String p1d) {
    // When the path starts with strings[25], its first five characters are replaced by strings[24]
    // and every backslash becomes a forward slash. Any other path is stored unchanged.
    if (p1d.startsWith(strings[25])) {
      this.folder1Path = strings[24] +
          p1d.substring(5);
      this.folder1Path = this.folder1Path.replace('\\', '/');
    } else {
      this.folder1Path = p1d;
    }
  }

  /**
   * Stored as given, without the prefix rewrite that set1stFolderPath applies.
   */
  public void set2ndFolderPath(String path) {
    this.folder2Path = path;
  }

  /**
   * Keeps the caller's Vector itself, so later changes the caller makes to it appear in
   * showFolderCombo and the list getters.
   */
  public void set1stFolderList(Vector l1p) {
    this.folder1List = l1p;
  }

  public void set2ndFolderList(Vector l2p) {
    this.folder2List = l2p;
  }

  /**
   * Entry point for browsing the first path. With radio2 selected it hands off to the filtered
   * browse. Otherwise the platform-name prefix picks a background thread (strings[6]), the AWT
   * dialog (strings[12]) or a directories-only JFileChooser. The prefixes are tested in that
   * order, so the first match wins, and only the chooser branch runs inline.
   */
  private void browseFirstFolder() {
    int neo, oel, fii, fib;
    String item, tgp, of1s = null, path;
    String extensions[] = new String[50];
    int dotPos, nextDot, extCount;
    File objf, obft;

    if (this.radio2.isSelected() == true) {
      this.browseFirstFolderWithFilter();
      return;
    } else {
      // Starts a BrowseFirstFolderThread on this panel and returns without waiting for it.
      if (this.dalsalio.platformName.startsWith(strings[6])) {
        BrowseFirstFolderThread bfft;
        bfft = new BrowseFirstFolderThread(this);
        bfft.start();
        return;
      } else if (this.dalsalio.platformName.startsWith(strings[12])) { 
        this.browseFirstAwtDialog();
        return;
      } else {
        //A file chooser is to be used
        this.chooser1 = new JFileChooser();

        // setLocale is applied after the chooser is built, so updateUI rebuilds the look-and-feel
        // delegate to pick up the new locale.
        if (this.dalsalio.guiLocale != null) {
          this.chooser1.setLocale(this.dalsalio.guiLocale);
          this.chooser1.updateUI();
        }

        // Cleared at the start of every browse, in each variant.
        this.dalsalio.cachedObject = null;
        this.chooser1.setMultiSelectionEnabled(false);
        //Localize for text in Chooser
        this.chooser1.setDialogTitle(ReBu.grbGet(strings[15]));
        this.chooser1.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // Only when the match font differs by name from DalsalioComp.DF_match are the two
        // UIManager entries strings[11] and strings[10] set to it and the chooser's UI rebuilt.
        // The same test after the dialog closes restores the saved fonts. UIManager entries are
        // global, so without the restore, later components would also pick up the match font.
        if (this.dalsalio.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName()) == false) {
          UIManager.put(strings[11],
              this.dalsalio.dalsalioMatchfont);
          UIManager.put(strings[10],
              this.dalsalio.dalsalioMatchfont);
          this.chooser1.updateUI();
        }

        of1s = (String) this.folder1Combo.getSelectedItem();

        // Unlike the other browse methods, this one ignores combo text starting with strings[67],
        // both for the start directory and for the preselected name.
        if (of1s != null && (of1s.length() > 0) &&
            !of1s.startsWith(strings[67])) { // non-empty
          objf = new File(of1s);
          // A missing path only posts a status message (key strings[14]), which paintImmediately
          // draws at once, and the browse continues.
          if (objf.exists() == false) {
            String msgFormat = ReBu.grbGet(strings[14]);
            Object msgArgs[] = {of1s};
            this.dalsalio.statusLabel.setText(MessageFormat.format(msgFormat,
                msgArgs));
            this.dalsalio
                .statusLabel
                .paintImmediately(0,
                    0,
                    this.dalsalio.statusLabel.getWidth(),
                    this.dalsalio.statusLabel.getHeight());
          }
          // The start directory is the parent of the combo path. A path with no parent yields
          // null, and the chooser keeps its default directory.
          path = objf.getParent();
          if (path != null) {
            obft = new File(path);
            neo = 0;
            // Using the archive-aware File, a parent that is an archive or lies inside one is
            // reported with message key strings[2] and is not used as the start directory.
            if (obft.isArchive()) {
              neo = 1;
            }
            if (obft.isEntry()) {
              neo = 1;
            }
            if (neo != 0) {
              String msgFormat = ReBu.grbGet(strings[2]);
              Object msgArgs[] = {of1s};
              this.dalsalio.statusLabel.setText(MessageFormat.format(msgFormat,
                  msgArgs));
              this.dalsalio
                  .statusLabel
                  .paintImmediately(0,
                      0,
                      this.dalsalio.statusLabel.getWidth(),
                      this.dalsalio.statusLabel.getHeight());
            }
            if (neo == 0) {
              if (obft.exists()) {
                this.chooser1.setCurrentDirectory(obft);
              }
            }
          }
        }

        // Reuses the size the last chooser or AWT browse ended with; a width of zero or less is
        // ignored.
        if (this.dalsalio.browseDialogSize != null) {
          if (this.dalsalio.browseDialogSize.width > 0) {
            this.chooser1.setPreferredSize(this.dalsalio.browseDialogSize);
          }
        }
        this.chooser1.resetChoosableFileFilters();

        // Adds a choosable filter for every entry of the parallel filterNames and filterPatterns
        // vectors from index 1 on, skipping index 0 and the active filterIndex, which is handled
        // separately below.
        oel = this.dalsalio.filterNames.size();
        for (fii = 1; fii < oel; fii++) {
          if (fii != this.dalsalio.filterIndex) {
            item = (String) this.dalsalio.filterNames.elementAt(fii);
            tgp = (String) this.dalsalio.filterPatterns.elementAt(fii); // file name part
            extCount = 0;
            nextDot = 0;
            // split the pattern at its dots
            for (; nextDot >= 0;) {
              // Splits the pattern at its dots, one part per pass, until no further dot is found.
              // Example: "*.txt" gives dotPos 1 and nextDot -1, so extensions[0] is ".txt",
              // extCount becomes 1 and the loop ends. The pattern needs at least one dot, because
              // with none dotPos is -1 and substring throws; the array holds at most 50 parts.
              dotPos = tgp.indexOf('.', nextDot);
              nextDot = tgp.indexOf('.', dotPos + 1);
              if (nextDot > 0) {
                extensions[extCount] = tgp.substring(dotPos, nextDot - 1);
              } else {
                extensions[extCount] = tgp.substring(dotPos);
              }
              extCount++;
            }
            ExtFileFilter eff;
            eff = new ExtFileFilter(this.dalsalio);
            for (fib = 0; fib < extCount; fib++) {
              // substring(1) drops the leading dot, so ".txt" is added as "txt".
              if (extensions[fib].substring(1) != null) {
                eff.addExtension(extensions[fib].substring(1));
              }
            }

            if (tgp != null) {
              // The description is the filter name, then strings[5], then the raw pattern.
              eff.setDescription(item + strings[5] + tgp + "");
              this.chooser1.addChoosableFileFilter(eff);
            }

          }
        }

        // Index 0 selects the chooser's accept-all filter; any other filterIndex is split the same
        // way and made the active filter.
        if (this.dalsalio.filterIndex == 0) {            // *.*
          this.chooser1.setFileFilter(
              this.chooser1.getAcceptAllFileFilter());
        } else {
          fii = this.dalsalio.filterIndex;
          item = (String) this.dalsalio.filterNames.elementAt(fii);
          tgp = (String) this.dalsalio.filterPatterns.elementAt(fii); // file name part

          extCount = 0;
          nextDot = 0;
          for (; nextDot >= 0;) {
            dotPos = tgp.indexOf('.', nextDot);
            nextDot = tgp.indexOf('.', dotPos + 1);
            if (nextDot > 0) {
              extensions[extCount] = tgp.substring(dotPos, nextDot - 1);
            } else {
              extensions[extCount] = tgp.substring(dotPos);
            }
            extCount++;
          }
          ExtFileFilter eff;
          eff = new ExtFileFilter(this.dalsalio);
          for (fib = 0; fib < extCount; fib++) {
            eff.addExtension(extensions[fib].substring(1));
          }
          eff.setDescription(item + strings[5] + tgp + "");
          this.chooser1.setFileFilter(eff);
        }

        // Preselects only the last name element of the combo text, so combo text a/b/c gives the
        // chooser c.
        of1s = (String) this.folder1Combo.getSelectedItem();
        if (of1s != null && !of1s.startsWith(strings[67])) {
          path = new File(of1s).getPath();
          if (path != null) {
            // keep only the last name element
            of1s = (new File(path)).getName();
          }
          objf = new File(of1s);
          this.chooser1.setSelectedFile(objf);
        }

        // Blocks until the modal chooser closes; the returned option decides the outcome below.
        fii = this.chooser1.showOpenDialog(this.owner);         // show the dialog

        // Restores the two UIManager font entries from dalsalio's saved fonts, under the same
        // condition that replaced them.
        if (this.dalsalio.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName()) == false) {
          UIManager.put(strings[11],
              this.dalsalio.savedUiFont1);
          UIManager.put(strings[10],
              this.dalsalio.savedUiFont2);
        }

        // record the last size of the Browse dialog
        this.dalsalio.browseDialogSize = this.chooser1.getSize();
        // Any result other than approve, such as cancel or an error, sets status key strings[13]
        // and leaves the combo unchanged; an approved null selection sets strings[16].
        if (fii != JFileChooser.APPROVE_OPTION) {
          this.dalsalio.statusLabel.setText(ReBu.grbGet(strings[13]));
          return;
        }

        if (this.chooser1.getSelectedFile() == null) {
          this.dalsalio.statusLabel.setText(ReBu.grbGet(strings[16]));
          return;
        }

        //Found a first folder
        this.folder1Combo.setSelectedItem(this.chooser1.getSelectedFile().
            getPath());
      }
    }

    return;
  }

  /**
   * Browses for the first folder with an AWT FileDialog on the strings[12] platform. Before the
   * dialog is built, system property strings[17] is set to strings[18], and after the dialog
   * closes it is set to strings[21], both only on that platform. The result is the dialog's
   * directory joined with its file name.
   */
  private void browseFirstAwtDialog() {
    Rectangle dimScreen = null;
    String of1s, of2s, path;
    File objf, obft;

    dimScreen = null;
    // The owner's bounds, from ownerFrame or else ownerWindow, are kept for positioning the
    // dialog; with neither, the dialog keeps its default position.
    if (this.dalsalio.ownerFrame != null) {
      dimScreen = this.dalsalio.ownerFrame.getBounds();
    } else if (this.dalsalio.ownerWindow != null) {
      dimScreen = this.dalsalio.ownerWindow.getBounds();
    }

    if (this.dalsalio.platformName.startsWith(strings[12])) { 
      System.setProperty(strings[17],
                         strings[18]);
    }

    // Parent preference is dalsalio's ownerFrame, then its ownerWindow, then this panel's owner
    // frame; every AWT and X dialog in this class uses the same order.
    if (this.dalsalio.ownerFrame != null) {
      this.awtDialog1 = new FileDialog(this.dalsalio.ownerFrame);
    } else if (this.dalsalio.ownerWindow != null) {
      this.awtDialog1 = new FileDialog(this.dalsalio.ownerWindow);
    } else {
      this.awtDialog1 = new FileDialog(this.owner);
    }

    FirstFolderFilenameFilter folderFilter;
    // A FirstFolderFilenameFilter built on this panel is given to the dialog as its filename
    // filter.
    folderFilter = new FirstFolderFilenameFilter(this);
    this.awtDialog1.setMode(FileDialog.LOAD);
    this.awtDialog1.setFilenameFilter(folderFilter);

    if (this.dalsalio.guiLocale != null) {
      this.awtDialog1.setLocale(this.dalsalio.guiLocale);
    }

    this.dalsalio.cachedObject = null;

    this.awtDialog1.setTitle(ReBu.grbGet(strings[15]));

    of1s = (String) this.folder1Combo.getSelectedItem();

    // No archive check and no strings[67] exclusion here: the parent is used as the start
    // directory whenever it exists.
    if (of1s != null && (of1s.length() > 0)) { //Non-empty

      objf = new File(of1s);
      if (objf.exists() == false) {
        String msgFormat = ReBu.grbGet(strings[14]);
        Object msgArgs[] = {of1s};
        this.dalsalio.statusLabel.setText(MessageFormat.format(msgFormat,
            msgArgs));
        this.dalsalio.statusLabel.paintImmediately(0,
            0,
            this.dalsalio.statusLabel.getWidth(),
            this.dalsalio.statusLabel.getHeight());
      }
      path = objf.getParent();
      if (path != null) { // May be null 
        obft = new File(path);
        if (obft.exists()) {
          this.awtDialog1.setDirectory(path);
        }
      }
    }

    of1s = (String) this.folder1Combo.getSelectedItem();
    // Only the last name element becomes the dialog's default file name.
    if (of1s != null) {
      path = new File(of1s).getPath();
      if (path != null) {
        // keep only the last name element
        of1s = (new File(path)).getName();
      }

      this.awtDialog1.setFile(of1s);

    }

    // place the dialog near the top left corner of the frame
    if (dimScreen != null) {
      Point origin = new Point();
      // Offsets the dialog 40 pixels right and 80 pixels down from the owner's corner; owner
      // bounds at (100, 50) place it at (140, 130).
      origin.setLocation((dimScreen.x + 40),
          (dimScreen.y + 80));
      this.awtDialog1.setLocation(origin);
    }

    // make sure the dialog is on top
    this.awtDialog1.toFront();
    // toFront and always-on-top raise the dialog and keep it above other windows while it is open.
    this.awtDialog1.setAlwaysOnTop(true);

    // A FileDialog is modal by default, so show returns only after the user closes it.
    this.awtDialog1.show();

    // record the last size of the Browse dialog
    this.dalsalio.browseDialogSize = this.awtDialog1.getSize();

    // The directory and file name are read back before dispose; a null part means the dialog was
    // cancelled.
    of1s = this.awtDialog1.getDirectory();

    of2s = this.awtDialog1.getFile();
    this.awtDialog1.dispose();

    // change it back
    if (this.dalsalio.platformName.startsWith(strings[12])) { 
      // Resets the system property to strings[21] once the dialog is gone.
      System.setProperty(strings[17],
                         strings[21]);
    }

    // A null part sets status key strings[13] and an empty part strings[16]. Otherwise the
    // directory and name are joined with no separator added, so the directory string is expected
    // to end with one.
    if (of1s == null || of2s == null) {
      this.dalsalio.statusLabel.setText(ReBu.grbGet(strings[13]));
      return;
    }

    if (of1s.length() == 0 || of2s.length() == 0) {
      this.dalsalio.statusLabel.setText(ReBu.grbGet(strings[16]));

    } else {
      this.folder1Combo.setSelectedItem(of1s + of2s);
    }

    return;

  }

  /**
   * Browses for the first folder with an XFileDialog, reached within this class only through
   * runBrowseFirstXDialog. The start directory and default name are prepared as in the AWT browse,
   * and getFolder then supplies the chosen folder.
   */
  private void browseFirstXDialog() {
    String of1s, path;
    File objf, obft;

    XFileDialog.setTraceLevel(0);
    // Now connect to underlying frame
    if (this.dalsalio.ownerFrame != null) {
      this.xDialog1 = new XFileDialog(this.dalsalio.ownerFrame);
    } else if (this.dalsalio.ownerWindow != null) {
      this.xDialog1 = new XFileDialog(this.dalsalio.ownerWindow);
    } else {
      this.xDialog1 = new XFileDialog(this.owner);
    }

    this.dalsalio.cachedObject = null;

    this.xDialog1.setTitle(ReBu.grbGet(strings[15]));

    of1s = (String) this.folder1Combo.getSelectedItem();

    if (of1s != null && (of1s.length() > 0)) { //Non-empty

      objf = new File(of1s);
      if (objf.exists() == false) {
        String msgFormat = ReBu.grbGet(strings[14]);
        Object msgArgs[] = {of1s};
        this.dalsalio.statusLabel.setText(MessageFormat.format(msgFormat,
            msgArgs));
        this.dalsalio.statusLabel.paintImmediately(0,
            0,
            this.dalsalio.statusLabel.getWidth(),
            this.dalsalio.statusLabel.getHeight());
      }
      path = objf.getParent();
      if (path != null) { // May be null
        obft = new File(path);
        if (obft.exists()) {
          this.xDialog1.setDirectory(path);
        }
      }
    }

    of1s = (String) this.folder1Combo.getSelectedItem();

    if (of1s != null) {

      path = new File(of1s).getPath();

      if (path != null) {
        of1s = (new File(path)).getName();
      }
      this.xDialog1.setFile(of1s);

    }
    // A null folder sets status key strings[13] and an empty one strings[16]; any other value goes
    // straight into the combo, with no file name appended.
    of1s = this.xDialog1.getFolder();

    if (of1s == null) {
      this.dalsalio.statusLabel.setText(ReBu.grbGet(strings[13]));
    } else if (of1s.length() == 0) {
      this.dalsalio.statusLabel.setText(ReBu.grbGet(strings[16]));

    } else {

      this.folder1Combo.setSelectedItem(of1s);
    }
    return;

  }

  /**
   * Filtered browse for the first path, reached when radio2 is selected. strings[6] starts a
   * BrowseFirstFolderWithFilterThread, and strings[3] or strings[12] use the filtered AWT dialog.
   * Anything else uses a JFileChooser, with message keys strings[26] to strings[29] and the
   * archive key strings[2].
   */
  private void browseFirstFolderWithFilter() {
    int fii, fib;
    String item, tgp, of1s = null, path;
    int neo;
    String extensions[] = new String[50];
    int dotPos, nextDot, extCount;
    File objf, obft;

    if (this.dalsalio.platformName.startsWith(strings[6])) {
      BrowseFirstFolderWithFilterThread bfft;
      bfft = new BrowseFirstFolderWithFilterThread(this);
      bfft.start();
      return;
    } else if (this.dalsalio.platformName.startsWith(strings[3])) { 
      this.browseFirstAwtWithFilter();
      return;
    } else if (this.dalsalio.platformName.startsWith(strings[12])) { 
        this.browseFirstAwtWithFilter();
        return;

    } else {
      // This chooser stays in its default files-only mode, so it picks a file, and the result
      // still goes into folder1Combo.
      this.chooser1 = new JFileChooser();
      if (this.dalsalio.guiLocale != null) {
        this.chooser1.setLocale(this.dalsalio.guiLocale);
        this.chooser1.updateUI();
      }
      this.dalsalio.cachedObject = null;
      this.chooser1.setMultiSelectionEnabled(false);
      //filter is to be used
      //Localize for text in Chooser
      this.chooser1.setDialogTitle(ReBu.grbGet(
          strings[26]));
      if (this.dalsalio.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName()) == false) {
        UIManager.put(strings[11],
            this.dalsalio.dalsalioMatchfont);
        UIManager.put(strings[10],
            this.dalsalio.dalsalioMatchfont);
        this.chooser1.updateUI();
      }

      of1s = (String) this.folder1Combo.getSelectedItem();

      if (of1s != null && (of1s.length() > 0)) {

        objf = new File(of1s);
        if (objf.exists() == false) {
          String msgFormat = ReBu.grbGet(strings[29]);
          Object msgArgs[] = {of1s};
          this.dalsalio.statusLabel.setText(MessageFormat.format(msgFormat,
              msgArgs));
          this.dalsalio.statusLabel.paintImmediately(0,
              0,
              this.dalsalio.statusLabel.getWidth(),
              this.dalsalio.statusLabel.getHeight());
        }
        path = objf.getParent();
        if (path != null) {
          obft = new File(path);
          neo = 0;
          if (obft.isArchive()) {
            neo = 1;
          }
          if (obft.isEntry()) {
            neo = 1;
          }
          if (neo != 0) {
            String msgFormat = ReBu.grbGet(strings[2]);
            // The archive message here receives the parent path rather than the combo text used in
            // browseFirstFolder.
            Object msgArgs[] = {path};
            this.dalsalio.statusLabel.setText(MessageFormat.format(msgFormat,
                msgArgs));
            this.dalsalio.statusLabel.paintImmediately(0,
                0,
                this.dalsalio.statusLabel.getWidth(),
                this.dalsalio.statusLabel.getHeight());
          }
          if (neo == 0) {
            if (obft.exists()) {
              this.chooser1.setCurrentDirectory(obft);
            }
          }
        }
      }

      if (this.dalsalio.browseDialogSize != null) {
        if (this.dalsalio.browseDialogSize.width > 0) {
          this.chooser1.setPreferredSize(this.dalsalio.browseDialogSize);
        }
      }
      this.chooser1.resetChoosableFileFilters();

      // The filter comes from the table pair strings[4] (name) and strings[1] (pattern), not from
      // dalsalio's filter lists, and becomes the active filter after resetChoosableFileFilters.
      ExtFileFilter eff;
      eff = new ExtFileFilter(this.dalsalio);
      item = strings[4];
      tgp = strings[1];
      extCount = 0;
      nextDot = 0;
      for (; nextDot >= 0;) {
        dotPos = tgp.indexOf('.', nextDot);
        nextDot = tgp.indexOf('.', dotPos + 1);
        if (nextDot > 0) {
          extensions[extCount] = tgp.substring(dotPos, nextDot - 1);
        } else {
          extensions[extCount] = tgp.substring(dotPos);
        }
        extCount++;
      }
      for (fib = 0; fib < extCount; fib++) {
        eff.addExtension(extensions[fib].substring(1));
      }

      eff.setDescription(item + strings[5] + tgp +
          "");
      this.chooser1.setFileFilter(eff);

      of1s = (String) this.folder1Combo.getSelectedItem();
      // Preselects the last name element for any non-null combo text; this variant has no
      // strings[67] check.
      if (of1s != null) {
        path = new File(of1s).getPath();
        if (path != null) {
          // keep only the last name element
          of1s = (new File(path)).getName();
        }

        objf = new File(of1s);
        this.chooser1.setSelectedFile(objf);
      }

      fii = this.chooser1.showOpenDialog(this.owner); // show the dialog

      if (this.dalsalio.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName()) == false) {
        UIManager.put(strings[11],
            this.dalsalio.savedUiFont1);
        UIManager.put(strings[10],
            this.dalsalio.savedUiFont2);
      }

      // record the last size of the Browse dialog
      this.dalsalio.browseDialogSize = this.chooser1.getSize();

      // Cancel or error sets status key strings[27], and an approved null selection sets
      // strings[28].
      if (fii != JFileChooser.APPROVE_OPTION) {
        this.dalsalio.statusLabel.setText(ReBu.grbGet(strings[27]));
        return;
      }

      if (this.chooser1.getSelectedFile() == null) {
        this.dalsalio.statusLabel.setText(ReBu.grbGet(strings[28]));
        return;
      }

      //Found a first file
      this.folder1Combo.setSelectedItem(this.chooser1.getSelectedFile().
          getPath());
    }

    return;
  }

  /**
   * Filtered first-path browse on awtDialog3. Unlike browseFirstAwtDialog it performs the archive
   * check and sets no system property, and its filter is an ExtensionFilenameFilter built from the
   * strings[1] pattern.
   */
  private void browseFirstAwtWithFilter() {
    Rectangle dimScreen = null;
    String item, of1s, of2s, path;
    int neo;
    String extensions[] = new String[50];
    int dotPos, nextDot, extCount;
    File objf, obft;

    dimScreen = null;
    if (this.dalsalio.ownerFrame != null) {
      dimScreen = this.dalsalio.ownerFrame.getBounds();
    } else if (this.dalsalio.ownerWindow != null) {
      dimScreen = this.dalsalio.ownerWindow.getBounds();
    }

    if (this.dalsalio.ownerFrame != null) {
      this.awtDialog3 = new FileDialog(this.dalsalio.ownerFrame);
    } else if (this.dalsalio.ownerWindow != null) {
      this.awtDialog3 = new FileDialog(this.dalsalio.ownerWindow);
    } else {
      this.awtDialog3 = new FileDialog(this.owner);
    }

    if (this.dalsalio.guiLocale != null) {
      this.awtDialog3.setLocale(this.dalsalio.guiLocale);
    }
    // Cleared here and replaced below once the extensions have been split.
    this.awtDialog3.setFilenameFilter(null);
    this.awtDialog3.setMode(FileDialog.LOAD);

    this.dalsalio.cachedObject = null;

    this.awtDialog3.setTitle(ReBu.grbGet(strings[26]));
    of1s = (String) this.folder1Combo.getSelectedItem();
    if (of1s != null && (of1s.length() > 0)) { //Non-empty
      objf = new File(of1s);
      if (objf.exists() == false) {
        String msgFormat = ReBu.grbGet(strings[29]);
        Object msgArgs[] = {of1s};
        this.dalsalio.statusLabel.setText(MessageFormat.format(msgFormat,
            msgArgs));
        this.dalsalio.statusLabel.paintImmediately(0,
            0,
            this.dalsalio.statusLabel.getWidth(),
            this.dalsalio.statusLabel.getHeight());
      }
      path = objf.getParent();
      if (path != null) {
        obft = new File(path);
        neo = 0;
        if (obft.isArchive()) {
          neo = 1;
        }
        if (obft.isEntry()) {
          neo = 1;
        }
        if (neo != 0) {
          String msgFormat = ReBu.grbGet(strings[2]);
          Object msgArgs[] = {path};
          this.dalsalio.statusLabel.setText(MessageFormat.format(msgFormat,
              msgArgs));
          this.dalsalio.statusLabel.paintImmediately(0,
              0,
              this.dalsalio.statusLabel.getWidth(),
              this.dalsalio.statusLabel.getHeight());
        }
        if (neo == 0) {
          if (obft.exists()) {
            this.awtDialog3.setDirectory(path);
          }
        }
      }
    }
    item = strings[1];

    extCount = 0;
    nextDot = 0;
    for (; nextDot >= 0;) {
      dotPos = item.indexOf('.', nextDot);
      nextDot = item.indexOf('.', dotPos + 1);
      if (nextDot > 0) {
        extensions[extCount] = item.substring(dotPos, nextDot - 1);
      } else {
        extensions[extCount] = item.substring(dotPos);
      }
      extCount++;
    }
    ExtensionFilenameFilter efff;
    // Receives the count and the whole 50-slot array, of which only the first extCount entries are
    // filled; those entries keep their leading dot.
    efff = new ExtensionFilenameFilter(this, extCount, extensions);
    this.awtDialog3.setFilenameFilter(efff);

    of1s = (String) this.folder1Combo.getSelectedItem();
    if (of1s != null) {
      path = new File(of1s).getPath();
      if (path != null) {
        // keep only the last name element
        of1s = (new File(path)).getName();
      }
      this.awtDialog3.setFile(of1s);

    }

    // place the dialog near the top left corner of the frame
    if (dimScreen != null) {
      Point origin = new Point();
      origin.setLocation((dimScreen.x + 40),
          (dimScreen.y + 80));
      this.awtDialog3.setLocation(origin);
    }
    // make sure the dialog is on top
    this.awtDialog3.toFront();
    this.awtDialog3.setAlwaysOnTop(true);

    this.awtDialog3.show();
    // Records the size the dialog ended with, which the next chooser browse uses as its preferred
    // size.
    this.dalsalio.browseDialogSize = this.awtDialog3.getSize();
    this.awtDialog3.dispose();

    of1s = this.awtDialog3.getDirectory();
    of2s = this.awtDialog3.getFile();
    // Status keys strings[27] and strings[28] match the filtered chooser branch, and a valid pair
    // is joined without a separator.
    if (of1s == null || of2s == null) {
      this.dalsalio.statusLabel.setText(ReBu.grbGet(strings[27]));
      return;
    }
    if (of1s.length() == 0 || of2s.length() == 0) {
      this.dalsalio.statusLabel.setText(ReBu.grbGet(strings[28]));
    } else {
      this.folder1Combo.setSelectedItem(of1s + of2s);
    }
    return;
  }

  /**
   * Filtered first-path browse on XFileDialog xDialog3, reached within this class only through
   * runBrowseFirstXWithFilter. It builds an ExtensionsFilter from strings[4] and the split
   * strings[1] pattern, then reads the file and directory back.
   */
  private void browseFirstXWithFilter() {
    String filterName, item, of1s, of2s, path;
    int neo;
    String extensions[] = new String[50];
    int dotPos, nextDot, extCount;
    File objf, obft;

    XFileDialog.setTraceLevel(0);
    // Now connect to underlying frame
    if (this.dalsalio.ownerFrame != null) {
      this.xDialog3 = new XFileDialog(this.dalsalio.ownerFrame);
    } else if (this.dalsalio.ownerWindow != null) {
      this.xDialog3 = new XFileDialog(this.dalsalio.ownerWindow);
    } else {
      this.xDialog3 = new XFileDialog(this.owner);
    }

    this.dalsalio.cachedObject = null;

    this.xDialog3.setTitle(ReBu.grbGet(strings[26]));

    of1s = (String) this.folder1Combo.getSelectedItem();

    if (of1s != null && (of1s.length() > 0)) { //Non-empty

      objf = new File(of1s);
      if (objf.exists() == false) {
        String msgFormat = ReBu.grbGet(strings[29]);
        Object msgArgs[] = {of1s};
        this.dalsalio.statusLabel.setText(MessageFormat.format(msgFormat,
            msgArgs));
        this.dalsalio.statusLabel.paintImmediately(0,
            0,
            this.dalsalio.statusLabel.getWidth(),
            this.dalsalio.statusLabel.getHeight());
      }
      path = objf.getParent();
      if (path != null) {
        obft = new File(path);
        neo = 0;
        if (obft.isArchive()) {
          neo = 1;
        }
        if (obft.isEntry()) {
          neo = 1;
        }
        if (neo != 0) {
          String msgFormat = ReBu.grbGet(strings[2]);
          Object msgArgs[] = {path};
          this.dalsalio.statusLabel.setText(MessageFormat.format(msgFormat,
              msgArgs));
          this.dalsalio.statusLabel.paintImmediately(0,
              0,
              this.dalsalio.statusLabel.getWidth(),
              this.dalsalio.statusLabel.getHeight());
        }
        if (neo == 0) {
          if (obft.exists()) {
            this.xDialog3.setDirectory(path);
          }
        }
      }
    }
    item = strings[1];
    filterName = strings[4];

    extCount = 0;
    nextDot = 0;
    ArrayList extList;

    extList = new ArrayList();
    for (; nextDot >= 0;) {
      dotPos = item.indexOf('.', nextDot);
      nextDot = item.indexOf('.', dotPos + 1);
      if (nextDot > 0) {
        // Starting one past the dot leaves bare extensions: "*.txt" puts "txt" into extList,
        // whereas the AWT variant keeps ".txt".
        extensions[extCount] = item.substring(dotPos + 1, nextDot - 1);
      } else {
        extensions[extCount] = item.substring(dotPos + 1);
      }
      extList.add(extensions[extCount]);
      extCount++;
    }
    ExtensionsFilter ef;
    // One named filter holding all split extensions, passed to the dialog in a one-element array.
    ef = new ExtensionsFilter(filterName,
        extList);
    this.xDialog3.addFilters(new ExtensionsFilter[] {ef});

    of1s = (String) this.folder1Combo.getSelectedItem();
    if (of1s != null) {
      path = new File(of1s).getPath();
      if (path != null) {
        // keep only the last name element
        of1s = (new File(path)).getName();
      }
      this.xDialog3.setFile(of1s);

    }

    // The file and directory are read back and the dialog disposed. Null or empty parts set the
    // same status keys as the other filtered first-path browses, and a valid pair is joined
    // without a separator.
    of2s = this.xDialog3.getFile();
    of1s = this.xDialog3.getDirectory();
    this.xDialog3.dispose();
    if (of1s == null || of2s == null) {
      this.dalsalio.statusLabel.setText(ReBu.grbGet(strings[27]));
      return;
    }
    if (of1s.length() == 0 || of2s.length() == 0) {
      this.dalsalio.statusLabel.setText(ReBu.grbGet(strings[28]));

    } else {

      this.folder1Combo.setSelectedItem(of1s + of2s);
    }
    return;
  }

  /**
   * Second-path counterpart of browseFirstFolder. radio4 selects the filtered variant, and the
   * thread, AWT and chooser branches follow the same platform order using chooser2 and
   * folder2Combo. The keys are title strings[20], missing path strings[19], cancel strings[23] and
   * empty selection strings[22]. There is no strings[67] exclusion.
   */
  private void browseSecondFolder() {
    int neo, oel, fii, fib;
    String item, tgp, of1s = null, path;
    String extensions[] = new String[50];
    int dotPos, nextDot, extCount;
    File objf, obft;

    if (this.radio4.isSelected() == true) {
      this.browseSecondFolderWithFilter();
      return;
    } else {
      if (this.dalsalio.platformName.startsWith(strings[6])) {
        BrowseSecondFolderThread bsft;
        bsft = new BrowseSecondFolderThread(this);
        bsft.start();
        return;
      } else if (this.dalsalio.platformName.startsWith(strings[12])) { 
        this.browseSecondAwtDialog();
        return;
      } else {
        //A file chooser is to be used
        this.chooser2 = new JFileChooser();

        if (this.dalsalio.guiLocale != null) {
          this.chooser2.setLocale(this.dalsalio.guiLocale);
          this.chooser2.updateUI();
        }

        this.dalsalio.cachedObject = null;
        this.chooser2.setMultiSelectionEnabled(false);
        //Localize for text in Chooser
        this.chooser2.setDialogTitle(ReBu.grbGet(strings[20]));
        this.chooser2.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (this.dalsalio.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName()) == false) {
          UIManager.put(strings[11],
              this.dalsalio.dalsalioMatchfont);
          UIManager.put(strings[10],
              this.dalsalio.dalsalioMatchfont);
          this.chooser2.updateUI();
        }

        of1s = (String) this.folder2Combo.getSelectedItem();

        // Any non-empty combo text is used as the starting point here.
        if (of1s != null && (of1s.length() > 0)) { // non-empty
          objf = new File(of1s);
          if (objf.exists() == false) {
            String msgFormat = ReBu.grbGet(strings[19]);
            Object msgArgs[] = {of1s};
            this.dalsalio.statusLabel.setText(MessageFormat.format(msgFormat,
                msgArgs));
            this.dalsalio
                .statusLabel
                .paintImmediately(0,
                    0,
                    this.dalsalio.statusLabel.getWidth(),
                    this.dalsalio.statusLabel.getHeight());
          }
          path = objf.getParent();
          if (path != null) {
            obft = new File(path);
            neo = 0;
            if (obft.isArchive()) {
              neo = 1;
            }
            if (obft.isEntry()) {
              neo = 1;
            }
            if (neo != 0) {
              // The archive message receives the combo text, as in browseFirstFolder.
              String msgFormat = ReBu.grbGet(strings[2]);
              Object msgArgs[] = {of1s};
              this.dalsalio.statusLabel.setText(MessageFormat.format(msgFormat,
                  msgArgs));
              this.dalsalio
                  .statusLabel
                  .paintImmediately(0,
                      0,
                      this.dalsalio.statusLabel.getWidth(),
                      this.dalsalio.statusLabel.getHeight());
            }
            if (neo == 0) {
              if (obft.exists()) {
                this.chooser2.setCurrentDirectory(obft);
              }
            }
          }
        }

        if (this.dalsalio.browseDialogSize != null) {
          if (this.dalsalio.browseDialogSize.width > 0) {
            this.chooser2.setPreferredSize(this.dalsalio.browseDialogSize);
          }
        }
        this.chooser2.resetChoosableFileFilters();

        oel = this.dalsalio.filterNames.size();
        // Filter setup matches the first path's and reads the same dalsalio lists, so both
        // choosers offer the same filters with the same active one.
        for (fii = 1; fii < oel; fii++) {
          if (fii != this.dalsalio.filterIndex) {
            item = (String) this.dalsalio.filterNames.elementAt(fii);
            tgp = (String) this.dalsalio.filterPatterns.elementAt(fii); // file name part
            extCount = 0;
            nextDot = 0;
            // split the pattern at its dots
            for (; nextDot >= 0;) {
              dotPos = tgp.indexOf('.', nextDot);
              nextDot = tgp.indexOf('.', dotPos + 1);
              if (nextDot > 0) {
                extensions[extCount] = tgp.substring(dotPos, nextDot - 1);
              } else {
                extensions[extCount] = tgp.substring(dotPos);
              }
              extCount++;
            }
            ExtFileFilter eff;
            eff = new ExtFileFilter(this.dalsalio);
            for (fib = 0; fib < extCount; fib++) {
              if (extensions[fib].substring(1) != null) {
                eff.addExtension(extensions[fib].substring(1));
              }
            }

            if (tgp != null) {
              eff.setDescription(item + strings[5] + tgp + "");
              this.chooser2.addChoosableFileFilter(eff);
            }

          }
        }

        if (this.dalsalio.filterIndex == 0) {            // *.*
          this.chooser2.setFileFilter(
              this.chooser2.getAcceptAllFileFilter());
        } else {
          fii = this.dalsalio.filterIndex;
          item = (String) this.dalsalio.filterNames.elementAt(fii);
          tgp = (String) this.dalsalio.filterPatterns.elementAt(fii); // file name part

          extCount = 0;
          nextDot = 0;
          for (; nextDot >= 0;) {
            dotPos = tgp.indexOf('.', nextDot);
            nextDot = tgp.indexOf('.', dotPos + 1);
            if (nextDot > 0) {
              extensions[extCount] = tgp.substring(dotPos, nextDot - 1);
            } else {
              extensions[extCount] = tgp.substring(dotPos);
            }
            extCount++;
          }
          ExtFileFilter eff;
          eff = new ExtFileFilter(this.dalsalio);
          for (fib = 0; fib < extCount; fib++) {
            eff.addExtension(extensions[fib].substring(1));
          }
          eff.setDescription(item + strings[5] + tgp + "");
          this.chooser2.setFileFilter(eff);
        }

        of1s = (String) this.folder2Combo.getSelectedItem();
        if (of1s != null) {
          path = new File(of1s).getPath();
          if (path != null) {
            // keep only the last name element
            of1s = (new File(path)).getName();
          }
          objf = new File(of1s);
          this.chooser2.setSelectedFile(objf);
        }

        fii = this.chooser2.showOpenDialog(this.owner); // show the dialog

        if (this.dalsalio.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName()) == false) {
          UIManager.put(strings[11],
              this.dalsalio.savedUiFont1);
          UIManager.put(strings[10],
              this.dalsalio.savedUiFont2);
        }

        // record the last size of the Browse dialog
        this.dalsalio.browseDialogSize = this.chooser2.getSize();

        if (fii != JFileChooser.APPROVE_OPTION) {
          this.dalsalio.statusLabel.setText(ReBu.grbGet(strings[23]));
          return;
        }

        if (this.chooser2.getSelectedFile() == null) {
          this.dalsalio.statusLabel.setText(ReBu.grbGet(strings[22]));
          return;
        }

        //Found a second folder
        this.folder2Combo.setSelectedItem(this.chooser2.getSelectedFile().
            getPath());
      }
    }
    return;
  }

  /**
   * Second-path AWT browse on awtDialog2 with a SecondFolderFilenameFilter. It sets and restores
   * the same system property as the first-path version and reports with the same status keys,
   * strings[13] and strings[16].
   */
  private void browseSecondAwtDialog() {
    Rectangle dimScreen = null;
    String of1s, of2s, path;
    File objf, obft;

    dimScreen = null;
    if (this.dalsalio.ownerFrame != null) {
      dimScreen = this.dalsalio.ownerFrame.getBounds();
    } else if (this.dalsalio.ownerWindow != null) {
      dimScreen = this.dalsalio.ownerWindow.getBounds();
    }

    if (this.dalsalio.platformName.startsWith(strings[12])) {
      System.setProperty(strings[17],
          strings[18]);
    }

    if (this.dalsalio.ownerFrame != null) {
      this.awtDialog2 = new FileDialog(this.dalsalio.ownerFrame);
    } else if (this.dalsalio.ownerWindow != null) {
      this.awtDialog2 = new FileDialog(this.dalsalio.ownerWindow);
    } else {
      this.awtDialog2 = new FileDialog(this.owner);
    }
    SecondFolderFilenameFilter folderFilter;
    folderFilter = new SecondFolderFilenameFilter(this);
    this.awtDialog2.setMode(FileDialog.LOAD);
    this.awtDialog2.setFilenameFilter(folderFilter);

    if (this.dalsalio.guiLocale != null) {
      this.awtDialog2.setLocale(this.dalsalio.guiLocale);
    }

    this.dalsalio.cachedObject = null;

    this.awtDialog2.setTitle(ReBu.grbGet(strings[
        20]));

    of1s = (String) this.folder2Combo.getSelectedItem();

    if (of1s != null && (of1s.length() > 0)) { //Non-empty

      objf = new File(of1s);
      if (objf.exists() == false) {
        String msgFormat = ReBu.grbGet(strings[19]);
        Object msgArgs[] = {of1s};
        this.dalsalio.statusLabel.setText(MessageFormat.format(msgFormat,
            msgArgs));
        this.dalsalio.statusLabel.paintImmediately(0,
            0,
            this.dalsalio.statusLabel.getWidth(),
            this.dalsalio.statusLabel.getHeight());
      }
      path = objf.getParent();
      if (path != null) { // May be null
        obft = new File(path);
        if (obft.exists()) {
          this.awtDialog2.setDirectory(path);
        }
      }
    }

    of1s = (String) this.folder2Combo.getSelectedItem();
    if (of1s != null) {
      path = new File(of1s).getPath();
      if (path != null) {
        // keep only the last name element
        of1s = (new File(path)).getName();
      }

      this.awtDialog2.setFile(of1s);

    }

    // place the dialog near the top left corner of the frame
    if (dimScreen != null) {
      Point origin = new Point();
      origin.setLocation((dimScreen.x + 40),
          (dimScreen.y + 80));
      this.awtDialog2.setLocation(origin);
    }

    // make sure the dialog is on top
    this.awtDialog2.toFront();
    this.awtDialog2.setAlwaysOnTop(true);

    this.awtDialog2.show();

    // record the last size of the Browse dialog
    this.dalsalio.browseDialogSize = this.awtDialog2.getSize();
    
    of1s = this.awtDialog2.getDirectory();

    of2s = this.awtDialog2.getFile();
    this.awtDialog2.dispose();

    // change it back
    if (this.dalsalio.platformName.startsWith(strings[12])) {
      System.setProperty(strings[17],
          strings[21]);
    }

    if (of1s == null || of2s == null) {
      this.dalsalio.statusLabel.setText(ReBu.grbGet(strings
          [13]));
      return;
    }

    if (of1s.length() == 0 || of2s.length() == 0) {
      this.dalsalio.statusLabel.setText(ReBu.grbGet(strings
          [16]));

    } else {

      this.folder2Combo.setSelectedItem(of1s + of2s);
    }

    return;
  }

  /**
   * Second-path XFileDialog browse, reached within this class only through runBrowseSecondXDialog.
   * The folder from getFolder is stored directly; a null folder reports strings[23] and an empty
   * one strings[22].
   */
  private void browseSecondXDialog() {
    String of1s, path;
    File objf, obft;

    XFileDialog.setTraceLevel(0);
    // Now connect to underlying frame
    if (this.dalsalio.ownerFrame != null) {
      this.xDialog2 = new XFileDialog(this.dalsalio.ownerFrame);
    } else if (this.dalsalio.ownerWindow != null) {
      this.xDialog2 = new XFileDialog(this.dalsalio.ownerWindow);
    } else {
      this.xDialog2 = new XFileDialog(this.owner);
    }

    this.dalsalio.cachedObject = null;

    this.xDialog2.setTitle(ReBu.grbGet(strings[20]));

    of1s = (String) this.folder2Combo.getSelectedItem();

    if (of1s != null && (of1s.length() > 0)) { //Non-empty

      objf = new File(of1s);
      if (objf.exists() == false) {
        String msgFormat = ReBu.grbGet(strings[19]);
        Object msgArgs[] = {of1s};
        this.dalsalio.statusLabel.setText(MessageFormat.format(msgFormat,
            msgArgs));
        this.dalsalio.statusLabel.paintImmediately(0,
            0,
            this.dalsalio.statusLabel.getWidth(),
            this.dalsalio.statusLabel.getHeight());
      }
      path = objf.getParent();
      if (path != null) { // May be null
        obft = new File(path);
        if (obft.exists()) {
          this.xDialog2.setDirectory(path);
        }
      }
    }

    of1s = (String) this.folder2Combo.getSelectedItem();
    if (of1s != null) {
      path = new File(of1s).getPath();
      if (path != null) {
        of1s = (new File(path)).getName();
      }
      this.xDialog2.setFile(of1s);

    }

    of1s = this.xDialog2.getFolder();
    if (of1s == null) {
      this.dalsalio.statusLabel.setText(ReBu.grbGet(strings
          [23]));
    } else if (of1s.length() == 0) {
      this.dalsalio.statusLabel.setText(ReBu.grbGet(strings
          [22]));

    } else {

      this.folder2Combo.setSelectedItem(of1s);
    }
    return;
  }

  /**
   * Filtered browse for the second path when radio4 is selected, mirroring
   * browseFirstFolderWithFilter with chooser2 and folder2Combo. Its keys are title strings[9],
   * missing path strings[8], cancel strings[7] and empty selection strings[0].
   */
  private void browseSecondFolderWithFilter() {
    int fii, fib;
    String item, tgp, of1s = null, path;
    int neo;
    String extensions[] = new String[50];
    int dotPos, nextDot, extCount;
    File objf, obft;

    if (this.dalsalio.platformName.startsWith(strings[6])) {
      BrowseSecondFolderWithFilterThread bsft;
      bsft = new BrowseSecondFolderWithFilterThread(this);
      bsft.start();
      return;
    } else if (this.dalsalio.platformName.startsWith(strings[3])) { 
      this.browseSecondAwtWithFilter();
      return;
    } else if (this.dalsalio.platformName.startsWith(strings[12])) { 
      this.browseSecondAwtWithFilter();
      return;
    } else {
      this.chooser2 = new JFileChooser();
      if (this.dalsalio.guiLocale != null) {
        this.chooser2.setLocale(this.dalsalio.guiLocale);
        this.chooser2.updateUI();
      }
      this.dalsalio.cachedObject = null;
      this.chooser2.setMultiSelectionEnabled(false);
      //filter is to be used
      //Localize for text in Chooser
      this.chooser2.setDialogTitle(ReBu.grbGet(
          strings[9]));
      if (this.dalsalio.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName()) == false) {
        UIManager.put(strings[11],
            this.dalsalio.dalsalioMatchfont);
        UIManager.put(strings[10],
            this.dalsalio.dalsalioMatchfont);
        this.chooser2.updateUI();
      }

      of1s = (String) this.folder2Combo.getSelectedItem();
      if (of1s != null && (of1s.length() > 0)) {
        objf = new File(of1s);
        if (objf.exists() == false) {
          String msgFormat = ReBu.grbGet(strings[8]);
          Object msgArgs[] = {of1s};
          this.dalsalio.statusLabel.setText(MessageFormat.format(msgFormat,
              msgArgs));
          this.dalsalio.statusLabel.paintImmediately(0,
              0,
              this.dalsalio.statusLabel.getWidth(),
              this.dalsalio.statusLabel.getHeight());
        }
        path = objf.getParent();
        if (path != null) {
          obft = new File(path);
          neo = 0;
          if (obft.isArchive()) {
            neo = 1;
          }
          if (obft.isEntry()) {
            neo = 1;
          }
          if (neo != 0) {
            String msgFormat = ReBu.grbGet(strings[2]);
            Object msgArgs[] = {path};
            this.dalsalio.statusLabel.setText(MessageFormat.format(msgFormat,
                msgArgs));
            this.dalsalio.statusLabel.paintImmediately(0,
                0,
                this.dalsalio.statusLabel.getWidth(),
                this.dalsalio.statusLabel.getHeight());
          }
          if (neo == 0) {
            if (obft.exists()) {
              this.chooser2.setCurrentDirectory(obft);
            }
          }
        }
      }

      if (this.dalsalio.browseDialogSize != null) {
        if (this.dalsalio.browseDialogSize.width > 0) {
          this.chooser2.setPreferredSize(this.dalsalio.browseDialogSize);
        }
      }
      this.chooser2.resetChoosableFileFilters();
      ExtFileFilter eff;
      eff = new ExtFileFilter(this.dalsalio);
      // Same fixed strings[4] and strings[1] filter as the first path's filtered chooser.
      item = strings[4];
      tgp = strings[1];
      extCount = 0;
      nextDot = 0;
      for (; nextDot >= 0;) {
        dotPos = tgp.indexOf('.', nextDot);
        nextDot = tgp.indexOf('.', dotPos + 1);
        if (nextDot > 0) {
          extensions[extCount] = tgp.substring(dotPos, nextDot - 1);
        } else {
          extensions[extCount] = tgp.substring(dotPos);
        }
        extCount++;
      }
      for (fib = 0; fib < extCount; fib++) {
        eff.addExtension(extensions[fib].substring(1));
      }
      eff.setDescription(item + strings[5] + tgp +
          "");
      this.chooser2.setFileFilter(eff);

      of1s = (String) this.folder2Combo.getSelectedItem();
      if (of1s != null) {
        path = new File(of1s).getPath();
        if (path != null) {
          // keep only the last name element
          of1s = (new File(path)).getName();
        }

        objf = new File(of1s);
        this.chooser2.setSelectedFile(objf);
      }

      fii = this.chooser2.showOpenDialog(this.owner); // show the dialog
      if (this.dalsalio.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName()) == false) {
        UIManager.put(strings[11],
            this.dalsalio.savedUiFont1);
        UIManager.put(strings[10],
            this.dalsalio.savedUiFont2);
      }

      // record the last size of the Browse dialog
      this.dalsalio.browseDialogSize = this.chooser2.getSize();
      if (fii != JFileChooser.APPROVE_OPTION) {
        this.dalsalio.statusLabel.setText(ReBu.grbGet(strings[7]));
        return;
      }

      if (this.chooser2.getSelectedFile() == null) {
        this.dalsalio.statusLabel.setText(ReBu.grbGet(strings[0]));
        return;
      }

      //Found a second file
      this.folder2Combo.setSelectedItem(this.chooser2.getSelectedFile().
          getPath());
    }

    return;

  }

  /**
   * Second-path filtered AWT browse on awtDialog4, using a SecondExtensionFilenameFilter over the
   * dot-prefixed extensions split from strings[1].
   */
  private void browseSecondAwtWithFilter() {
    Rectangle dimScreen = null;
    String item, of1s, of2s, path;
    int neo;
    String extensions[] = new String[50];
    int dotPos, nextDot, extCount;
    File objf, obft;

    dimScreen = null;
    if (this.dalsalio.ownerFrame != null) {
      dimScreen = this.dalsalio.ownerFrame.getBounds();
    } else if (this.dalsalio.ownerWindow != null) {
      dimScreen = this.dalsalio.ownerWindow.getBounds();
    }

    if (this.dalsalio.ownerFrame != null) {
      this.awtDialog4 = new FileDialog(this.dalsalio.ownerFrame);
    } else if (this.dalsalio.ownerWindow != null) {
      this.awtDialog4 = new FileDialog(this.dalsalio.ownerWindow);
    } else {
      this.awtDialog4 = new FileDialog(this.owner);
    }

    if (this.dalsalio.guiLocale != null) {
      this.awtDialog4.setLocale(this.dalsalio.guiLocale);
    }
    this.awtDialog4.setFilenameFilter(null);
    this.awtDialog4.setMode(FileDialog.LOAD);

    this.dalsalio.cachedObject = null;

    this.awtDialog4.setTitle(ReBu.grbGet(strings[9]));
    of1s = (String) this.folder2Combo.getSelectedItem();
    if (of1s != null && (of1s.length() > 0)) { //Non-empty
      objf = new File(of1s);
      if (objf.exists() == false) {
        String msgFormat = ReBu.grbGet(strings[8]);
        Object msgArgs[] = {of1s};
        this.dalsalio.statusLabel.setText(MessageFormat.format(msgFormat,
            msgArgs));
        this.dalsalio.statusLabel.paintImmediately(0,
            0,
            this.dalsalio.statusLabel.getWidth(),
            this.dalsalio.statusLabel.getHeight());
      }
      path = objf.getParent();
      if (path != null) {
        obft = new File(path);
        neo = 0;
        if (obft.isArchive()) {
          neo = 1;
        }
        if (obft.isEntry()) {
          neo = 1;
        }
        if (neo != 0) {
          String msgFormat = ReBu.grbGet(strings[2]);
          Object msgArgs[] = {path};
          this.dalsalio.statusLabel.setText(MessageFormat.format(msgFormat,
              msgArgs));
          this.dalsalio.statusLabel.paintImmediately(0,
              0,
              this.dalsalio.statusLabel.getWidth(),
              this.dalsalio.statusLabel.getHeight());
        }
        if (neo == 0) {
          if (obft.exists()) {
            this.awtDialog4.setDirectory(path);
          }
        }
      }
    }
    item = strings[1];

    extCount = 0;
    nextDot = 0;
    for (; nextDot >= 0;) {
      dotPos = item.indexOf('.', nextDot);
      nextDot = item.indexOf('.', dotPos + 1);
      if (nextDot > 0) {
        extensions[extCount] = item.substring(dotPos, nextDot - 1);
      } else {
        extensions[extCount] = item.substring(dotPos);
      }
      extCount++;
    }
    SecondExtensionFilenameFilter eff;
    eff = new SecondExtensionFilenameFilter(this, extCount, extensions);
    this.awtDialog4.setFilenameFilter(eff);

    of1s = (String) this.folder2Combo.getSelectedItem();
    if (of1s != null) {
      path = new File(of1s).getPath();
      if (path != null) {
        // keep only the last name element
        of1s = (new File(path)).getName();
      }
      this.awtDialog4.setFile(of1s);

    }

    // place the dialog near the top left corner of the frame
    if (dimScreen != null) {
      Point origin = new Point();
      origin.setLocation((dimScreen.x + 40),
          (dimScreen.y + 80));
      this.awtDialog4.setLocation(origin);
    }

    this.awtDialog4.toFront();
    this.awtDialog4.setAlwaysOnTop(true);
    this.awtDialog4.show();

    // record the last size of the Browse dialog
    this.dalsalio.browseDialogSize = this.awtDialog4.getSize();
    of1s = this.awtDialog4.getDirectory();
    of2s = this.awtDialog4.getFile();
    this.awtDialog4.dispose();
    // A null part reports strings[7] and an empty part strings[0]; otherwise the directory and
    // name are joined without a separator.
    if (of1s == null || of2s == null) {
      this.dalsalio.statusLabel.setText(ReBu.grbGet(strings[7]));
      return;
    }
    if (of1s.length() == 0 || of2s.length() == 0) {
      this.dalsalio.statusLabel.setText(ReBu.grbGet(strings[0]));
    } else {
      this.folder2Combo.setSelectedItem(of1s + of2s);
    }
    return;
  }

  /**
   * Second-path filtered XFileDialog browse, reached within this class only through
   * runBrowseSecondXWithFilter; like browseFirstXWithFilter, it passes bare extensions to an
   * ExtensionsFilter.
   */
  private void browseSecondXWithFilter() {
    String filterName, item, of1s, of2s, path;
    int neo;
    String extensions[] = new String[50];
    int dotPos, nextDot, extCount;
    File objf, obft;

    XFileDialog.setTraceLevel(0);
    // Now connect to underlying frame
    if (this.dalsalio.ownerFrame != null) {
      this.xDialog4 = new XFileDialog(this.dalsalio.ownerFrame);
    } else if (this.dalsalio.ownerWindow != null) {
      this.xDialog4 = new XFileDialog(this.dalsalio.ownerWindow);
    } else {
      this.xDialog4 = new XFileDialog(this.owner);
    }

    this.dalsalio.cachedObject = null;

    this.xDialog4.setTitle(ReBu.grbGet(strings[9]));

    of1s = (String) this.folder2Combo.getSelectedItem();

    if (of1s != null && (of1s.length() > 0)) { //Non-empty

      objf = new File(of1s);
      if (objf.exists() == false) {
        String msgFormat = ReBu.grbGet(strings[8]);
        Object msgArgs[] = {of1s};
        this.dalsalio.statusLabel.setText(MessageFormat.format(msgFormat,
            msgArgs));
        this.dalsalio.statusLabel.paintImmediately(0,
            0,
            this.dalsalio.statusLabel.getWidth(),
            this.dalsalio.statusLabel.getHeight());
      }
      path = objf.getParent();
      if (path != null) { // May be null
        obft = new File(path);
        neo = 0;
        if (obft.isArchive()) {
          neo = 1;
        }
        if (obft.isEntry()) {
          neo = 1;
        }
        if (neo != 0) {
          String msgFormat = ReBu.grbGet(strings[2]);
          Object msgArgs[] = {path};
          this.dalsalio.statusLabel.setText(MessageFormat.format(msgFormat,
              msgArgs));
          this.dalsalio.statusLabel.paintImmediately(0,
              0,
              this.dalsalio.statusLabel.getWidth(),
              this.dalsalio.statusLabel.getHeight());
        }
        if (neo == 0) {
          if (obft.exists()) {
            this.xDialog4.setDirectory(path);
          }
        }
      }
    }
    item = strings[1];
    filterName = strings[4];

    extCount = 0;
    nextDot = 0;
    ArrayList extList;

    extList = new ArrayList();
    for (; nextDot >= 0;) {
      dotPos = item.indexOf('.', nextDot);
      nextDot = item.indexOf('.', dotPos + 1);
      if (nextDot > 0) {
        extensions[extCount] = item.substring(dotPos + 1, nextDot - 1);
      } else {
        extensions[extCount] = item.substring(dotPos + 1);
      }
      extList.add(extensions[extCount]);
      extCount++;
    }
    ExtensionsFilter ef;
    ef = new ExtensionsFilter(filterName, extList);
    this.xDialog4.addFilters(new ExtensionsFilter[] {ef});

    of1s = (String) this.folder2Combo.getSelectedItem();
    if (of1s != null) {
      path = new File(of1s).getPath();
      if (path != null) {
        // keep only the last name element
        of1s = (new File(path)).getName();
      }
      this.xDialog4.setFile(of1s);

    }

    of2s = this.xDialog4.getFile();
    of1s = this.xDialog4.getDirectory();
    this.xDialog4.dispose();
    if (of1s == null || of2s == null) {
      this.dalsalio.statusLabel.setText(ReBu.grbGet(strings[7]));
      return;
    }
    if (of1s.length() == 0 || of2s.length() == 0) {
      this.dalsalio.statusLabel.setText(ReBu.grbGet(strings[0]));

    } else {

      this.folder2Combo.setSelectedItem(of1s + of2s);
    }
    return;
  }

  // accessors used by the listener, filter and thread classes
  static void runBrowseFirstXDialog(FolderComboPanel panel) {
    // These package-level static helpers act on the panel passed in, giving code in the same
    // package access to the private browse methods and fields.
    panel.browseFirstXDialog();
  }

  static void runBrowseFirstXWithFilter(FolderComboPanel panel) {
    panel.browseFirstXWithFilter();
  }

  static void runBrowseSecondXDialog(FolderComboPanel panel) {
    panel.browseSecondXDialog();
  }

  static void runBrowseSecondXWithFilter(FolderComboPanel panel) {
    panel.browseSecondXWithFilter();
  }

  /**
   * Runs the full dispatch again, radio check and platform branch included, so on the strings[6]
   * platform it starts another thread.
   */
  static void runBrowseFirstFolder(FolderComboPanel panel) {
    panel.browseFirstFolder();
  }

  static void runBrowseSecondFolder(FolderComboPanel panel) {
    panel.browseSecondFolder();
  }

  /**
   * Returns the combo widget itself, so callers work on the live component.
   */
  static JComboBox getFolder1Combo(FolderComboPanel panel) {
    return panel.folder1Combo;
  }

  static JComboBox getFolder2Combo(FolderComboPanel panel) {
    return panel.folder2Combo;
  }

  static JRadioButton getRadio1(FolderComboPanel panel) {
    return panel.radio1;
  }

  static JRadioButton getRadio2(FolderComboPanel panel) {
    return panel.radio2;
  }

  static JRadioButton getRadio3(FolderComboPanel panel) {
    return panel.radio3;
  }

  static JRadioButton getRadio4(FolderComboPanel panel) {
    return panel.radio4;
  }

  /**
   * Stores the path unchanged, without the prefix rewrite done by set1stFolderPath, and returns
   * the same value.
   */
  static String setFolder1Path(FolderComboPanel panel, String path) {
    panel.folder1Path = path;
    return path;
  }

  static String getFolder1Path(FolderComboPanel panel) {
    return panel.folder1Path;
  }

  static DalsalioComp getDalsalio(FolderComboPanel panel) {
    return panel.dalsalio;
  }

  static String setFolder2Path(FolderComboPanel panel, String path) {
    panel.folder2Path = path;
    return path;
  }

  static String getFolder2Path(FolderComboPanel panel) {
    return panel.folder2Path;
  }

  static Frame getOwnerFrame(FolderComboPanel panel) {
    return panel.owner;
  }

  /**
   * The only code in this class that can set compareHit to true; returns the value stored.
   */
  static boolean setCompareHit(FolderComboPanel panel, boolean hit) {
    panel.compareHit = hit;
    return hit;
  }

  static TabdOpenDialog getOpenDialog(FolderComboPanel panel) {
    return panel.openDialog;
  }
}
