/*
 * Runnable that readies a DalsalioMerge view for a merge. It shows progressBar ranged over
 * merge_Blocks with value 0 and validates guifsrak. It then paints the bar, the component,
 * resultPanel, guiffrak and guifrrak at once, and which scroll bars and Scm panes get painted
 * depends on split_View.
 */
package com.dalsalio.dalsalio;

class MergeRepaintTask implements Runnable {

        private final DalsalioMerge merge ;

        MergeRepaintTask( DalsalioMerge merge )
        {
            this.merge = merge ;
        }

        public void run( )
        {
            DalsalioMerge.getComp( merge ).progressBar.setVisible( true );
            // With 8 merge_Blocks the bar spans 0 to 8 and starts empty.
            DalsalioMerge.getComp( merge ).progressBar.setMaximum( DalsalioMerge.getComp( merge ).merge_Blocks.size());
            DalsalioMerge.getComp( merge ).progressBar.setValue( 0 );
            // validate lays out guifsrak after the bar became visible, so the immediate paints
            // below use current sizes.
            DalsalioMerge.getComp( merge ).guifsrak.validate();
            // Each paintImmediately draws the full bounds of its component right away instead of
            // queuing a repaint.
            DalsalioMerge.getComp( merge ).progressBar.paintImmediately( 0, 0, DalsalioMerge.getComp( merge ).progressBar.getWidth(),
                DalsalioMerge.getComp( merge ).progressBar.getHeight() );
            DalsalioMerge.getComp( merge ).paintImmediately( 0, 0, DalsalioMerge.getComp( merge ).getWidth(), DalsalioMerge.getComp( merge ).getHeight() );

            DalsalioMerge.getComp( merge ).resultPanel.paintImmediately( 0, 0, DalsalioMerge.getComp( merge ).resultPanel.getWidth(),
                DalsalioMerge.getComp( merge ).resultPanel.getHeight() );
            DalsalioMerge.getComp( merge ).guiffrak.paintImmediately( 0, 0, DalsalioMerge.getComp( merge ).guiffrak.getWidth(),
                DalsalioMerge.getComp( merge ).guiffrak.getHeight() ) ;
            DalsalioMerge.getComp( merge ).guifrrak.paintImmediately( 0, 0, DalsalioMerge.getComp( merge ).guifrrak.getWidth(),
                DalsalioMerge.getComp( merge ).guifrrak.getHeight() ) ;
            // Without split view, the togp scroll bar and guiftog_Scm are painted. The guif set
            // below is painted too only when ReBu.enabled is true.
            if ( !DalsalioMerge.getComp( merge ).split_View ) {
                DalsalioMerge.getComp( merge ).togpScroll_Bar.paintImmediately( 0, 0,
                DalsalioMerge.getComp( merge ).togpScroll_Bar.getWidth(), DalsalioMerge.getComp( merge ).togpScroll_Bar.getHeight() );
                DalsalioMerge.getComp( merge ).guiftog_Scm.paintImmediately( 0, 0,
                DalsalioMerge.getComp( merge ).guiftog_Scm.getWidth(), DalsalioMerge.getComp( merge ).guiftog_Scm.getHeight() );

                if ( !ReBu.enabled )
                    return;
            }

            // Split view paints guifScroll_Bar along with guif1st_Scm and guif2nd_Scm.
            DalsalioMerge.getComp( merge ).guifScroll_Bar.paintImmediately( 0, 0,
                DalsalioMerge.getComp( merge ).guifScroll_Bar.getWidth(), DalsalioMerge.getComp( merge ).guifScroll_Bar.getHeight() );
            DalsalioMerge.getComp( merge ).guif1st_Scm.paintImmediately( 0, 0, DalsalioMerge.getComp( merge ).guif1st_Scm.getWidth(),
                DalsalioMerge.getComp( merge ).guif1st_Scm.getHeight() );
            DalsalioMerge.getComp( merge ).guif2nd_Scm.paintImmediately( 0, 0, DalsalioMerge.getComp( merge ).guif2nd_Scm.getWidth(),
                DalsalioMerge.getComp( merge ).guif2nd_Scm.getHeight() );
        }

}
