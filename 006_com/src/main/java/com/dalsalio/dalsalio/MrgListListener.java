/*
 * Moves the merge, first and second diff selections to the entry picked in mrgList, then runs
 * Ndif_Action with a fixed command. Events whose command differs from that fixed command only
 * reset the list's command, so the next selection is acted on.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class MrgListListener implements ActionListener
{
    private DalsalioComp dalsalio;

    // stored XOR-encoded, decoded when the class loads
    private static final String strings =
        decode( "" );

    private static String decode( String encoded )
    {
        char[] chars = encoded.toCharArray();
        for ( int n = 0; n < chars.length; n++ )
        {
            int key;
            switch ( n % 5 )
            {
                case 0:
                    key = 93;
                    break;
                case 1:
                    key = 116;
                    break;
                case 2:
                    key = 71;
                    break;
                case 3:
                    key = 98;
                    break;
                default:
                    key = 83;
                    break;
            }
            chars[ n ] = (char) ( chars[ n ] ^ key );
        }
        return new String( chars ).intern();
    }

    public MrgListListener( DalsalioComp dalsalio )
    {
        this.dalsalio = dalsalio;
    }

    @Override
    public void actionPerformed( ActionEvent aE )
    {
        // Index 0 and no selection (-1) do nothing.
        if ( dalsalio.mrgList.getSelectedIndex() > 0 )
        {
            String origCmd = aE.getActionCommand();
            dalsalio.curr_Act = origCmd;

            // curr_Act has already recorded the incoming command before this check.
            if ( !origCmd.equals( strings ) )
            {
                dalsalio.mrgList.setActionCommand( strings );

                return;
            }

            // The diff index is the list index minus two, so picking entry 5 moves all three
            // indices to 3, while entry 1 gives -1.
            dalsalio.mergeDiffIndex = dalsalio.mrgList.getSelectedIndex() - 2;
            dalsalio.firstDiffIndex = dalsalio.mrgList.getSelectedIndex() - 2;
            dalsalio.secondDiffIndex = dalsalio.mrgList.getSelectedIndex() - 2;

            dalsalio.Ndif_Action( strings );
        }
    }
}
