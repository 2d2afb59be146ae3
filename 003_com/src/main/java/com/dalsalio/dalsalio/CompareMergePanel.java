/*
 * A Swing options panel for compare and merge settings: an off/on radio pair, a combo box of
 * choices, and a promote check box, with a row of buttons at the bottom. It keeps its own values
 * (onsw, exts, promote) apart from the widgets. The setters change only those values, and showBifo
 * copies them into the widgets, so showBifo must run after the setters for the panel to show them.
 * Every button, radio and the check box reports to one shared CompareMergeActionListener, which
 * tells them apart by action command. Package code reaches the live widgets and the parent dialog
 * through the static accessors at the end.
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
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class CompareMergePanel extends JPanel {

	private Frame frame;
	private TabdOptsDialog parentDialog;
	private DalsalioComp dalsalioComp;
	private JButton helpButton;
	private JRadioButton offRadio, onRadio;
	private JComboBox extsCombo;
	private JCheckBox promoteCheck;
	private JButton defaultButton;
	/**
	 * These are the panel's stored settings, not the widgets' state; nothing in this class reads
	 * the widgets back into these fields.
	 */
	private boolean onsw;
	private int exts;
	private boolean promote;
	/**
	 * Filled once by the static initializer; the indices serve as label text, action commands,
	 * help keys and keys passed to ReBu.grbGet.
	 */
	private static final String[] strings;

	  static {
		    // Builds a 23-slot table in a state machine: each pass decodes ek, stores it in slot
		    // id, then moves to the next slot and state.
		    String[] strs = new String[23];
		    int k = -1;
		    int id = 0;
		    String ek = "";
		    for (;;) {
		        // each char is XORed with a key chosen by its position mod 5
		        char[] ca = ek.toCharArray();
		        // Decodes in place on a copy of the chars, so the length never changes; the result
		        // is interned before it is stored.
		        for (int cid = 0; cid < ca.length; cid++) {
		            char c = ca[cid];
		            int key = (cid % 5) == 0 ? 49 :
		                      (cid % 5) == 1 ? 114 :
		                      (cid % 5) == 2 ? 115 :
		                      (cid % 5) == 3 ? 28 :
		                      30;
		            ca[cid] = (char) (c ^ key);
		        }
		        ek = new String(ca).intern();
		    	// k starts at -1, so the default branch runs first and fills slot 0, then sets id
		    	// 1 and k 0; each case n fills slot n+1 and moves on, so case 21 fills slot 22,
		    	// giving 23 passes for 23 slots.
		    	switch (k) {
		    		case 0:
		    	        strs[id] = ek;
		    	        id = 2;
		    	        ek = "";
		    	        k = 1;
		    	        continue;
		    		case 1:
		    	        strs[id] = ek;
		    	        id = 3;
		    	        ek = "";
		    	        k = 2;
		    	        continue;
		    		case 2:
		    	        strs[id] = ek;
		    	        id = 4;
		    	        ek = "";
		    	        k = 3;
		    	        continue;
		    		case 3:
		    	        strs[id] = ek;
		    	        id = 5;
		    	        ek = "";
		    	        k = 4;
		    	        continue;
		    		case 4:
		    	        strs[id] = ek;
		    	        id = 6;
		    	        ek = "";
		    	        k = 5;
		    	        continue;
		    		case 5:
		    	        strs[id] = ek;
		    	        id = 7;
		    	        ek = "";
		    	        k = 6;
		    	        continue;
		    		case 6:
		    	        strs[id] = ek;
		    	        id = 8;
		    	        ek = "";
		    	        k = 7;
		    	        continue;
		    		case 7:
		    	        strs[id] = ek;
		    	        id = 9;
		    	        ek = "";
		    	        k = 8;
		    	        continue;
		    		case 8:
		    	        strs[id] = ek;
		    	        id = 10;
		    	        ek = "";
		    	        k = 9;
		    	        continue;
		    		case 9:
		    	        strs[id] = ek;
		    	        id = 11;
		    	        ek = "";
		    	        k = 10;
		    	        continue;
		    		case 10:
		    	        strs[id] = ek;
		    	        id = 12;
		    	        ek = "";
		    	        k = 11;
		    	        continue;
		    		case 11:
		    	        strs[id] = ek;
		    	        id = 13;
		    	        ek = "";
		    	        k = 12;
		    	        continue;
		    		case 12:
		    	        strs[id] = ek;
		    	        id = 14;
		    	        ek = "";
		    	        k = 13;
		    	        continue;
		    		case 13:
		    	        strs[id] = ek;
		    	        id = 15;
		    	        ek = "";
		    	        k = 14;
		    	        continue;
		    		case 14:
		    	        strs[id] = ek;
		    	        id = 16;
		    	        ek = "";
		    	        k = 15;
		    	        continue;
		    		case 15:
		    	        strs[id] = ek;
		    	        id = 17;
		    	        ek = "";
		    	        k = 16;
		    	        continue;
		    		case 16:
		    	        strs[id] = ek;
		    	        id = 18;
		    	        ek = "";
		    	        k = 17;
		    	        continue;
		    		case 17:
		    	        strs[id] = ek;
		    	        id = 19;
		    	        ek = "";
		    	        k = 18;
		    	        continue;
		    		case 18:
		    	        strs[id] = ek;
		    	        id = 20;
		    	        ek = "";
		    	        k = 19;
		    	        continue;
		    		case 19:
		    	        strs[id] = ek;
		    	        id = 21;
		    	        ek = "";
		    	        k = 20;
		    	        continue;
		    		case 20:
		    	        strs[id] = ek;
		    	        id = 22;
		    	        ek = "";
		    	        k = 21;
		    	        continue;
		    		case 21:
		    	        strs[id] = ek;
		    	        break;
		    		default:
		    	        strs[id] = ek;
		    	        id = 1;
		    	        ek = "";
		    	        k = 0;
		    	        continue;
		    	}
		        // The only way out of the endless loop; every branch except case 21 ends in
		        // continue.
		        break;
		    }
		    strings = strs;
	  }

	  /**
	   * The widgets are built at once, but they show none of the stored settings until showBifo is
	   * called.
	   */
	  public CompareMergePanel (Frame frame,
	                            DalsalioComp gf,
	                            TabdOptsDialog parentDialog) {
	    this.frame = frame;
	    this.parentDialog = parentDialog;
	    dalsalioComp = gf;
	    buildLayout();
	  }

	  @Override
	  public Dimension getPreferredSize() {
	    // Width is twice the text width of strings[22] plus 20, and height is 15 text lines plus
	    // 40; with a 16-pixel line that gives 15*16+40 = 280.
	    FontMetrics fm = getFontMetrics(getFont());
	    int minWidth = 2 * fm.stringWidth(strings[22]);
	    int minHeight = 15 * fm.getHeight();
	    return new Dimension(minWidth + 20, minHeight + 40);
	  }

	  private void buildLayout() {
	    GridBagLayout gbl = new GridBagLayout();
	    setLayout(gbl);
	    // One constraints object is reused for every component, so any field a block does not set
	    // again (such as insets) carries over to later components.
	    GridBagConstraints con = new GridBagConstraints();

	    // The button row is added first but placed at row 13; GridBagLayout places components by
	    // gridy, not by the order they are added.
	    con.gridx = 0; con.gridy = 13;
	    con.gridwidth = 3; con.gridheight = 1;
	    con.anchor = GridBagConstraints.SOUTH;
	    JPanel buttons = new JPanel();
	    defaultButton = new JButton(ReBu.grbGet(strings[6]));
	    // One listener instance serves all controls and tells them apart by the action command set
	    // on each.
	    CompareMergeActionListener cmlis = new CompareMergeActionListener(this);
	    defaultButton.addActionListener(cmlis);
	    defaultButton.setActionCommand(strings[7]);
	    buttons.add(defaultButton);
	    JButton cancelButton = new JButton(ReBu.grbGet(strings[1]));
	    cancelButton.addActionListener(cmlis);
	    cancelButton.setActionCommand(strings[0]);
	    buttons.add(cancelButton);
	    JButton commandButton = new JButton(ReBu.grbGet(strings[13]));
	    commandButton.addActionListener(cmlis);
	    commandButton.setActionCommand(strings[17]);
	    buttons.add(commandButton);
	    // No listener is attached here; showBifo wires this button to help through dalsalioHB.
	    helpButton = new JButton(ReBu.grbGet(strings[10]));
	    buttons.add(helpButton);
	    con.gridwidth = GridBagConstraints.REMAINDER;
	    gbl.setConstraints(buttons, con);
	    add(buttons);

	    con.gridx = 0; con.gridy = 0;
	    con.gridwidth = 1; con.gridheight = 1;
	    con.anchor = GridBagConstraints.NORTHWEST;
	    // Blank labels in column 0 act as spacer rows (rows 0, 6, 10 and 12) between the groups of
	    // controls.
	    JLabel filler = new JLabel(strings[15]);
	    gbl.setConstraints(filler, con);
	    add(filler);

	    con.gridx = 0; con.gridy = 2;
	    con.gridwidth = 3; con.gridheight = 1;
	    con.anchor = GridBagConstraints.NORTHWEST;
	    offRadio = new JRadioButton(ReBu.grbGet(strings[18]));
	    gbl.setConstraints(offRadio,con);
	    add(offRadio);
	    offRadio.addActionListener(cmlis);
	    offRadio.setActionCommand(strings[16]);

	    con.gridx = 0; con.gridy = 3;
	    con.gridwidth = 2; con.gridheight = 1;
	    con.anchor = GridBagConstraints.NORTHWEST;
	    JLabel label = new JLabel(ReBu.grbGet(strings[20]));
	    gbl.setConstraints(label,con);
	    add(label);

	    con.gridx = 0; con.gridy = 4;
	    con.gridwidth = 3; con.gridheight = 1;
	    con.anchor = GridBagConstraints.NORTHWEST;
	    onRadio = new JRadioButton(ReBu.grbGet(strings[8]));
	    gbl.setConstraints(onRadio,con);
	    add(onRadio);
	    onRadio.addActionListener(cmlis);
	    onRadio.setActionCommand(strings[5]);

	    con.gridx = 0; con.gridy = 6;
	    con.gridwidth = 1; con.gridheight = 1;
	    con.anchor = GridBagConstraints.NORTHWEST;
	    filler = new JLabel(strings[15]);
	    gbl.setConstraints(filler,con);
	    add(filler);

	    con.gridx = 0; con.gridy = 7;
	    con.gridwidth = 3; con.gridheight = 1;
	    con.anchor = GridBagConstraints.NORTHWEST;
	    filler = new JLabel(ReBu.grbGet(strings[2]));
	    gbl.setConstraints(filler,con);
	    add(filler);

	    con.gridx = 0; con.gridy = 8;
	    con.gridwidth = 1; con.gridheight = 1;
	    con.anchor = GridBagConstraints.NORTHWEST;
	    filler = new JLabel(ReBu.grbGet(strings[12]));
	    gbl.setConstraints(filler,con);
	    add(filler);

	    con.gridx = 1; con.gridy = 8;
	    con.gridwidth = 1; con.gridheight = 1;
	    con.anchor = GridBagConstraints.WEST;
	    extsCombo = new JComboBox();
	    // Five entries share the same text, so indexOfItem, which returns the first match, can
	    // only ever return 0 for that text; the last three entries come from the table.
	    extsCombo.addItem("");
	    extsCombo.addItem("");
	    extsCombo.addItem("");
	    extsCombo.addItem("");
	    extsCombo.addItem("");
	    extsCombo.addItem(strings[11]);
	    extsCombo.addItem(strings[4]);
	    extsCombo.addItem(strings[9]);
	    // In COMPAREONLY mode the combo box and the promote check box are disabled, though
	    // showBifo still sets their values.
	    if (dalsalioComp.key_Type == DalsalioComp.COMPAREONLY)
	      extsCombo.setEnabled(false);
	    // Adds 8 pixels of padding on each side of the combo box.
	    con.insets = new Insets(0,8,0,8);
	    gbl.setConstraints(extsCombo,con);
	    add(extsCombo);

	    con.gridx = 2; con.gridy = 8;
	    con.gridwidth = 1; con.gridheight = 1;
	    con.anchor = GridBagConstraints.NORTHWEST;
	    filler = new JLabel(ReBu.grbGet(strings[19]));
	    // Resets the padding set for the combo box; without this, this label and all later rows
	    // would inherit the 8-pixel insets.
	    con.insets = new Insets(0,0,0,0);
	    gbl.setConstraints(filler,con);
	    add(filler);

	    con.gridx = 0; con.gridy = 10;
	    con.gridwidth = 1; con.gridheight = 1;
	    con.anchor = GridBagConstraints.NORTHWEST;
	    filler = new JLabel(strings[15]);
	    gbl.setConstraints(filler,con);
	    add(filler);

	    con.gridx = 0; con.gridy = 11;
	    con.gridwidth = 3; con.gridheight = 1;
	    con.anchor = GridBagConstraints.NORTHWEST;
	    promoteCheck = new JCheckBox(ReBu.grbGet(strings[14]));
	    gbl.setConstraints(promoteCheck,con);
	    if (dalsalioComp.key_Type == DalsalioComp.COMPAREONLY)
	      promoteCheck.setEnabled(false);
	    add(promoteCheck);
	    promoteCheck.addActionListener(cmlis);
	    promoteCheck.setActionCommand(strings[3]);

	    con.gridx = 0; con.gridy = 12;
	    con.gridwidth = 1; con.gridheight = 1;
	    con.anchor = GridBagConstraints.NORTHWEST;
	    filler = new JLabel(strings[15]);
	    gbl.setConstraints(filler,con);
	    add(filler);
	  }

	  /**
	   * Pushes the stored settings into the widgets, and attaches help to the help button each
	   * time it runs.
	   */
	  public void showBifo () {
	    int toVis = ReBu.flag;
	    int index;
	    // Both radio buttons are set explicitly in every branch, so exactly one ends up selected.
	    if (onsw) {
	      offRadio.setSelected(false);
	      onRadio.setSelected(true);
	      // When ReBu.flag is nonzero, the off button is selected even if onsw is true.
	      if (toVis != 0) {
	          offRadio.setSelected(true);
	          onRadio.setSelected(false);
	      }
	    } else {
	      offRadio.setSelected(true);
	      onRadio.setSelected(false);
	    }
	    // exts is turned into its decimal text (for example 3 becomes "3") and matched against the
	    // item texts; if there is no match, or ReBu.flag is nonzero, index 0 is selected.
	    index = indexOfItem(extsCombo,exts+"");
	    if (index > -1) {
	      extsCombo.setSelectedIndex(index);
	      if (toVis != 0)
	        extsCombo.setSelectedIndex(0);
	    } else
	      extsCombo.setSelectedIndex(0);
	    promoteCheck.setSelected(promote);
	    // strings[21] is the help key given to the help broker; the third argument is passed as
	    // null.
	    dalsalioComp.dalsalioHB.enableHelpOnButton(helpButton,strings[21],
	                                     null);
	  }

	  public JButton getDefaultButton () {
	    return defaultButton;
	  }
	  public boolean getOnsw () {
	    return onsw;
	  }
	  public int getExts () {
	    return exts;
	  }
	  public boolean getPromote () {
	    return promote;
	  }

	  public void setOnsw (boolean on) {
	    onsw = on;
	  }
	  public void setExts (int ext) {
	    exts = ext;
	  }
	  public void setPromote (boolean pro) {
	    promote = pro;
	  }

	  /**
	   * Linear search using item.equals, so a null item in the combo box simply fails to match;
	   * with ReBu.flag nonzero only index 0 is checked before returning -1.
	   */
	  private int indexOfItem(JComboBox combo, String item) {
	    int toVis = ReBu.flag;
	    for ( int i = 0, n = combo.getItemCount() ; i < n ; i++ ) {
	      if ( item.equals( combo.getItemAt(i) ) )
	        return i;
	      if (toVis != 0)
	        break;
	    }
	    return -1;
	  }

	  //
	  // accessors for package classes
	  //
	  static JRadioButton onRadioOf(CompareMergePanel panel) {
	    // These return the panel's own widget objects, so a caller that changes them changes what
	    // the panel shows.
	    return panel.onRadio;
	  }
	  static JRadioButton offRadioOf(CompareMergePanel panel) {
	    return panel.offRadio;
	  }
	  static JComboBox extsComboOf(CompareMergePanel panel) {
	    return panel.extsCombo;
	  }
	  static JCheckBox promoteCheckOf(CompareMergePanel panel) {
	    return panel.promoteCheck;
	  }
	  static TabdOptsDialog optsDialogOf(CompareMergePanel panel) {
	    return panel.parentDialog;
	  }
	}
