/*
 * A Runnable that writes the first-block merge status, then repaints the scroll parts for the
 * current mode. The sm_MergeAt message gets 1 and the block count twice, so with 7 blocks the
 * arguments are 1, 7 and 7. Combined mode then paints togpScroll_Bar and guiftog_Scm; split mode
 * paints guifScroll_Bar, guif1st_Scm and guif2nd_Scm.
 */
package com.dalsalio.dalsalio;

import java.text.MessageFormat;

public final class MergeStatusUpdate implements Runnable {

    public final DalsalioMerge merge;

    public MergeStatusUpdate(DalsalioMerge mm) {

        this.merge = mm;

    }


    public final void run() {

        int h;
        int w;
        String resMessage = ReBu.grbGet("sm_MergeAt");
        Object messf[] = new Object [3];
        // Unlike MergeBlockStatus, the position is fixed at 1 and the third argument is the block
        // count rather than mergesToDo.
        messf[0] = new Integer(1);
        messf[1] = new Integer(DalsalioMerge.getComp(merge).merge_Blocks.size());
        messf[2] = new Integer(DalsalioMerge.getComp(merge).merge_Blocks.size());
        DalsalioMerge.getComp(merge).jifStatus.setText(MessageFormat.format(resMessage, messf));
        w = DalsalioMerge.getComp(merge).jifStatus.getWidth();
        h = DalsalioMerge.getComp(merge).jifStatus.getHeight();
        // Each paintImmediately call covers the component's full current width and height, so
        // every part is painted now instead of through a queued repaint.
        DalsalioMerge.getComp(merge).jifStatus.paintImmediately(0, 0, w, h);
        if (!DalsalioMerge.getComp(merge).split_View) {
            w = DalsalioMerge.getComp(merge).togpScroll_Bar.getWidth();
            h = DalsalioMerge.getComp(merge).togpScroll_Bar.getHeight();
            DalsalioMerge.getComp(merge).togpScroll_Bar.paintImmediately(0, 0, w, h);
            w = DalsalioMerge.getComp(merge).guiftog_Scm.getWidth();
            h = DalsalioMerge.getComp(merge).guiftog_Scm.getHeight();
            DalsalioMerge.getComp(merge).guiftog_Scm.paintImmediately(0, 0, w, h);
        } else {
            w = DalsalioMerge.getComp(merge).guifScroll_Bar.getWidth();
            h = DalsalioMerge.getComp(merge).guifScroll_Bar.getHeight();
            DalsalioMerge.getComp(merge).guifScroll_Bar.paintImmediately(0, 0, w, h);
            w = DalsalioMerge.getComp(merge).guif1st_Scm.getWidth();
            h = DalsalioMerge.getComp(merge).guif1st_Scm.getHeight();
            DalsalioMerge.getComp(merge).guif1st_Scm.paintImmediately(0, 0, w, h);
            w = DalsalioMerge.getComp(merge).guif2nd_Scm.getWidth();
            h = DalsalioMerge.getComp(merge).guif2nd_Scm.getHeight();
            DalsalioMerge.getComp(merge).guif2nd_Scm.paintImmediately(0, 0, w, h);
        }
        
    }

}
