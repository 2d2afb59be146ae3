package com.dalsalio.dalsalio;

import java.awt.Cursor;
import java.text.MessageFormat;

import javax.swing.SwingUtilities;

public final class DirCompareFinishedCopy implements Runnable {

    public final ForestContextMenu frame;

    public DirCompareFinishedCopy(ForestContextMenu ob) {

        this.frame = ob;

    }


    /**
     * Each run counts dmiss_Delay down by one. Only the run that reaches zero or below continues.
     * A delay of 2 re-queues once, then does the work on the second run.
     */
    public final void run() {

        frame.dmiss_Delay--;

        // re-queue until the delay count runs out
        if (frame.dmiss_Delay > 0) {
           SwingUtilities.invokeLater(this);
           return;
        }

        // With another forest panel present the split diffs are rebuilt. Without one, the combined
        // diffs are rebuilt.
        if (frame.otherForestPanel != null) {
            ForestContextMenu.getComp(frame).folDiff.buildSplitDiffs();
        } else {
            ForestContextMenu.getComp(frame).folDiff.buildCombinedDiffs();
        }

        String resMessage = ReBu.grbGet("sm_DirCompareFin");
        // The four format arguments map to {0} met2, {1} files_Changed, {2} met3 and {3} met4.
        Object messf[] = new Object [4];
        messf[0] = new Integer(ForestContextMenu.getComp(frame).met2);
        messf[1] = new Integer(ForestContextMenu.getComp(frame).files_Changed);
        messf[2] = new Integer(ForestContextMenu.getComp(frame).met3);
        messf[3] = new Integer(ForestContextMenu.getComp(frame).met4);
        ForestContextMenu.getComp(frame).jifStatus.setText(MessageFormat.format(resMessage, messf));
        ForestContextMenu.getComp(frame).jifStatus.paintImmediately(0, 0, ForestContextMenu.getComp(frame).jifStatus.getWidth(), ForestContextMenu.getComp(frame).jifStatus.getHeight());

        ForestContextMenu.getComp(frame).pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        ForestContextMenu.getComp(frame).gcon.validate();

        ForestContextMenu.getComp(frame).RePaint_Immed();

    }
}
