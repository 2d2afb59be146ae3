package com.dalsalio.dalsalio;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/*
 *  ShowDialog
 *
 *   -> The class to provide a dialog window to the user in order to let him/her
 *      choose the related show configurations.
 */
public class ShowDialog extends JDialog
{
/**
 *  The currently set tab size.
 */
   public int Current_Tabs;
/**
 *  The currently set number of context lines.
 */
   public int Current_Cont;
/**
 *  The currently set state of the 'only' option.
 */
   public boolean Current_Only;
/**
 *  The currently set state of the 'within' option.
 */
   public boolean Current_Text;
/**
 *  Indicates whether line numbers will be displayed or not.
 */
   public boolean Current_Lino;
/**
 *  In-line difference settings (show them, threshold percent, by strings, by chars); the dialog
 *  has no controls for them, so they come back as they were given.
 */
   public boolean Current_Idif;
   public int Current_Ipct;
   public boolean Current_Istr;
   public boolean Current_Ichr;

/*
 *  These are the JComponent fields of a ShowDialog object.
 */
   public JComboBox choiceText;
   public JComboBox choiceTabs;
   public JCheckBox checkLino;
   public JRadioButton withext;
   public JRadioButton checkOnly;
/**
 *  The constructor of a ShowDialog object.
 *
 *     @param prnt - The parent window of this dialog.
 *     @param MOD - Just indicates whether this dialog will be used in a modal
 *                   manner.
 */
   public ShowDialog(Frame prnt, boolean MOD)
   {
      super(prnt, ReBu.grbGet("sd_title"), MOD);
      buildLayout();
   }

/**
 *  When the dialog is created, it's layout is generated in here.
 */
   private final void buildLayout()
   {
      GridBagLayout gridbag = new GridBagLayout();
      getContentPane().setLayout(gridbag);
      GridBagConstraints cnst;

//         Tab number select item
      cnst = new GridBagConstraints();
      cnst.gridx = 0;
      cnst.gridy = 0;
      cnst.gridwidth = 1;
      cnst.gridheight = 1;
      cnst.anchor = GridBagConstraints.NORTHWEST;
      JLabel ltabs = new JLabel(ReBu.grbGet("sd_tabsiz"));
      gridbag.setConstraints(ltabs, cnst);
      getContentPane().add(ltabs);
      // This shares cell (0,0) with the label above. The NORTHWEST and EAST anchors keep the label
      // at the left and the combo box at the right of that cell.
      cnst.gridx = 0;
      cnst.gridy = 0;
      cnst.gridwidth = 1;
      cnst.gridheight = 1;
      cnst.anchor = GridBagConstraints.EAST;
      choiceTabs = new JComboBox();
      // The items are strings, so findItemIndex in showDialog matches Current_Tabs only against
      // the text "2" to "8".
      choiceTabs.addItem("2");
      choiceTabs.addItem("3");
      choiceTabs.addItem("4");
      choiceTabs.addItem("5");
      choiceTabs.addItem("6");
      choiceTabs.addItem("7");
      choiceTabs.addItem("8");
      gridbag.setConstraints(choiceTabs, cnst);
      getContentPane().add(choiceTabs);
      cnst.gridx = 0;
      cnst.gridy = 1;
      cnst.gridwidth = 1;
      cnst.gridheight = 1;
      cnst.anchor = GridBagConstraints.NORTHWEST;
      // This label holds only spaces and acts as a spacer row. GridBagLayout gives empty rows no
      // height, so rows 1 and 6 need such labels to make a gap.
      JLabel ltabz = new JLabel("              ");
      gridbag.setConstraints(ltabz, cnst);
      getContentPane().add(ltabz);
      cnst.gridx     = 0;
      cnst.gridy     = 2;
      cnst.gridwidth = 2;
      cnst.gridheight= 1;
      cnst.anchor    = GridBagConstraints.NORTHWEST;
      checkOnly      = new JRadioButton(ReBu.grbGet("sd_only"));
      gridbag.setConstraints( checkOnly, cnst );
      getContentPane().add( checkOnly );
      // One listener instance serves both radio buttons and both command buttons. The action
      // commands "Only", "With", "OK" and "Cancel" are what it receives from each.
      ShowDialogActions shda  = new ShowDialogActions( this );
      checkOnly.addActionListener( shda );
      checkOnly.setActionCommand("Only");

//   Print only or with extras..
      cnst.gridx = 0;
      cnst.gridy = 3;
      cnst.gridwidth = 2;
      cnst.gridheight = 1;
      cnst.anchor = GridBagConstraints.NORTHWEST;
      JLabel lothe = new JLabel(ReBu.grbGet("sd_-or-"));
      gridbag.setConstraints(lothe, cnst);
      getContentPane().add(lothe);
      cnst.gridx = 0;
      cnst.gridy = 4;
      cnst.gridwidth = 1;
      cnst.gridheight = 1;
      cnst.anchor = GridBagConstraints.NORTHWEST;
      withext = new JRadioButton(ReBu.grbGet("sd_within"));
      gridbag.setConstraints(withext, cnst);
      getContentPane().add(withext);
      withext.addActionListener( shda );
      withext.setActionCommand("With");
//  Context size choice..
      cnst.gridx = 1;
      cnst.gridy = 4;
      cnst.gridwidth = 1;
      cnst.gridheight = 1;
      cnst.anchor = GridBagConstraints.WEST;
      choiceText = new JComboBox();
      choiceText.addItem("1");
      choiceText.addItem("2");
      choiceText.addItem("3");
      choiceText.addItem("4");
      choiceText.addItem("5");
      choiceText.addItem("6");
      choiceText.addItem("7");
      choiceText.addItem("8");
      choiceText.addItem("16");
      choiceText.addItem("24");
      choiceText.addItem("32");
      choiceText.addItem("48");
      gridbag.setConstraints(choiceText, cnst);
      getContentPane().add(choiceText);
      cnst.gridx = 0;
      cnst.gridy = 5;
      cnst.gridwidth = 2;
      cnst.gridheight = 1;
      cnst.anchor = GridBagConstraints.NORTHWEST;
      JLabel lsoth = new JLabel(ReBu.grbGet("sd_context"));
      gridbag.setConstraints(lsoth, cnst);
      getContentPane().add(lsoth);
      cnst.gridx = 0;
      cnst.gridy = 6;
      cnst.gridwidth = 1;
      cnst.gridheight = 1;
      cnst.anchor = GridBagConstraints.NORTHWEST;
      JLabel lextz = new JLabel("              ");
      gridbag.setConstraints(lextz, cnst);
      getContentPane().add(lextz);


/*
 *  Line indexing
 */
      cnst.gridx       = 0;
      // Row 7 and rows 9 and 10 hold no component, so they take no space. The check box sits
      // directly under the spacer in row 6.
      cnst.gridy       = 8;
      cnst.gridwidth   = 1;
      cnst.gridheight  = 1;
      cnst.anchor      = GridBagConstraints.SOUTHWEST;
      checkLino	       = new JCheckBox(ReBu.grbGet("sd_lines"));
      gridbag.setConstraints(checkLino, cnst);
      getContentPane().add( checkLino );


/*
 Command Buttons..
*/
      cnst.gridx = 0;
      cnst.gridy = 11;
      cnst.gridwidth = 2;
      cnst.gridheight = 1;
      cnst.anchor = GridBagConstraints.SOUTH;
      JPanel butp = new JPanel();
      JButton oksb = new JButton(ReBu.grbGet("sd_okbut"));
      oksb.addActionListener( shda );
      oksb.setActionCommand("OK");
      butp.add(oksb);
      JButton casb = new JButton(ReBu.grbGet("sd_cabut"));
      casb.addActionListener( shda );
      casb.setActionCommand("Cancel");
      butp.add(casb);
      // This replaces the gridwidth of 2 set above, so the button panel spans the rest of row 11.
      cnst.gridwidth = GridBagConstraints.REMAINDER;
      gridbag.setConstraints(butp, cnst);
      getContentPane().add(butp);

/*
 *  Make the 'OK' button the default one and give it the focus
 */
      getRootPane().setDefaultButton(oksb);
      oksb.requestFocus();
      oksb.grabFocus();

/*
 *  Handle the Window Adapter events..
 */
      addWindowListener( new ShowDialogWindowListener( this ) );
   }

/**
 *  Finds the index of the given item in a combo box.
 *
 *    @param cbox - The JComboBox object that will be used in the method.
 *    @param item - The searched item in this method.
 *    
 *    @return It returns the index number of the item in the given combo box,
 *            or -1 if it is not found. 
 */
   private final int findItemIndex(JComboBox cbox, String item)
   {
      // The comparison uses item.equals, so item must not be null and must match the item text
      // exactly. Searching for "9" in choiceTabs returns -1.
      for (int ind=0 ;ind < cbox.getItemCount() ;ind++)
      {
         Object itm = cbox.getItemAt(ind);
         if (item.equals(itm))
            return ind;
      }
      return -1;
   }

/**
 *  This function simply get the expected size of this object with respect to 
 *    the dialog's font.
 *
 *    @return It returns the size value for this object.
 */     
   public final Dimension getPreferredSize()
   {
      FontMetrics fm = getFontMetrics(getFont());
      // The width is three times the sample string plus 20, and the height is 15 lines plus 30.
      // With a 16 pixel line height, the dialog is 270 pixels tall.
      int wh = 3 * fm.stringWidth("Show Tab Size /////////////");
      int hh = 15 * fm.getHeight();
      return new Dimension((wh+20),(hh+30));
   }

/**
 *  This is the actual function to show the dialog on screen. 
 */
   public final void showDialog()
   {
      // A value that is not in the list, such as 0 or 9, shows the first item "2". Current_Tabs
      // itself is left unchanged.
      int ts = findItemIndex(choiceTabs, String.valueOf(Current_Tabs));
      if ((ts > -1))
      {
         choiceTabs.setSelectedIndex(ts);
      } 
      else
      {
         choiceTabs.setSelectedIndex(0);
      } 
      // Likewise a context value of 10 shows "1". Only the listed values 1 to 8, 16, 24, 32 and 48
      // are shown as they are.
      ts = findItemIndex(choiceText, String.valueOf(Current_Cont));
      if ((ts > -1))
      {
         choiceText.setSelectedIndex(ts);
      } 
      else
      {
         choiceText.setSelectedIndex(0);
      } 
/*
 *  print mode
 */
      checkOnly.setSelected(Current_Only);
      withext.setSelected(Current_Text);

/*
 *  Display Line Indexes
 */
      checkLino.setSelected(Current_Lino); 

      // The size is set before the bounds are read, so the centring uses the new size. Example: a
      // parent at x 100 with width 800 and a dialog of width 400 gives x = 100 + 200 = 300. A
      // dialog larger than its parent gets a negative offset.
      setSize(getPreferredSize());
      Rectangle br = getParent().getBounds();
      Rectangle mr = getBounds();
      int xx = br.x + (br.width - mr.width) / 2;
      int yy = br.y + (br.height - mr.height) / 2;
      setLocation(xx, yy);
      // When the dialog was built as modal, this call does not return until the dialog is hidden.
      super.setVisible(true);
   } 
}
