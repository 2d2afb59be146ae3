/*
 * Runnable that returns a DalsalioMerge view to the top. It sets togpScroll_Bar to 0 without split
 * view and guifScroll_Bar with it, and sets both when split view is off and ReBu.enabled is true.
 */
package com.dalsalio.dalsalio;

class MergeScrollResetTask implements Runnable {
        private final DalsalioMerge merge ;
        MergeScrollResetTask( DalsalioMerge merge )
        {
            this.merge = merge ;
        }

        public void run( )
        {
            if ( !DalsalioMerge.getComp( merge ).split_View ) {
                DalsalioMerge.getComp( merge ).togpScroll_Bar.setValue(0);
                if ( !ReBu.enabled )
                    return;
            }
            DalsalioMerge.getComp( merge ).guifScroll_Bar.setValue( 0 );
        }
}
