/*
 * Runnable for a DalsalioMerge that lowers laterCount and posts itself again to the Swing event
 * queue while the count stays positive. It then calls Ndif_Action and, when statusFlag is 0,
 * writes a block progress message into jifStatus and paints it at once.
 */
package com.dalsalio.dalsalio;

import java.text.MessageFormat;

import javax.swing.SwingUtilities;

class MergeProgressTask implements Runnable {

        private final DalsalioMerge merge;
        /**
         * Two decoded strings. The first is the Ndif_Action argument; the second is a ReBu.grbGet
         * key whose text is formatted with two arguments.
         */
        private static final String messages[]
            = {
                decode(""),
                decode("")
            };

        // strings are kept XOR-ed with a repeating five-value key
        private static String decode( String s )
        {
            char[] cs = s.toCharArray();
            for ( int i = 0; i < cs.length; i++ ) {
                int key;
                // The key repeats every five characters, so index 3 uses 114 and index 5 starts
                // over at 90.
                switch ( i % 5 ) {
                    case 0:
                        key = 90;
                        break;
                    case 1:
                        key = 18;
                        break;
                    case 2:
                        key = 97;
                        break;
                    case 3:
                        key = 114;
                        break;
                    default:
                        key = 7;
                        break;
                }
                cs[i] = (char) ( cs[i] ^ key );
            }
            return new String( cs ).intern();
        }

        MergeProgressTask( DalsalioMerge merge )
        {
            this.merge = merge ;
        }

        public void run( )
        {
            DalsalioMerge.getComp( merge ).laterCount-- ;
            // Each run with a positive laterCount puts the work off by one more queue pass. With
            // ReBu.flag zero, laterCount 2 means the second run does the work.
            if ( DalsalioMerge.getComp( merge ).laterCount > 0 ) {
                SwingUtilities.invokeLater( this );
                if ( ReBu.flag == 0 )
                    return;
            }
            DalsalioMerge.getComp( merge ).Ndif_Action( messages[0] );
            if ( DalsalioMerge.getComp( merge ).statusFlag == 0 ) {
                String grbk = ReBu.grbGet( messages[1] );
                // The block number is shown 1-based: currentBlock 0 with 12 merge_Blocks gives the
                // arguments 1 and 12.
                String txt
                    = MessageFormat.format( grbk,
                        new Object[]{ new Integer( DalsalioMerge.getComp( merge ).currentBlock + 1),
                          new Integer( DalsalioMerge.getComp( merge ).merge_Blocks.size()) } );

                DalsalioMerge.getComp( merge ).jifStatus.setText( txt );
                // paintImmediately draws the new text now instead of queuing a repaint.
                DalsalioMerge.getComp( merge ).jifStatus.paintImmediately( 0, 0,
                    DalsalioMerge.getComp( merge ).jifStatus.getWidth(),
                    DalsalioMerge.getComp( merge ).jifStatus.getHeight() );
            }
        }
}
