/*
 * Runnable for a DalsalioViewActs reached through a ViewActsRef. When the merge panel is hidden,
 * it restores guifScroll_Bar to the position ViewActsRef.avPos gives. When mrgList has a selection
 * past row 0, it sets the first, second and third diff indices from that row and calls Ndif_Action
 * with a fixed decoded action string. With ReBu.flag nonzero, both parts can run in one call.
 */
package com.dalsalio.dalsalio;

class MergeListSelectTask implements Runnable {


        /**
         * Decoded once when the class loads, then passed unchanged to Ndif_Action on every
         * qualifying run.
         */
        private static final String action
            = decode( "" );

        private final ViewActsRef owner;

        // strings are kept XOR-ed with a repeating five-value key
        private static String decode( String s )
        {
            char[] cs = s.toCharArray();
            for ( int i = 0; i < cs.length; i++ ) {
                int key;
                // The key cycles with the index: i % 5 picks one of five values, so index 7 uses
                // 73 and index 10 wraps back to 69.
                switch ( i % 5 ) {
                    case 0:
                        key = 69;
                        break;
                    case 1:
                        key = 53;
                        break;
                    case 2:
                        key = 73;
                        break;
                    case 3:
                        key = 122;
                        break;
                    default:
                        key = 67;
                        break;
                }
                cs[i] = (char) ( cs[i] ^ key );
            }
            // Interning makes equal results share one String instance.
            return new String( cs ).intern();
        }

        MergeListSelectTask( ViewActsRef owner )
        {
            this.owner = owner;
        }

        public void run( )
        {
            // A hidden merge panel means only the scroll position is restored; unless ReBu.flag is
            // nonzero, the method stops there.
            if ( !DalsalioViewActs.getComp( ViewActsRef.getViewActs( owner ) ).mergePanel.isVisible() ) {
                    DalsalioViewActs.getComp( ViewActsRef.getViewActs( owner ) ).guifScroll_Bar.setValue( ViewActsRef.avPos( owner ) );
                    if ( ReBu.flag == 0 )
                        return;
            }
            // Needs items and a selected row of at least 1; row 0 and no selection (-1) are
            // ignored.
            if ( DalsalioViewActs.getComp( ViewActsRef.getViewActs( owner ) ).mrgList.getItemCount() > 0
              && DalsalioViewActs.getComp( ViewActsRef.getViewActs( owner ) ).mrgList.getSelectedIndex() > 0) {
                 // All three indices get the same value, two below the selected row. Selecting row
                 // 5 sets each to 3, and selecting row 1 sets each to -1.
                 DalsalioViewActs.getComp( ViewActsRef.getViewActs( owner ) ).firstDiffIndex
                     = DalsalioViewActs.getComp( ViewActsRef.getViewActs( owner ) ).mrgList.getSelectedIndex()
                     - 2;

                 DalsalioViewActs.getComp( ViewActsRef.getViewActs( owner ) ).secondDiffIndex
                     = DalsalioViewActs.getComp( ViewActsRef.getViewActs( owner ) ).mrgList.getSelectedIndex()
                     - 2;
                 DalsalioViewActs.getComp( ViewActsRef.getViewActs( owner ) ).thirdDiffIndex
                     = DalsalioViewActs.getComp( ViewActsRef.getViewActs( owner ) ).mrgList.getSelectedIndex()
                     - 2;
                 // Called only after all three indices are assigned, so Ndif_Action sees the new
                 // position.
                 DalsalioViewActs.getComp( ViewActsRef.getViewActs( owner ) ).Ndif_Action( action );
            }
        }
}
