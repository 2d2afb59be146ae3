/*
 * Runnable that shows the merge area of a DalsalioMerge. It gives mrgsp an empty border of 4
 * pixels on the left, bottom and right, makes mrgsp, guifmrak and guifrrak visible, and copies
 * res_pathName into hms.
 */
package com.dalsalio.dalsalio;

import java.awt.Dimension;
import java.awt.FontMetrics;

import javax.swing.border.EmptyBorder;

class MergeShowTask implements Runnable {

        private final DalsalioMerge merge;

        MergeShowTask( DalsalioMerge merge )
        {
            this.merge = merge ;
        }

        public void run( )
        {
            Dimension iz = DalsalioMerge.getComp( merge ).mrgsp.getSize() ;
            int hi = DalsalioMerge.getComp( merge ).getHeight();
            int wi = DalsalioMerge.getComp( merge ).getWidth();
            FontMetrics fimet
                = DalsalioMerge.getComp( merge ).getFontMetrics(DalsalioMerge.getComp( merge ).dalsalioMatchfont );
            int f_height = fimet.getHeight();
            iz = new Dimension(wi, hi / 2 );
            DalsalioMerge.getComp( merge ).mrgsp.setBorder( new EmptyBorder(0, 4, 4, 4));
            DalsalioMerge.getComp( merge ).mrgsp.setVisible(true);
            DalsalioMerge.getComp( merge ).guifmrak.setVisible(true) ;
            // hms takes res_pathName as it stands when the task runs, not when the task was
            // queued.
            DalsalioMerge.getComp( merge ).hms = DalsalioMerge.getComp( merge ).res_pathName;
            DalsalioMerge.getComp( merge ).guifrrak.setVisible(true);
        }
}
