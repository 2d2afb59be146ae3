package com.dalsalio.dalsalio;

import java.awt.Cursor;
import java.text.MessageFormat;

import javax.swing.SwingUtilities;

public final class DirCompareFinished implements Runnable {

    public final ForestContextMenu frame;

    public DirCompareFinished(ForestContextMenu ob) {

        this.frame = ob;

    }


    /**
     * Each run decrements dmiss_Delay. Only the run that brings it to zero or below does the work.
     * With a delay of 3, the work happens on the third run. With a delay of 0 or less, it happens
     * on the first.
     */
    public final void run() {

        frame.dmiss_Delay--;

        // re-queue until the delay count runs out
        if (frame.dmiss_Delay > 0) {
            SwingUtilities.invokeLater(this);
            return;
        }

        // Split diffs are built when another forest panel exists, and combined diffs otherwise.
        if (frame.otherForestPanel != null) {
            ForestContextMenu.getComp(frame).folDiff.buildSplitDiffs();
        } else {
            ForestContextMenu.getComp(frame).folDiff.buildCombinedDiffs();
        }


        String resMessage = ReBu.grbGet("sm_DirCompareFin");
        // The pattern's {0} to {3} take met2, files_Changed, met3 and met4, in that order.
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
