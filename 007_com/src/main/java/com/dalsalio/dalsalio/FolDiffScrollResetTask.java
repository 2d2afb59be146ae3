/*
 * Runnable that sets fsveScroll_Bar to 0, reaching the DalsalioFolDiff through its FolDiffRef each
 * time it runs.
 */
package com.dalsalio.dalsalio;

class FolDiffScrollResetTask implements Runnable {

        private final FolDiffRef holder ;

        FolDiffScrollResetTask( FolDiffRef holder )
        {
            this.holder = holder ;
        }

        public void run( )
        {
            DalsalioFolDiff.getComp( FolDiffRef.getFolDiff( holder ) ).fsveScroll_Bar.setValue( 0 );
        }
}
