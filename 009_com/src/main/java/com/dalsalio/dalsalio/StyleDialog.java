/*
 * Shows a dialog with nine named colour schemes in a list and three sample text fields that
 * preview them. The public Current_ fields hold the style state: the caller fills them before
 * calling resetAndShow, which paints the samples from them, highlights the first entry and centres
 * the dialog over its parent. applySelectedStyle, reached through the static refreshStyle,
 * overwrites the background, the three foregrounds and the three fonts for the selected scheme and
 * repaints the samples. Button presses go to StyleDialogActions and window events go to
 * StyleDialogWindowListener, both built with this dialog.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.List;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

/*
 *  StyleDialog
 *
 *   -> The class to provide a dialog window to the user in order to let him/her
 *      choose the desired color and font style of the program.
 */
public class StyleDialog extends JDialog
{
/**
 *  Whether the OK button was hit; reset each time the dialog is shown.
 */
   public boolean OKHit;
/*
 * These are the JComponent fields of a StyleDialog object..
 */
   public List styleList;
   
   /**
    * Three editable 40-column sample fields. Each previews one foreground colour and font against
    * the one shared background colour.
    */
   public JTextField md;
   public JTextField id;
   public JTextField dd;

   /**
    *                  The currently set styling paramaters of the program 
    * regarding each different type of file view..
    */
   public Font Current_matchFont;
   public Font Current_inserFont;
   public Font Current_deletFont;
   /**
    * The one background colour applied to all three sample fields.
    */
   public Color Current_BackgrondColor;
   public Color Current_matchForeColor;
   public Color Current_inserForeColor;
   public Color Current_deletForeColor;
   /**
    * Colours the styles in the list do not set; they come back from the dialog as they were given.
    */
   public Color Current_inserBackColor;
   public Color Current_deletBackColor;
   public Color Current_changBackColor;
   public Color Current_selecBackColor;
   public Color Current_selecForeColor;
   
/**
 *  The constructor of a StyleDialog object.
 *
 *     @param prnt - The parent window of this dialog.
 *     @param MOD - Just indicates whether this dialog will be used in a modal
 *                   manner.
 */
   public StyleDialog( Frame prnt, boolean MOD )
   {

      super(prnt, ReBu.grbGet("yd_title"), MOD);
      // Nothing has set the Current_ fields when buildLayout runs, so the samples start with a
      // null colour and font, which Swing treats as inherited from the parent; resetAndShow later
      // paints the real values.
      buildLayout();
   }

