package com.dalsalio.dalsalio;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

public class FileTypesDialog extends JDialog {

  // Data 

  private Frame my_owner;
  private DalsalioComp comp;

  private JComboBox firstCombo;
  private JComboBox secondCombo;
  private JButton helpButton;

  /**
   * Last index recorded for the first and second combo. The listeners compare against them to
   * ignore repeated events, and showFtype resets both.
   */
  private int I = 0;
  private int J = 0;

  // size

  @Override
  public Dimension getPreferredSize() {
    FontMetrics fm = getFontMetrics(getFont());
    // Width is three times the pixel width of LAB_5 plus 60, and height is twelve line heights
    // plus 40. With a 100-pixel string and 16-pixel lines the result is 360 by 232.
    int prefWidth = 3*fm.stringWidth(LAB_5);
    int prefHeight = 12*fm.getHeight();
    return new Dimension(prefWidth+60,prefHeight+40);
  }



  // Constructor
  
  public FileTypesDialog(Frame owner, boolean modal, DalsalioComp main) {
    super(owner,ReBu.grbGet(LAB_title),modal);
    my_owner = owner;
    comp = main;
    // buildUi runs in the constructor, so the combos and buttons exist before any call to
    // showFtype.
    this.buildUi();
  }

  private void buildUi() {
    setVisible(false);
    GridBagLayout gridbag = new GridBagLayout();
    Container mainContainer = this.getContentPane();
    mainContainer.setLayout(gridbag);
    // A single constraints object is reused, and setConstraints stores a copy of it. Each block
    // therefore sets only the fields it changes, and fields it does not reset, such as ipadx and
    // anchor, carry over to later components.
    GridBagConstraints c = new GridBagConstraints();

    // buttons
    
    c.gridx = 0; // col
    // The main buttons sit in the bottom row 7 and span all four columns. Rows 0, 2, 4 and 5 hold
    // spacer labels, rows 1 and 3 the label-and-combo pairs, and row 6 the second button panel.
    c.gridy = 7; // row
    c.gridwidth = 4;
    c.gridheight = 1;
    c.ipadx = 50;
    c.anchor = GridBagConstraints.SOUTH;
    c.fill = GridBagConstraints.BOTH; // HORIZONTAL, NONE, VERTICAL, BOTH
  
    JPanel bp = new JPanel();
    JButton okButton = new JButton(ReBu.grbGet(LAB_B2));
    // One listener serves every button and tells them apart by action command.
    ButtonActionListener2 al = new ButtonActionListener2();
    okButton.addActionListener(al);
    okButton.setActionCommand(LAB_B2Action);
    bp.add(okButton);
    bp.add(new JLabel(LAB_2));
    JButton button = new JButton(ReBu.grbGet(LAB_B1));
    button.addActionListener(al);
    button.setActionCommand(LAB_B1Action);
    bp.add(button);
    bp.add(new JLabel(LAB_2));
    // No action listener is added to the help button here; showFtype hooks it to the help broker
    // each time the dialog is shown.
    helpButton = new JButton(ReBu.grbGet(LAB_B3));
    bp.add(helpButton);

    gridbag.setConstraints(bp,c);

    mainContainer.add(bp);

    // spacer

    c.gridx = 0; // col
    c.gridy = 0; // row
    c.gridwidth = 4;
    c.gridheight = 1;
    c.fill = GridBagConstraints.BOTH; // HORIZONTAL, NONE, VERTICAL, BOTH

    JLabel label = new JLabel(LAB_4);
    gridbag.setConstraints(label,c);
    mainContainer.add(label);

    c.gridx = 0; // col
    c.gridy = 1; // row
    // Each label takes column 0 alone with no fill; the combo beside it spans columns 1 to 3 and
    // stretches horizontally.
    c.gridwidth = 1;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.fill = GridBagConstraints.NONE; // HORIZONTAL, NONE, VERTICAL, BOTH

    label = new JLabel(ReBu.grbGet(LAB_3));
    gridbag.setConstraints(label,c);
    mainContainer.add(label);

    c.gridx = 1; // col
    c.gridy = 1; // row
    c.gridwidth = 3;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.fill = GridBagConstraints.HORIZONTAL; // HORIZONTAL, NONE, VERTICAL, BOTH

    firstCombo = new JComboBox();
    firstCombo.setEditable(true);
    // Items are copied in order, so combo index i matches element i of comp.fir_typeNames, and
    // that index is what the listener stores.
    int N = comp.fir_typeNames.size();
    String T;
    for (int i=0; i<N; i++) {
      T = (String) comp.fir_typeNames.elementAt(i);
      firstCombo.addItem(T);
    }
    gridbag.setConstraints(firstCombo,c);
    mainContainer.add(firstCombo);

    // spacer
  
    c.gridx = 0; // col
    c.gridy = 2; // row
    c.gridwidth = 4;
    c.gridheight = 1;
    c.fill = GridBagConstraints.BOTH; // HORIZONTAL, NONE, VERTICAL, BOTH

    label = new JLabel(LAB_4);
    gridbag.setConstraints(label,c);
    mainContainer.add(label);
    
    c.gridx = 0; // col
    c.gridy = 3; // row
    c.gridwidth = 1;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.fill = GridBagConstraints.NONE; // HORIZONTAL, NONE, VERTICAL, BOTH

    label = new JLabel(ReBu.grbGet(LAB_6));
    gridbag.setConstraints(label,c);
    mainContainer.add(label);

    c.gridx = 1; // col
    c.gridy = 3; // row
    c.gridwidth = 3;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.fill = GridBagConstraints.HORIZONTAL; // HORIZONTAL, NONE, VERTICAL, BOTH

    secondCombo = new JComboBox();
    secondCombo.setEditable(true);
    N = comp.sec_typeNames.size();
    for (int i=0; i<N; i++) {
      T = (String) comp.sec_typeNames.elementAt(i);
      secondCombo.addItem(T);
    }
    gridbag.setConstraints(secondCombo,c);
    mainContainer.add(secondCombo);

    // Listeners are added only after both combos are filled, so the addItem calls above change no
    // index or dirty flag in comp.
    ItemListener I1 = new FirstComboListener();
    firstCombo.addItemListener(I1);
    ItemListener I2 = new SecondComboListener();
    secondCombo.addItemListener(I2);

    // spacer
  
    c.gridx = 0; // col
    c.gridy = 4; // row
    c.gridwidth = 4;
    c.gridheight = 1;
    c.fill = GridBagConstraints.BOTH; // HORIZONTAL, NONE, VERTICAL, BOTH

    label = new JLabel(LAB_4);
    gridbag.setConstraints(label,c);
    mainContainer.add(label);

    // spacer
  
    c.gridx = 0; // col
    c.gridy = 5; // row
    c.gridwidth = 4;
    c.gridheight = 1;
    c.fill = GridBagConstraints.BOTH; // HORIZONTAL, NONE, VERTICAL, BOTH

    label = new JLabel(LAB_4);
    gridbag.setConstraints(label,c);
    mainContainer.add(label);

    // button
    
    c.gridx = 0; // col
    c.gridy = 6; // row
    c.gridwidth = 4;
    c.gridheight = 1;
    c.ipadx = 50;
    c.anchor = GridBagConstraints.SOUTH;
    c.fill = GridBagConstraints.BOTH; // HORIZONTAL, NONE, VERTICAL, BOTH
  
    // The second panel carries three commands. LAB_15Action resets the combos instead of closing
    // the dialog.
    bp = new JPanel();
    button = new JButton(ReBu.grbGet(LAB_10));
    button.addActionListener(al);
    button.setActionCommand(LAB_10Action);
    bp.add(button);
    bp.add(new JLabel(LAB_12));
    button = new JButton(ReBu.grbGet(LAB_7));
    button.addActionListener(al);
    button.setActionCommand(LAB_7Action);
    bp.add(button);
    bp.add(new JLabel(LAB_12));
    button = new JButton(ReBu.grbGet(LAB_15));
    button.addActionListener(al);
    button.setActionCommand(LAB_15Action);
    bp.add(button);

    gridbag.setConstraints(bp,c);

    mainContainer.add(bp);

    bp.add(button);

    // OK
    JRootPane rootPane = this.getRootPane();
    // Pressing Enter triggers the OK button, which only hides the dialog.
    rootPane.setDefaultButton(okButton);

    // ESC key
    bindEscapeKey(rootPane);

    addWindowListener(new WindowCloseListener(this));
  } 

