/*
 * Runnable that sets mrg_buttName of a DalsalioOpenMerge after laterCount has run down through the
 * event queue. It prefers res_fileName, falls back to the name given at construction, and then
 * repaints immediately.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class OpenMergeTitleTask implements Runnable {
        private final String name;
        private final DalsalioOpenMerge openMerge;
        OpenMergeTitleTask( DalsalioOpenMerge openMerge, String name )
        {
            this.openMerge = openMerge;
            this.name = name ;
        }

        public void run( )
        {
            boolean d = ReBu.enabled ;
            DalsalioOpenMerge.getComp( openMerge ).laterCount-- ;
            // While laterCount stays positive the task posts itself again. With ReBu.enabled
            // false, the name update waits for the last run.
            if ( DalsalioOpenMerge.getComp( openMerge ).laterCount > 0 ) {
                SwingUtilities.invokeLater( this );
                if ( !d )
                    return;
            }
            // With res_fileName null, the constructor's name is used; when ReBu.enabled is true,
            // it is then set to res_fileName anyway.
            if (DalsalioOpenMerge.getComp( openMerge ).res_fileName == null ) {
                DalsalioOpenMerge.getComp( openMerge ).mrg_buttName = name;
                if ( d ) {
                    DalsalioOpenMerge.getComp( openMerge ).mrg_buttName = DalsalioOpenMerge.getComp( openMerge ).res_fileName;
                }
            } else DalsalioOpenMerge.getComp( openMerge ).mrg_buttName = DalsalioOpenMerge.getComp( openMerge ).res_fileName;
            DalsalioOpenMerge.getComp( openMerge ).RePaint_Immed();
        }

}