   /**
    * Public static route into the private applySelectedStyle, so code outside this class can
    * recompute and repaint the samples for the current list selection.
    */
   public static void refreshStyle(StyleDialog sdlg)
   {
      sdlg.applySelectedStyle();
   }
	  
/**
 *  When the dialog is created, it's layout is generated in here.
 */
   private final void buildLayout()
   {
      GridBagLayout gridbag = new GridBagLayout();
      getContentPane().setLayout(gridbag);
      // GridBagLayout.setConstraints stores a copy, so this one object is reused for every
      // component; fill BOTH and weightx stay set for the samples and the button panel too.
      GridBagConstraints cnst = new GridBagConstraints();
      cnst.fill = GridBagConstraints.BOTH;
      cnst.weightx  = 1.0;
      cnst.weighty  = 1.0;
      // The list spans ten rows and has weight 1.0 in both directions, so it takes up any extra
      // height when the dialog is resized.
      cnst.gridheight = 10;
      styleList = new List();
      styleList.add("Default");
      styleList.add("3270");
      styleList.add("VT320");
      styleList.add("MIB");
      styleList.add("NEON");
      styleList.add("DRY");
      styleList.add("WET");
      styleList.add("Jingle");
      styleList.add("Wild");
      gridbag.setConstraints(styleList, cnst);
      getContentPane().add(styleList);
      // A single listener receives item events from the list.
      StyleListListener chlst = new StyleListListener( this );
      styleList.addItemListener(chlst );

/*
 * Color Name samples row..
 */
      md = new JTextField(ReBu.grbGet("yd_mtext"), 40);
      md.setForeground(Current_matchForeColor);
      md.setFont(Current_matchFont);
      cnst.gridx         = 0;
      cnst.gridy         = 11;
      // weighty 0 keeps the sample rows at their natural height, so only the list grows
      // vertically.
      cnst.weighty       = 0.0;
      cnst.weightx       = 1.0;
      cnst.gridwidth     = 3;
      cnst.gridheight    = 1;
      cnst.anchor        = GridBagConstraints.SOUTH;
      // REMAINDER replaces the width of 3 set just above, so each sample ends its row and the next
      // component starts a new one.
      cnst.gridwidth     = GridBagConstraints.REMAINDER;
      gridbag.setConstraints( md, cnst );
      getContentPane().add( md );
      id = new JTextField(ReBu.grbGet("yd_itext"), 40);
      id.setForeground(Current_inserForeColor);
      id.setFont(Current_inserFont);
      cnst.gridx         = 0;
      cnst.gridy         = 12;
      cnst.weighty       = 0.0;
      cnst.weightx       = 1.0;
      cnst.gridwidth     = 3;
      cnst.gridheight    = 1;
      cnst.anchor        = GridBagConstraints.SOUTH;
      cnst.gridwidth     = GridBagConstraints.REMAINDER;
      gridbag.setConstraints( id, cnst );
      getContentPane().add( id );
      dd = new JTextField(ReBu.grbGet("yd_dtext"), 40);
      dd.setForeground(Current_deletForeColor);
      dd.setFont(Current_deletFont);
      cnst.gridx         = 0;
      cnst.gridy         = 13;
      cnst.weighty       = 0.0;
      cnst.weightx       = 1.0;
      cnst.gridwidth     = 3;
      cnst.gridheight    = 1;
      cnst.anchor        = GridBagConstraints.SOUTH;
      cnst.gridwidth     = GridBagConstraints.REMAINDER;
      gridbag.setConstraints( dd, cnst );
      getContentPane().add( dd );

/*
 *  Command Buttons..
 */
      cnst.gridx       = 0;
      cnst.gridy       = 14;
      cnst.gridwidth   = 2;
      cnst.gridheight  = 1;
      cnst.anchor      = GridBagConstraints.SOUTH;
      cnst.gridwidth   = GridBagConstraints.REMAINDER;
      JPanel butp      = new JPanel();
      // One action handler serves both buttons. The OK button carries the command "OK"; the cancel
      // button has no command set, so Swing reports its label text as the command.
      StyleDialogActions stda = new StyleDialogActions( this );
      JButton oksb        = new JButton( ReBu.grbGet("yd_okbut") );
      oksb.addActionListener( stda );
      oksb.setActionCommand("OK");
      butp.add( oksb );
      JButton casb        = new JButton( ReBu.grbGet("yd_cabut") );
      casb.addActionListener( stda );
      butp.add( casb );
      gridbag.setConstraints( butp, cnst );
      getContentPane().add( butp );

/*
 *  Set the OK button to be the default one..
 */
      getRootPane().setDefaultButton( oksb );

/*
 *
 *  Handle the Window Adapter events..
 */
      chlst = new StyleListListener( this );
      // Window events such as closing from the title bar go to this listener.
      addWindowListener( new StyleDialogWindowListener( this ) );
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
      // Width is three times the width of the sample string plus 40, and height is twelve text
      // lines plus 40; with a 120-pixel string and 15-pixel lines that gives 400 by 220.
      int wh = 3 * fm.stringWidth("Font name & Samples");
      int hh = 12 * fm.getHeight();
      return new Dimension((wh + 40),(hh + 40));
   }

/**
 *  Sets the colors and fonts of the style currently selected in the list
 *    and applies them to the sample fields.
 */
   private final void applySelectedStyle()
   {

      // getSelectedItem returns the label of the highlighted entry, which is then matched against
      // the nine names added in buildLayout.
      String sprt = styleList.getSelectedItem();
      // Each list entry has its own branch, and every branch sets all seven values: background,
      // three foregrounds and three fonts. The samples never mix values from two schemes.
      if (sprt.equals("Default"))
      {
         // Every colour channel is between 0 and 255, the range the Color constructor accepts.
         Current_BackgrondColor                 = new Color( 250, 240, 230 );   
         Current_matchForeColor                 = new Color( 100, 100, 100 );
         Current_deletForeColor                 = new Color( 230, 25, 50 );
         Current_inserForeColor                 = new Color( 75, 180, 75 );
         // "Monospaced" is a Java logical font name, so it resolves on any platform.
         Current_matchFont = new Font( "Monospaced", Font.PLAIN,12);
         Current_deletFont = new Font( "Monospaced", Font.PLAIN,12);
         Current_inserFont = new Font( "Monospaced", Font.BOLD,12);
      } 
      else if (sprt.equals("3270"))
      {
         Current_BackgrondColor                 = new Color( 0,20,0 );
         Current_matchForeColor                 = new Color( 180, 230, 180 );
         Current_deletForeColor                 = new Color( 50,100,0 );
         Current_inserForeColor                 = new Color( 0, 225, 0 );
         Current_matchFont = new Font( "Monospaced", Font.PLAIN,12);
         Current_deletFont = new Font( "Monospaced", Font.PLAIN,12);
         Current_inserFont = new Font( "Monospaced", Font.BOLD,12);
      }
      else if (sprt.equals("VT320"))
      {
         Current_BackgrondColor                 = new Color( 21,14,0 );
         Current_matchForeColor                 = new Color( 205, 180, 77 );
         Current_deletForeColor                 = new Color( 155, 100, 0 );
         Current_inserForeColor                 = new Color( 255,128,0 );
         Current_matchFont = new Font( "Monospaced", Font.PLAIN,12);
         Current_deletFont = new Font( "Monospaced", Font.PLAIN,12);
         Current_inserFont = new Font( "Monospaced", Font.BOLD,12);
      }
      else if (sprt.equals("MIB"))
      {
         Current_BackgrondColor                 = new Color( 255, 255, 255 );
         Current_matchForeColor                 = new Color( 105, 105, 105 );
         Current_deletForeColor                 = new Color( 200, 150, 150 );
         Current_inserForeColor                 = new Color( 0, 0, 0 );
         Current_matchFont = new Font( "Monospaced", Font.PLAIN,12);
         Current_deletFont = new Font( "Monospaced", Font.PLAIN,12);
         Current_inserFont = new Font( "Monospaced", Font.BOLD,12);
      }
      else if (sprt.equals("NEON"))
      {
         Current_BackgrondColor                 = new Color( 0, 0, 0 );
         Current_matchForeColor                 = new Color( 155, 155, 155 );
         Current_deletForeColor                 = new Color( 255,0,0 );
         Current_inserForeColor                 = new Color( 0, 255,0 );
         Current_matchFont = new Font( "Monospaced", Font.PLAIN,12);
         Current_deletFont = new Font( "Monospaced", Font.PLAIN,12);
         Current_inserFont = new Font( "Monospaced", Font.BOLD,12);
      }
      else if (sprt.equals("DRY"))
      {
         Current_BackgrondColor                 = new Color( 200, 190,180);   
         Current_matchForeColor                 = new Color( 125, 100, 100 );
         Current_deletForeColor                 = new Color( 130, 25, 25 );
         Current_inserForeColor                 = new Color( 75, 80, 25);
         Current_matchFont = new Font( "Monospaced", Font.PLAIN,12);
         Current_deletFont = new Font( "Monospaced", Font.PLAIN,12);
         Current_inserFont = new Font( "Monospaced", Font.BOLD,12);
      } 
      else if (sprt.equals("WET"))
      {
         Current_BackgrondColor                 = new Color( 180, 255,245);
         Current_matchForeColor                 = new Color( 125, 175, 175 );
         Current_deletForeColor                 = new Color( 180, 50, 125);
         Current_inserForeColor                 = new Color( 25, 180,125);
         Current_matchFont = new Font( "Monospaced", Font.PLAIN,12);
         Current_deletFont = new Font( "Monospaced", Font.PLAIN,12);
         Current_inserFont = new Font( "Monospaced", Font.BOLD,12);
      }
      else if (sprt.equals("Jingle"))
      {
         Current_BackgrondColor                 = new Color( 129, 180, 135 );
         Current_matchForeColor                 = new Color( 255, 255, 255);
         Current_deletForeColor                 = new Color( 255,0,0);
         Current_inserForeColor                 = new Color( 75, 230, 75);
         Current_matchFont = new Font( "Monospaced", Font.PLAIN,12);
         Current_deletFont = new Font( "Monospaced", Font.PLAIN,12);
         Current_inserFont = new Font( "Monospaced", Font.BOLD,12);
      } 
      else if (sprt.equals("Wild"))
      {
         Current_BackgrondColor                 = new Color( 255, 204, 204 );
         Current_matchForeColor                 = new Color( 102, 102, 255 );
         Current_deletForeColor                 = new Color( 230, 75, 50 );
         Current_inserForeColor                 = new Color( 75, 180, 75 );
         // These are physical family names; the Font constructor falls back to a default family
         // when a name is not installed.
         Current_matchFont = new Font( "Lucida Console", Font.PLAIN,12);
         Current_deletFont = new Font( "Verdana", Font.ITALIC,12);
         // BOLD and ITALIC are separate bit flags, so their sum gives a bold italic style.
         Current_inserFont = new Font( "Tahoma", Font.BOLD + Font.ITALIC,12);
      }
      
      // Repaints the samples with the new values. setText also puts back the fixed sample wording,
      // since the fields are editable.
      md.setBackground(Current_BackgrondColor);
      md.setForeground(Current_matchForeColor);
      md.setFont(Current_matchFont);
      md.setText(ReBu.grbGet("yd_mtext"));
      id.setBackground(Current_BackgrondColor);
      id.setForeground(Current_inserForeColor);
      id.setFont(Current_inserFont);
      id.setText(ReBu.grbGet("yd_itext"));
      dd.setBackground(Current_BackgrondColor);
      dd.setForeground(Current_deletForeColor);
      dd.setFont(Current_deletFont);
      dd.setText(ReBu.grbGet("yd_dtext"));
   }

/**
 *  This is the actual function of this class to show the StyleDialog object and
 *    to be used in the dialog operation..   
 */
   public final void resetAndShow()
   {

/*
 *  Reset the OK Hit condition
 */
      OKHit = false;

/*
 *  Now set the color & Font of default sample view..
 */
      md.setBackground(Current_BackgrondColor);
      // Same painting as the end of applySelectedStyle, but it uses the values the caller supplied
      // and looks up no scheme.
      md.setForeground(Current_matchForeColor);
      md.setFont(Current_matchFont);
      md.setText(ReBu.grbGet("yd_mtext"));
      id.setBackground(Current_BackgrondColor);
      id.setForeground(Current_inserForeColor);
      id.setFont(Current_inserFont);
      id.setText(ReBu.grbGet("yd_itext"));
      dd.setBackground(Current_BackgrondColor);
      dd.setForeground(Current_deletForeColor);
      dd.setFont(Current_deletFont);
      dd.setText(ReBu.grbGet("yd_dtext"));
      // Highlights the first entry, "Default", whenever the dialog is shown.
      styleList.select(0);
      pack();
      // Overrides the size that pack just chose with the font-based size from getPreferredSize.
      setSize(getPreferredSize());
      Rectangle br = getParent().getBounds();
      Rectangle dr = getBounds();
      // Centres on the parent: a parent at x 100 with width 800 and a dialog 400 wide gives 100 +
      // 400/2 = 300. A dialog wider than its parent gets a negative offset and extends past both
      // edges.
      int xx = br.x + (br.width - dr.width) / 2 ;
      int yy = br.y + (br.height - dr.height) / 2 ;
      setLocation(xx, yy);
      // For a dialog built as modal, this call returns only after the dialog is hidden, so the
      // caller can then read OKHit and the Current_ fields.
      super.setVisible(true);
   } 

}