  private void bindEscapeKey(JComponent c) {
    KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
    // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT on the root pane makes Escape work wherever focus is
    // inside the dialog.
    c.registerKeyboardAction(new EscapeKeyAction4(this), stroke, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
  }
  
  // data to UI
  
  public void showFtype() {

    I = comp.fileTypeIndex;
    J = I;

    firstCombo.setSelectedIndex(I);
    secondCombo.setSelectedIndex(I);

    comp.helpBroker.enableHelpOnButton(helpButton,LAB_8,null);

    setSize(getPreferredSize());
    Rectangle mw = this.getParent().getBounds();
    Rectangle mr = getBounds();
    // Centers over the parent. With the parent at x 100 and width 800 and the dialog 360 wide, x =
    // 100 + (800 - 360) / 2 = 320, and y is found the same way.
    setLocation(mw.x + (mw.width - mr.width) / 2, mw.y + (mw.height - mr.height) / 2);
    // The dialog is shown only after it is sized and placed, so it first appears at its final
    // bounds; for a modal dialog this call blocks until it is hidden.
    super.setVisible(true);
  }

  private class FirstComboListener implements ItemListener {
    public void itemStateChanged(ItemEvent e) {
      int currentSelection = firstCombo.getSelectedIndex();
      // One change fires both a DESELECTED and a SELECTED event, and both already see the new
      // index, so this check turns the second into a no-op. Typed text that matches no item gives
      // -1, which is stored as is.
      if (currentSelection==I) return;
      comp.fir_typeIndex = currentSelection;
      comp.fir_typeCombo_Is_Dirty = true;
      I = currentSelection;
    }
  }

  private class SecondComboListener implements ItemListener {
    public void itemStateChanged(ItemEvent e) {
      int currentSelection = secondCombo.getSelectedIndex();
      // Same scheme as FirstComboListener, but using J and comp's sec_ fields.
      if (currentSelection==J) return;
      comp.sec_typeIndex = currentSelection;
      comp.sec_typeCombo_Is_Dirty = true;
      J = currentSelection;
    }
  }
  
    private class ButtonActionListener2 implements ActionListener {
      public void actionPerformed(ActionEvent e) {
  
        String C;
        C = e.getActionCommand();

        // Commands are compared by reference. This matches because getActionCommand returns the
        // same string object that was passed to setActionCommand.
        if (C==LAB_B1Action) {
          FileTypesDialog.this.setVisible(false);
          return;
        }

        if (C==LAB_B2Action) {
          FileTypesDialog.this.setVisible(false);
          return;
        }

        if (C==LAB_10Action) {
          FileTypesDialog.this.setVisible(false);
          return;
        }
        if (C==LAB_7Action) {
          FileTypesDialog.this.setVisible(false);
          return;
        }
        if (C==LAB_15Action) {
          firstCombo.setSelectedIndex(I);
          secondCombo.setSelectedIndex(I);
          return;
        }
      }
    }

  private static class EscapeKeyAction4 extends AbstractAction {

      /**
       * Dialog hidden by this action. isEnabled always returns true, so setEnabled(false) cannot
       * switch the action off.
       */
      FileTypesDialog dv;

      public EscapeKeyAction4(FileTypesDialog c) {
        super();
        dv = c;
      }

      public void actionPerformed(ActionEvent e) {
        dv.setVisible(false);
      }

      public boolean isEnabled() {
        return true;
      }
    }
    
    /**
     * Built once at class load by decode. The Action values serve as button commands; the others
     * go to ReBu.grbGet, appear directly in spacer labels, set the width or are handed to the help
     * broker.
     */
    private static final String LAB_5 = decode("");
    private static final String LAB_8 = decode("");
    private static final String LAB_B1Action = decode("");
    private static final String LAB_15Action = decode("");
    private static final String LAB_B1 = decode("");
    private static final String LAB_2 = decode("");
    private static final String LAB_B2Action = decode("");
    private static final String LAB_B2 = decode("");
    private static final String LAB_7 = decode("");
    private static final String LAB_7Action = decode("");
    private static final String LAB_10Action = decode("");
    private static final String LAB_10 = decode("");
    private static final String LAB_3 = decode("");
    private static final String LAB_12 = decode("");
    private static final String LAB_4 = decode("");
    private static final String LAB_B3 = decode("");
    private static final String LAB_15 = decode("");
    private static final String LAB_6 = decode("");
    private static final String LAB_title = decode("");

    // decodes an obfuscated string constant
    private static String decode(String s) {
        // XORs each character with a key that cycles through 35, 2, 83, 13 and 122 by index modulo
        // 5, then interns the result. Index 8 uses 8 % 5 = 3 and key 13. XOR with the same key
        // undoes itself, so applying decode twice returns the input.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 35;
                    break;
                case 1:
                    key = 2;
                    break;
                case 2:
                    key = 83;
                    break;
                case 3:
                    key = 13;
                    break;
                default:
                    key = 122;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
