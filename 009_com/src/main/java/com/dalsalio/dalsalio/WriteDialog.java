package com.dalsalio.dalsalio;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/*
 *  WriteDialog
 *
 *   -> The class to provide a dialog window to the user in order to let him/her
 *      choose the "End of Line" style of the saved files.
 */
public class WriteDialog extends JDialog
{
/**
 *  Whether the OK button was hit; reset each time the dialog is shown.
 */
   public boolean OKHit;
/**
 *  The "End of Line" String that is currently selected and used for the saved
 *    files.
 */
   public String  Current_EOLs;

/**
 *  The JComponent fields of a WriteDialog object.
 */

   public JRadioButton  DOSeol;
   public JRadioButton  UNXeol;
   public JRadioButton  MACeol;

/**
 *  The constructor of a WriteDialog object.
 *
 *     @param prnt - The parent window of this dialog.
 *     @param MOD - Just indicates whether this dialog will be used in a modal
 *                   manner.
 */
   public WriteDialog(  Frame prnt, boolean MOD )
   {

      super( prnt, MessageBundle.getString( "ed_title" ), MOD );
      buildLayout();
   }

/**
 *  When the dialog is created, it's layout is generated in here.
 */
   private final void buildLayout()
   {
      GridBagLayout  gridbag = new GridBagLayout();
      getContentPane().setLayout( gridbag );
      GridBagConstraints cnst;

//    End-of-line label
      cnst              = new GridBagConstraints();
      cnst.gridx        = 0;
      cnst.gridy        = 0;
      cnst.gridwidth    = 1;
      cnst.gridheight   = 1;
      cnst.anchor       = GridBagConstraints.NORTHWEST;
      JLabel lins       = new JLabel( MessageBundle.getString("ed_eol") );
      gridbag.setConstraints(lins, cnst);
      getContentPane().add(lins);

//   DOS eol string
      cnst.gridx        = 0;
      cnst.gridy        = 2;
      cnst.gridwidth    = 2;
      cnst.gridheight   = 1;
      cnst.anchor       = GridBagConstraints.NORTHWEST;
      DOSeol            = new JRadioButton( MessageBundle.getString("ed_dos") );
      gridbag.setConstraints( DOSeol, cnst );
      getContentPane().add( DOSeol );
      // One listener instance serves the three radio buttons and both command buttons. It receives
      // the commands "DOS", "UNX", "MAC", "OK" and "CAN".
      EolListener edla  = new EolListener( this );
      DOSeol.addActionListener( edla );
      DOSeol.setActionCommand("DOS");

//   "or" label
      cnst.gridx        = 0;
      cnst.gridy        = 3;
      cnst.gridwidth    = 2;
      cnst.gridheight   = 1;
      cnst.anchor       = GridBagConstraints.NORTHWEST;
      JLabel loth       = new JLabel( MessageBundle.getString("ed_-or-") );
      gridbag.setConstraints(loth, cnst);
      getContentPane().add(loth);

//    Unix eol string
      cnst.gridx        = 0;
      cnst.gridy        = 4;
      cnst.gridwidth    = 1;
      cnst.gridheight   = 1;
      cnst.anchor       = GridBagConstraints.NORTHWEST;
      UNXeol            = new JRadioButton( MessageBundle.getString("ed_unx") );
      gridbag.setConstraints( UNXeol, cnst );
      getContentPane().add( UNXeol );
      UNXeol.addActionListener( edla );
      UNXeol.setActionCommand("UNX");

//    "or" label
      cnst.gridx        = 0;
      cnst.gridy        = 5;
      cnst.gridwidth    = 2;
      cnst.gridheight   = 1;
      cnst.anchor       = GridBagConstraints.NORTHWEST;
      JLabel lfst       = new JLabel( MessageBundle.getString("ed_-or-") );
      gridbag.setConstraints(lfst, cnst);
      getContentPane().add(lfst);

//    Mac eol string
      cnst.gridx        = 0;
      cnst.gridy        = 6;
      cnst.gridwidth    = 1;
      cnst.gridheight   = 1;
      cnst.anchor       = GridBagConstraints.NORTHWEST;
      MACeol            = new JRadioButton( MessageBundle.getString("ed_mac") );
      gridbag.setConstraints( MACeol, cnst );
      getContentPane().add( MACeol );
      MACeol.addActionListener( edla );
      MACeol.setActionCommand("MAC");

//    Spacer
      cnst.gridx = 0;
      // Rows 7 to 9 and 11 to 13 are empty and take no height. This spacer label alone separates
      // the radio buttons from the command buttons.
      cnst.gridy = 10;
      cnst.gridwidth = 1;
      cnst.gridheight = 1;
      cnst.anchor = GridBagConstraints.NORTHWEST;
      JLabel l5 = new JLabel("              ");
      gridbag.setConstraints(l5, cnst);
      getContentPane().add(l5);


/*
 *  Command Button..
 */
      cnst.gridx        = 0;
      cnst.gridy        = 14;
      cnst.gridwidth    = 2;
      cnst.gridheight   = 1;
      cnst.anchor       = GridBagConstraints.SOUTH;
      // This replaces the gridwidth of 2 set above, so the button panel spans the rest of row 14.
      cnst.gridwidth    = GridBagConstraints.REMAINDER;
      JPanel butp       = new JPanel();
      JButton oksb      = new JButton( MessageBundle.getString("ed_okbut") );
      oksb.addActionListener( edla );
      oksb.setActionCommand("OK");
      butp.add( oksb );
      JButton casb      = new JButton ( MessageBundle.getString("ed_cabut") );
      casb.addActionListener( edla );
      casb.setActionCommand("CAN");
      butp.add( casb );
      gridbag.setConstraints( butp, cnst );
      getContentPane().add( butp );

/*
 *  Make the 'OK' button the default one
 */
      getRootPane().setDefaultButton( oksb );

/*
 *  Handle the Window Adapter events..
 */
      addWindowListener( new WriteDialogWindowListener( this ) );
   }


/**
 *  This function simply get the expected size of this object with respect to
 *    the dialog's font.
 *
 *    @return It returns the size value for this object.
 */
   public final Dimension getPreferredSize()
   {
      FontMetrics fm = getFontMetrics( getFont() );
      // The width is one sample string plus 40, and the height is 16 lines plus 10. With a 15
      // pixel line height, the dialog is 250 pixels tall.
      int wh = fm.stringWidth("Write END-Of-Lines in Saved Files as:>>>>>>>>>>");
      int hh = 16 * fm.getHeight();
      return new Dimension( (wh + 40), (hh + 10));
   }
/**
 *  Selects the radio button matching the current "End of Line" string and
 *    shows the dialog.
 */
   public final void showWithCurrentEol()
   {

      // This is cleared so that an OK from an earlier showing is not read as a new confirmation.
      OKHit                      = false;

      // This hides the focus rectangle that would otherwise be drawn around the focused radio
      // button.
      DOSeol.setFocusPainted( false );
      UNXeol.setFocusPainted( false );
      MACeol.setFocusPainted( false );

      // Current_EOLs must not be null. Only "\r\n", "\n" and "\r" are matched exactly, and since
      // they differ, at most one branch runs. Any other string leaves the buttons as they were
      // last set.
      if (Current_EOLs.equals("\r\n"))
      {
         DOSeol.setSelected(true);
         UNXeol.setSelected(false);
         MACeol.setSelected(false);
      }
      if (Current_EOLs.equals("\n"))
      {
         DOSeol.setSelected(false);
         UNXeol.setSelected(true);
         MACeol.setSelected(false);
      }
      if (Current_EOLs.equals("\r"))
      {
         DOSeol.setSelected(false);
         UNXeol.setSelected(false);
         MACeol.setSelected(true);
      }

      // Same centring as the other dialogs. Example: a parent at y 50 with height 600 and a dialog
      // 250 high gives y = 50 + 175 = 225.
      setSize( getPreferredSize() );
      Rectangle br  = getParent().getBounds();
      Rectangle mr  = getBounds();
      int xx        = br.x + ( br.width - mr.width ) / 2;
      int yy        = br.y + ( br.height - mr.height ) / 2;
      setLocation( xx, yy );
      super.setVisible( true );
   }
}
