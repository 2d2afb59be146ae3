/*
 * Runnable that lowers the component's rats count on each run and posts itself again to the Swing
 * event queue while the count stays positive. Once the count runs out it turns trackEdits on and
 * calls Refr_Action.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class EditRefreshTask implements Runnable {

        private final DalsalioEditActs editActs ;
        EditRefreshTask( DalsalioEditActs editActs )
        {
           this.editActs = editActs ;
        }

        public void run(  )
        {
            boolean d = (ReBu.flag != 0);
            DalsalioEditActs.getComp( editActs ).rats-- ;
            if ( DalsalioEditActs.getComp( editActs ).rats > 0 ) {
                // Each repost puts the refresh off by one more queue pass. With ReBu.flag zero, a
                // rats value of 3 gives three runs, and only the third one refreshes.
                SwingUtilities.invokeLater( this );
                   if ( !d )
                       return;
            }
            DalsalioEditActs.getComp( editActs ).trackEdits = true ;
            DalsalioEditActs.getComp( editActs ).Refr_Action();

      }

}
