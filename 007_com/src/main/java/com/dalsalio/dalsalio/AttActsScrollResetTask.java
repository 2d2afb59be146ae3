/*
 * Runnable that scrolls the view held by a DalsalioAttActs back to the top. It resets
 * togpScroll_Bar to 0 when split_View is off, and resets guifScroll_Bar when split_View is on or
 * ReBu.flag is nonzero.
 */
package com.dalsalio.dalsalio;

class AttActsScrollResetTask implements Runnable {

        private final DalsalioAttActs attActs ;
        AttActsScrollResetTask( DalsalioAttActs attActs )
        {
            this.attActs = attActs ;
        }

        public void run( )
        {
            if (!DalsalioAttActs.getComp( attActs ).split_View) {
                DalsalioAttActs.getComp( attActs ).togpScroll_Bar.setValue(0);
                if ( ReBu.flag == 0 )
                    return;
            }
            DalsalioAttActs.getComp( attActs ).guifScroll_Bar.setValue( 0 );
        }

}
