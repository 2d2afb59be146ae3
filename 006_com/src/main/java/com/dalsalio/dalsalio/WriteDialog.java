/*
 * Dialog that lets the user pick a line-ending setting from three radio buttons and turn on an
 * automatic mode that displays the endings detected in two files. Callers first store the current
 * values with setEOLs, setAutoMode and the detected-file setters, then call showWrite. showWrite
 * copies those values into the controls, sizes the dialog, centres it over its parent and shows
 * it. OK, Cancel, the radio buttons and the checkbox all report to one DialogActionListener. The
 * package-level static accessors at the end let other classes read the private controls and write
 * the result fields; callers then read the results through the getters.
 */
package com.dalsalio.dalsalio;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;

public
class WriteDialog
extends JDialog
{
   /**
    * Result flag returned by getOKHit. showWrite clears it and setOKHit is the only other writer,
    * so it is true only if something sets it during the current showing.
    */
   private boolean autoModeOn;
   /**
    * eolSetting is compared by showWrite against texts[22], "\n" and "\r". It stays null until
    * setEOLs or setEOLsOf runs, so one of them must be called before showWrite.
    */
   private String eolSetting, 
                  firstFileDetected,
                  secondFileDetected;
   
   private boolean autoMode;
   private JRadioButton crlfButton, lfButton, crButton;
   private JCheckBox autoModeBox;
   private JLabel autoModeLabel, firstFileLabel, secondFileLabel;
   private JButton helpButton;
   private JDialog thisDialog;
   private Frame frame;
   private DalsalioComp dalsalioComp;
   /**
    * Filled once by the static block. Entries are referenced by fixed index throughout the class,
    * so the array order must not change.
    */
   private static final String[] texts;

   // Text constants are stored XOR-encoded and decoded once when the class loads.
   static
   {
      // The entry count fixes texts.length. Index 26, used for the constructor's title, is the
      // highest index referenced.
      String[] encoded = {
         "", "", "", "", "", "", "", "", "", "",
         "", "", "", "", "", "", "", "", "", "",
         "", "", "", "", "", "", ""
      };
      texts = new String[encoded.length];
      for (int index = 0; index < encoded.length; index++)
         texts[index] = decode(encoded[index]);
   }

   /**
    * XORs each char with a key that cycles every five positions, so applying the same function
    * twice returns the input. For example, position 7 gives 7 % 5 = 2, which selects key 98. The
    * result is interned, so equal texts share one instance.
    */
   private static
   String decode(String s)
   {
      char[] chars = s.toCharArray();
      for (int pos = 0; pos < chars.length; pos++)
         {
         int key;
         switch (pos % 5)
            {
            case 0:
               key = 3;
               break;
            case 1:
               key = 105;
               break;
            case 2:
               key = 98;
               break;
            case 3:
               key = 69;
               break;
            default:
               key = 44;
               break;
            }
         chars[pos] = (char) (chars[pos] ^ key);
         }
      return new String(chars).intern();
   }


   public
   WriteDialog(Frame frame, boolean modal, DalsalioComp dalsalioComp)
   {
      // The title is looked up through ReBu.grbGet. autoMode and both detected values start
      // cleared, and the layout is built at once so the controls exist before any setter runs.
      super(frame, ReBu.grbGet(texts[26]), modal);

      thisDialog = this;
      this.frame = frame;
      this.dalsalioComp = dalsalioComp;

      autoMode = false;
      firstFileDetected = null;
      secondFileDetected = null;
      buildLayout();
   }

//    Size follows the font, with padding scaled by the component's scale factor.
      @Override
      public
   Dimension getPreferredSize()
   {
      int
      nominalWidthAdd  = 60,
      nominalHeightAdd = 20;


      Font font = getFont();
      FontMetrics fm= getFontMetrics(font);
      String title = texts[25];
      // Width is the pixel width of texts[25]. Height is 23 font lines, the scaled padding is then
      // added to both. For example, a line height of 16 and a scaleFactor of 1.5 give 368 + 30 =
      // 398.
      int width = fm.stringWidth( title );
      int height = 23*fm.getHeight();


      width  += (int)(dalsalioComp.scaleFactor * nominalWidthAdd );
      height += (int)(dalsalioComp.scaleFactor * nominalHeightAdd );

      Dimension size = new Dimension(width, height);
      return size;
   }


   /**
    * Uses one shared GridBagConstraints for every component. Values set for one component carry
    * over to the next until changed, which is why each block resets the grid position, size and
    * anchor.
    */
   private 
   void buildLayout()
   {
      GridBagLayout layout =
         new GridBagLayout();
      getContentPane().setLayout(layout);
      GridBagConstraints constraints =
         new GridBagConstraints();

      //*******************************************************
      //**  Button panel along the bottom      ****************

      constraints.gridx = 0;
      // This row sits at gridy 18 and spans the full width, because REMAINDER replaces the
      // gridwidth of 2 set just above. It is added first but still appears at the bottom, since
      // GridBagLayout places components by grid position, not by the order they are added.
      constraints.gridy = 18;
      constraints.gridwidth = 2;
      constraints.gridheight = 1;
      constraints.anchor =
         GridBagConstraints.SOUTH;
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      JPanel setPanel = new JPanel();

      JButton okButton =
         new JButton(ReBu.grbGet(texts[9]));
         // A single listener serves every control that fires actions. It tells them apart by the
         // action command set on each one.
         DialogActionListener al =
            new DialogActionListener(this, null);
      okButton.addActionListener(al);
      okButton.setActionCommand( texts[11] );
      setPanel.add (okButton);

      JButton cancelButton =
         new JButton(ReBu.grbGet(texts[5]));
      cancelButton.addActionListener(al);
      cancelButton.setActionCommand( texts[14] );
      setPanel.add (cancelButton);

      helpButton =
         new JButton(ReBu.grbGet(texts[12]));
      // No listener is attached here; showWrite connects this button to the help broker each time
      // the dialog is shown.
      setPanel.add (helpButton);

      layout.setConstraints(setPanel, constraints);
      getContentPane().add(setPanel);
      //*******************************************************
      //*******************************************************

      
      constraints.gridx = 0;
      constraints.gridy = 0;
      constraints.gridwidth = 1;
      constraints.gridheight = 1;
      constraints.anchor =
         GridBagConstraints.NORTHWEST;
      // Blank labels act as spacer rows. GridBagLayout gives no height to grid rows that contain
      // nothing.
      JLabel blankLabel = new JLabel(texts[0]);
      layout.setConstraints(blankLabel, constraints);
      getContentPane().add(blankLabel);
      

      constraints.gridx = 0;
      constraints.gridy = 1;
      constraints.gridwidth = 2;
      constraints.gridheight = 1;
      constraints.anchor =
         GridBagConstraints.NORTHWEST;
      JLabel infoLabel = new JLabel(ReBu.grbGet(texts[3]));
      layout.setConstraints(infoLabel, constraints);
      getContentPane().add(infoLabel);

      constraints.gridx = 0;
      constraints.gridy = 2;
      constraints.gridwidth = 1;
      constraints.gridheight = 1;
      constraints.anchor =
         GridBagConstraints.NORTHWEST;
      // These radio buttons are not joined into a ButtonGroup in this method, so showWrite sets
      // the selection of all three explicitly.
      crlfButton = new JRadioButton(ReBu.grbGet(texts[17]));
      layout.setConstraints(crlfButton, constraints);
      getContentPane().add(crlfButton);
      crlfButton.addActionListener(al);
      crlfButton.setActionCommand( texts[7] );

      constraints.gridx = 0;
      constraints.gridy = 3;
      constraints.gridwidth = 1;
      constraints.gridheight = 1;
      constraints.anchor =
         GridBagConstraints.NORTHWEST;
      JLabel crlfLabel = new JLabel(ReBu.grbGet(texts[13]));
      layout.setConstraints(crlfLabel, constraints);
      getContentPane().add(crlfLabel);

      constraints.gridx = 0;
      constraints.gridy = 4;
      constraints.gridwidth = 1;
      constraints.gridheight = 1;
      constraints.anchor =
         GridBagConstraints.NORTHWEST;
      lfButton = new JRadioButton(ReBu.grbGet(texts[20]));
      layout.setConstraints(lfButton, constraints);
      getContentPane().add(lfButton);
      lfButton.addActionListener(al);
      lfButton.setActionCommand( texts[18] );

      constraints.gridx = 0;
      constraints.gridy = 5;
      constraints.gridwidth = 1;
      constraints.gridheight = 1;
      constraints.anchor =
         GridBagConstraints.NORTHWEST;
      JLabel lfLabel = new JLabel(ReBu.grbGet(texts[13]));
      layout.setConstraints(lfLabel, constraints);
      getContentPane().add(lfLabel);

      constraints.gridx = 0;
      constraints.gridy = 6;
      constraints.gridwidth = 1;
      constraints.gridheight = 1;
      constraints.anchor =
         GridBagConstraints.NORTHWEST;
      crButton = new JRadioButton(ReBu.grbGet(texts[15]));
      layout.setConstraints(crButton, constraints);
      getContentPane().add(crButton);
      crButton.addActionListener(al);
      crButton.setActionCommand( texts[19] );
      
      // Rows 7 to 9 and 11 stay empty and take no space, so this label at row 10 alone separates
      // the radio buttons from the auto-mode rows.
      constraints.gridx = 0;
      constraints.gridy = 10;
      constraints.gridwidth = 1;
      constraints.gridheight = 1;
      constraints.anchor =
         GridBagConstraints.NORTHWEST;
      JLabel blankLabel2 = new JLabel(texts[0]);
      layout.setConstraints(blankLabel2, constraints);
      getContentPane().add(blankLabel2);




    //*******************************************************
      //*******************************************************

      constraints.gridx = 0;
      constraints.gridy = 12;
      constraints.gridwidth = 1;
      constraints.gridheight = 1;
      constraints.anchor =
         GridBagConstraints.NORTHWEST;
      autoModeBox = new JCheckBox(ReBu.grbGet(texts[10]));
      autoModeBox.addActionListener(al);
      autoModeBox.setActionCommand( texts[2] );
      layout.setConstraints(autoModeBox, constraints);
      getContentPane().add(autoModeBox);



      constraints.gridx = 1;
      constraints.gridy = 12;
      constraints.gridwidth = 1;
      constraints.gridheight = 1;
      constraints.anchor =
         GridBagConstraints.NORTHWEST;
      // A 4-pixel top inset lines this label up with the checkbox text. It is reset to zero in the
      // next block, because the shared constraints would otherwise pass it on to the following
      // components.
      constraints.insets = new Insets(4,0,0,0);
      autoModeLabel = new JLabel(ReBu.grbGet(texts[1]));
      layout.setConstraints(autoModeLabel, constraints);
      getContentPane().add(autoModeLabel);

      constraints.gridx = 0;
      constraints.gridy = 13;
      constraints.gridwidth = 1;
      constraints.gridheight = 1;
      constraints.anchor =
         GridBagConstraints.NORTHWEST;
      constraints.insets = new Insets(0,0,0,0);
      JLabel label1 = new JLabel(ReBu.grbGet(texts[16]));
      layout.setConstraints(label1, constraints);
      getContentPane().add(label1);


      constraints.gridx = 1;
      constraints.gridy = 13;
      constraints.gridwidth = 1;
      constraints.gridheight = 1;
      constraints.anchor =
         GridBagConstraints.NORTHWEST;
      // Starts with texts[4] and is replaced by set1stFileDetected.
      firstFileLabel = new JLabel(texts[4]);
      layout.setConstraints(firstFileLabel, constraints);
      getContentPane().add(firstFileLabel);


      constraints.gridx = 0;
      constraints.gridy = 14;
      constraints.gridwidth = 1;
      constraints.gridheight = 1;
      constraints.anchor =
         GridBagConstraints.NORTHWEST;
      JLabel label2 = new JLabel(ReBu.grbGet(texts[8]));
      layout.setConstraints(label2, constraints);
      getContentPane().add(label2);


      constraints.gridx = 1;
      constraints.gridy = 14;
      constraints.gridwidth = 1;
      constraints.gridheight = 1;
      constraints.anchor =
         GridBagConstraints.NORTHWEST;
      // Starts with texts[6] and is replaced by set2ndFileDetected.
      secondFileLabel = new JLabel(texts[6]);
      layout.setConstraints(secondFileLabel, constraints);
      getContentPane().add(secondFileLabel);


      constraints.gridx = 0;
      constraints.gridy = 15;
      constraints.gridwidth = 1;
      constraints.gridheight = 1;
      constraints.anchor =
         GridBagConstraints.NORTHWEST;
      JLabel blankLabel3 = new JLabel(texts[0]);
      layout.setConstraints(blankLabel3, constraints);
      getContentPane().add(blankLabel3);


      //  Set Command button default
      getRootPane().setDefaultButton(okButton);
      registerEscapeKey( getRootPane() );

       //*******************************************************
       //**  Window listener     ********************************
       this.addWindowListener (new DialogWindowListener4 (this));
   }

   public
   void showWrite()
   {
      // Cleared on every showing, so a stale true from an earlier showing cannot leak into
      // getOKHit.
      autoModeOn = false;

      crlfButton.setFocusPainted(false);
      lfButton.setFocusPainted(false);
      crButton.setFocusPainted(false);

      // Each match sets all three buttons together. If eolSetting matches none of the three
      // values, the buttons keep whatever selection they had before.
      if (eolSetting.equals(texts[22]))
         {
         crlfButton.setSelected(true);
         lfButton.setSelected(false);
         crButton.setSelected(false);
         }
      if (eolSetting.equals("\n"))
         {
         crlfButton.setSelected(false);
         lfButton.setSelected(true);
         crButton.setSelected(false);
         }
      if (eolSetting.equals("\r"))
         {
         crlfButton.setSelected(false);
         lfButton.setSelected(false);
         crButton.setSelected(true);
         }
      // The checkbox mirrors autoMode. The detected-ending labels are visible only when autoMode
      // is on and ReBu.flowFlag is false.
      autoModeBox.setSelected(autoMode);

      if (autoMode)
         {
         autoModeLabel.setVisible(true);
         firstFileLabel.setVisible(true);
         secondFileLabel.setVisible(true);
         if (ReBu.flowFlag)
            {
             autoModeLabel.setVisible(false);
             firstFileLabel.setVisible(false);
            secondFileLabel.setVisible(false);
            }
         }      
      else 
         {
         autoModeLabel.setVisible(false); 
         firstFileLabel.setVisible(false);
         secondFileLabel.setVisible(false);
         }
      // The help button is bound to the topic named by texts[21] on every call to showWrite.
      dalsalioComp.helpBroker.enableHelpOnButton(helpButton,
         texts[21], null

 );

      setSize (getPreferredSize());

      Rectangle parentBound = this.getParent().getBounds();
      Rectangle bounds = this.getBounds();
      // Centres the dialog on its parent. For example, a parent at x 100 with width 800 and a
      // dialog 400 wide gives x = 100 + 200 = 300.
      this.setLocation (parentBound.x + (parentBound.width - bounds.width)/2,
                        parentBound.y + (parentBound.height - bounds.height )/2);
      // If the dialog was constructed as modal, this call blocks until the dialog is hidden.
      // Callers can therefore read the getters right after it returns.
      super.setVisible(true);
      return;
   }
      

   public
   String getEOLs()
   {
      return eolSetting;
   }

   public
   boolean getAutoMode()
   {   
      return autoMode;
   }

   public
   String get1stFileDetected()
   {
      return firstFileDetected;
   }

   public
   String get2ndFileDetected()
   {
      return secondFileDetected;
   }

   
   /**
    * Returns autoModeOn, which is not the same as autoMode.
    */
   public
   boolean getOKHit()
   {
      return autoModeOn;
   }

   /**
    * Stores the value only; the radio buttons pick it up at the next showWrite.
    */
   public 
   void setEOLs (String x)
   {
      eolSetting = x;
   }

   public 
   void setAutoMode (boolean x)
   {
      autoMode = x;
   }

   /**
    * Maps a detected ending to display text: texts[22] gives texts[7], "\n" gives texts[23], "\r"
    * gives texts[24], and any other value gives a single space. A null argument blanks the label
    * and returns when ReBu.flowFlag is false. Only the label changes here; firstFileDetected is
    * written only by setFirstFileOf.
    */
   public 
   void set1stFileDetected (String x)
   {
      if (x == null)
         {
         firstFileLabel.setText(" ");
            if (!ReBu.flowFlag)
                {
                return;
                }
         }
      String label = " ";

            if (x.equals(texts[22]))
               label = texts[7];
            if (x.equals("\n"))
               label = texts[23];
            if (x.equals("\r"))
               label = texts[24];

      firstFileLabel.setText(label);
   }


   /**
    * Uses the same mapping as set1stFileDetected, for the second label. The raw text set first is
    * overwritten by the mapped label at the end.
    */
   public 
   void set2ndFileDetected (String x)
   {
      if (x == null)
         {
         secondFileLabel.setText(" ");
            if (!ReBu.flowFlag)
                {
                return;
                }
         }
      secondFileLabel.setText( x );
      String label = " ";
            if (x.equals(texts[22]))
               label = texts[7];
            if (x.equals("\n"))
               label = texts[23];
            if (x.equals("\r"))
               label = texts[24];

      secondFileLabel.setText(label);
   }

   private
   void registerEscapeKey( JComponent target )
   {
      // Character code 27 is Escape. WHEN_ANCESTOR_OF_FOCUSED_COMPONENT fires the action whenever
      // focus is anywhere inside target.
      KeyStroke   keystroke =
         KeyStroke.getKeyStroke((char) 27, 0);
      target.registerKeyboardAction(new EscapeKeyAction8(this),
                                    keystroke,
                                    JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
   }


      /**
       * Static accessors that give classes in the same package access to the private controls. The
       * static setters below return the value they store, so they can be used inside expressions.
       */
      static JCheckBox getAutoModeBox( WriteDialog inSt )
      {
         return inSt.autoModeBox;
      };

      static JLabel getAutoModeLabel( WriteDialog inSt )
      {
         return inSt.autoModeLabel;
      };

      static JLabel getFirstFileLabel( WriteDialog inSt )
      {
         return inSt.firstFileLabel;
      };

      static JLabel getSecondFileLabel( WriteDialog inSt )
      {
         return inSt.secondFileLabel;
      };

      static DalsalioComp getDalsalioComp( WriteDialog inSt )
      {
         return inSt.dalsalioComp;
      };

      static JRadioButton getLfButton( WriteDialog inSt )
      {
         return inSt.lfButton;
      };

      static JRadioButton getCrButton( WriteDialog inSt )
      {
         return inSt.crButton;
      };

      static JRadioButton getCrlfButton( WriteDialog inSt )
      {
         return inSt.crlfButton;
      };

      /**
       * Besides the reset in showWrite, this is the only writer of autoModeOn.
       */
      static boolean setOKHit( WriteDialog inSt, boolean x )
      {
         inSt.autoModeOn = x;
         return x;
      };

      /**
       * Writes the field directly without touching any control. The change becomes visible at the
       * next showWrite.
       */
      static String setEOLsOf( WriteDialog inSt, String x )
      {
         inSt.eolSetting = x;
         return x;
      };

      static boolean setAutoModeOf( WriteDialog inSt, boolean x )
      {
         inSt.autoMode = x;
         return x;
      };

      /**
       * Stores the raw value that get1stFileDetected returns; the label changes only through
       * set1stFileDetected.
       */
      static String setFirstFileOf( WriteDialog inSt, String x )
      {
         inSt.firstFileDetected = x;
         return x;
      };

      static String setSecondFileOf( WriteDialog inSt, String x )
      {
         inSt.secondFileDetected = x;
         return x;
      };
}
