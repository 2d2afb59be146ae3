/*
 * A Runnable that repaints mrgsp at once, then shows the SureMerge position through the sm_SurMrAt
 * resource: the one-based block index and the block count.
 */
package com.dalsalio.dalsalio;

import java.text.MessageFormat;

public final class SureMergeStatus implements Runnable {

    public final DalsalioMerge merge;

    public SureMergeStatus(DalsalioMerge mm) {

        this.merge = mm;

    }


    public final void run() {

        // mrgsp is painted before the status text changes, so the pane is current when the message
        // appears.
        DalsalioMerge.getComp(merge).mrgsp.paintImmediately(0, 0, DalsalioMerge.getComp(merge).mrgsp.getWidth(), DalsalioMerge.getComp(merge).mrgsp.getHeight());

        String resMessage = ReBu.grbGet("sm_SurMrAt");
        Object messf[] = new Object [2];
        // Index 0 of 4 blocks is shown as 1 and 4.
        messf[0] = new Integer(DalsalioMerge.getComp(merge).merge_Block_Index + 1);
        messf[1] = new Integer(DalsalioMerge.getComp(merge).merge_Blocks.size());
        DalsalioMerge.getComp(merge).jifStatus.setText(MessageFormat.format(resMessage, messf));
        DalsalioMerge.getComp(merge).jifStatus.paintImmediately(0, 0, DalsalioMerge.getComp(merge).jifStatus.getWidth(), DalsalioMerge.getComp(merge).jifStatus.getHeight());

    }
}
