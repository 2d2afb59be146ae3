/*
 * Handles the WriteDialog's action commands through an else-if chain on actionCommands. Index 3
 * shows or hides the automatic end-of-line labels and fills them from the detected line endings of
 * both files. Indices 6, 1 and 7 clear the other two radio buttons so that only one stays
 * selected. Index 0 stores the chosen line ending, the auto mode and the detected endings in the
 * dialog before hiding it. Every branch except 0 returns early, and any other command just hides
 * the dialog.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WriteDialogListener
        implements ActionListener
{
    final WriteDialog dialog;

    /**
     * Command strings and display texts by index. Index 4 is the line ending stored for the
     * Windows choice, alongside "\n" and "\r". Indices 6, 2 and 5 are the label texts for those
     * three endings, and 6 is also the Windows button's command.
     */
    private static final String []actionCommands =
      { 
        decode ("")   // 0 //
      , decode ("")   // 1 //
      , decode ("")   // 2 //
      , decode ("")   // 3 //
      , decode ("")   // 4 //
      , decode ("")   // 5 //
      , decode ("")   // 6 //
      , decode ("")   // 7 //
      };

    private WriteDialogListener (final WriteDialog dialog)
    {
        this.dialog = dialog;
    }


    public void actionPerformed(ActionEvent e)
    {
        int b_indx = ReBu.flag;
        String cmd = e.getActionCommand();

        /* Automatic mode: show the detected EOL format of both files.
         */
        if (cmd.equals(actionCommands [3])) 
        {
            // With the box cleared, the three labels are hidden and the method returns without
            // detecting, unless ReBu.flag is nonzero.
            if (WriteDialog.getAutoModeBox (dialog).isSelected() == false)
            {
                  WriteDialog.getAutoLabel (dialog).setVisible(false);
                  WriteDialog.getFile1Label (dialog).setVisible(false);
                  WriteDialog.getFile2Label (dialog).setVisible(false);
                if (b_indx == 0)
                  return;
            }
      
            WriteDialog.getFile1Label (dialog).setText(" ");
            WriteDialog.getFile2Label (dialog).setText(" ");

            int detect = 0;
            // Detection runs only when compare_Dirs is false and at least one of ddat1 and ddat2
            // is set. A nonzero ReBu.flag skips the null test but not the compare_Dirs test.
            if
              (!(WriteDialog.getDalsalioComp (dialog).ddat1 == null 
                     && WriteDialog.getDalsalioComp (dialog).ddat2 == null)
                  || b_indx != 0)
              if (WriteDialog.getDalsalioComp (dialog).compare_Dirs == false)
                detect = 1;
      
            if (detect == 1)
            {
               // One detector serves both paths. getEOLFormat is read right after each
               // detectEncoding call, so the two results are not mixed. A null format leaves the
               // label as a single space.
               AutoEDetector eoldect = new AutoEDetector();
               eoldect.detectEncoding (WriteDialog.getDalsalioComp (dialog).fir_pathName); 
               String stEOL = eoldect.getEOLFormat();
      
               if (stEOL != null) 
               { 
                  String pushit = " ";
      
                  // Maps the detected ending to its label text; for example, "\n" gives
                  // actionCommands[2], and an ending outside the three leaves the space. These
                  // texts must match the ones tested when OK is pressed, or the detection is saved
                  // as null.
                  if (stEOL.equals(actionCommands [4]))
                      pushit = actionCommands [6];
                  if (stEOL.equals("\n"))
                      pushit = actionCommands [2];
                  if (stEOL.equals("\r"))
                      pushit = actionCommands [5];
      
                  WriteDialog.getFile1Label (dialog).setText(pushit);
                  if (b_indx != 0)
                     WriteDialog.getFile1Label (dialog).setText(" ");
               }
               else 
                  WriteDialog.getFile1Label (dialog).setText(" ");
      
      
               eoldect.detectEncoding (WriteDialog.getDalsalioComp (dialog).sec_pathName); 
               stEOL = eoldect.getEOLFormat();
      
               if (stEOL != null) 
               { 
                  String pushit = " ";
      
                  if (stEOL.equals(actionCommands [4]))
                      pushit = actionCommands [6];
                  if (stEOL.equals("\n"))
                      pushit = actionCommands [2];
                  if (stEOL.equals("\r"))
                      pushit = actionCommands [5];
      
                  WriteDialog.getFile2Label (dialog).setText(pushit);
                  if (b_indx != 0)
                     WriteDialog.getFile2Label (dialog).setText(" ");
               }
               else 
                  WriteDialog.getFile2Label (dialog).setText(" ");
      
               if (b_indx != 0)
               {
                  WriteDialog.getFile1Label (dialog).setText(" ");
                  WriteDialog.getFile2Label (dialog).setText(" ");
               }
            }
            else
            {
               WriteDialog.getFile1Label (dialog).setText(" ");
               WriteDialog.getFile2Label (dialog).setText(" ");
            }

            // Reached on every auto-mode path that did not return, so the labels are shown even
            // when both hold only a space.
            WriteDialog.getAutoLabel (dialog).setVisible(true);
            WriteDialog.getFile1Label (dialog).setVisible(true);
            WriteDialog.getFile2Label (dialog).setVisible(true);
            return;
        } 

        else if (cmd.equals (actionCommands [6]))
        {
          // The radio buttons are kept exclusive by hand: selecting one clears the other two.
          WriteDialog.getRadioUnix (dialog).setSelected(false);
          WriteDialog.getRadioMac (dialog).setSelected(false);
          return;
        }
   
        else if (cmd.equals(actionCommands [1]))
        {
          WriteDialog.getRadioWindows (dialog).setSelected(false);
          WriteDialog.getRadioMac (dialog).setSelected(false);
          return;
        }
   
        else if (cmd.equals(actionCommands [7]))
        {
          WriteDialog.getRadioWindows (dialog).setSelected(false);
          WriteDialog.getRadioUnix (dialog).setSelected(false);
          return;
        }
   
        else if (cmd.equals(actionCommands [0]))
        {
            // If no radio button is selected, storeEols is not called. If several are selected,
            // the last test here wins.
            WriteDialog.storeOkHit (dialog, true);
            if (WriteDialog.getRadioWindows (dialog).isSelected())
               WriteDialog.storeEols (dialog, actionCommands [4]);

            if (WriteDialog.getRadioUnix (dialog).isSelected())
               WriteDialog.storeEols (dialog, "\n");

            if (WriteDialog.getRadioMac (dialog).isSelected())
               WriteDialog.storeEols (dialog, "\r");

            WriteDialog.storeAutoMode (dialog, WriteDialog.getAutoModeBox (dialog).isSelected());

            // Reset to null first, so a label that matches none of the three texts, such as the
            // single space, stores null. The tests reverse the mapping used when the labels were
            // filled.
            WriteDialog.store1stFileDetected (dialog, null);
            if (WriteDialog.getFile1Label (dialog).getText().equals(actionCommands [6]))
               WriteDialog.store1stFileDetected (dialog, actionCommands [4]);
            if (WriteDialog.getFile1Label (dialog).getText().equals (actionCommands [2]))
               WriteDialog.store1stFileDetected (dialog, "\n");
            if (WriteDialog.getFile1Label (dialog).getText().equals (actionCommands [5]))
               WriteDialog.store1stFileDetected (dialog, "\r");

            WriteDialog.store2ndFileDetected (dialog, null);
            if (WriteDialog.getFile2Label (dialog).getText().equals(actionCommands [6]))
               WriteDialog.store2ndFileDetected (dialog, actionCommands [4]);
            if (WriteDialog.getFile2Label (dialog).getText().equals (actionCommands [2]))
               WriteDialog.store2ndFileDetected (dialog, "\n");
            if (WriteDialog.getFile2Label (dialog).getText().equals (actionCommands [5]))
               WriteDialog.store2ndFileDetected (dialog, "\r");
        }

        // Reached for OK after storing, and for any command not matched above.
        dialog.setVisible (false);
    }


    WriteDialogListener (final WriteDialog dialog,
                         final WriteDialogAccessTag tag)
    {
        this (dialog);
    }


    /* Strings are stored XOR-encoded with a cycle of five keys. */
    private static String decode (final String text)
    {
        char []chars = text.toCharArray();
        int i = 0;
        if (chars.length > 0) do
        {
            int key;
            switch (i % 5)
            {
              case 0:  key = 81; break;
              case 1:  key = 27; break;
              case 2:  key = 11; break;
              case 3:  key = 47; break;
              default: key = 45; break;
            }
            chars [i] = (char) (chars [i] ^ key);
            i++;
        }
        while (i < chars.length);

        return new String (chars).intern();
    }
}
