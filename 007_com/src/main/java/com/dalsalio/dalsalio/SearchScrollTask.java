/*
 * Runnable that moves togpScroll_Bar of a DalsalioSearch to a stored value after counting rats
 * down through repeated event-queue posts.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class SearchScrollTask implements Runnable {

        private final int value;
        private final DalsalioSearch search;
        SearchScrollTask( DalsalioSearch search, int value )
        {
            this.search = search ;
            this.value = value ;
        }
        public void run( )
            {
                boolean d = (ReBu.flag != 0);
                DalsalioSearch.getComp( search ).rats-- ;
                // The task posts itself again while rats stays positive, so rats 2 scrolls on the
                // second run. With ReBu.flag nonzero, every run also scrolls.
                if ( DalsalioSearch.getComp( search ).rats > 0 ) {
                        SwingUtilities.invokeLater( this );
                        if ( !d )
                            return;
                }
                DalsalioSearch.getComp( search ).togpScroll_Bar.setValue( value );
            }

}
