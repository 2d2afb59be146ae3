/*
 * Handles the buttons of the save-settings confirmation dialog. When the action command matches
 * the stored constant and the confirm box is ticked, asav_Sets_Prompt is set false and
 * asav_Sets_Quiet true. save_Sets_Now(false) is then called whenever the command matches. The
 * dialog is hidden for every command, whether it matched or not.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveSetsConfirmListener implements ActionListener {
    
    final SaveSetsConfirm confirm;

    private SaveSetsConfirmListener( SaveSetsConfirm dialog ) {
        confirm = dialog;
    }

    SaveSetsConfirmListener( SaveSetsConfirm dialog, SaveSetsConfirmAccess access ) {
        this( dialog );
    }

    /**
     * Action command that triggers saving; it is compared with equals, so an exact match is
     * needed.
     */
    static private final String strings = decode("");

    static private String decode(String text)
    {
        final char[] chars=text.toCharArray ();
        for (int k=0;k<chars.length;k++)
        {
            int key;
            switch (k % 5)
            {
                case 0: key=72; break;
                case 1: key=101; break;
                case 2: key=116; break;
                case 3: key=117; break;
                default: key=36; break;
            }
            chars[k]=(char)(chars[k]^key);
        }
        return new String (chars).intern ();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if( e.getActionCommand().equals( strings ) ) {
            // Both flags are changed before the save call, so that call runs with the new values
            // already in place.
            if( SaveSetsConfirm.getConfirmBox( confirm ).isSelected() ) {
                SaveSetsConfirm.getDalsalio( confirm ).asav_Sets_Prompt = false;
                SaveSetsConfirm.getDalsalio( confirm ).asav_Sets_Quiet = true;
            }
            SaveSetsConfirm.getDalsalio( confirm ).save_Sets_Now( false );
        }
        // Hides the dialog for any button, including those that did not save.
        confirm.setVisible( false );
    }
}
