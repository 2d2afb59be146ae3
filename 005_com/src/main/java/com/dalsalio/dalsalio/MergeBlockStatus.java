/*
 * A Runnable that shows the merge position in the status label, formatted through the sm_MergeAt
 * resource. The arguments are the one-based block index, the block count and mergesToDo. The label
 * is then painted at once.
 */
package com.dalsalio.dalsalio;

import java.text.MessageFormat;

public final class MergeBlockStatus implements Runnable {

    public final DalsalioMerge merge;

    public  MergeBlockStatus(DalsalioMerge mm) {

        this.merge = mm;

    }

    public final void run() {

        int h;
        int w;
        // merge_Block_Index counts from zero, so index 0 of 5 blocks is shown as block 1.
        int x = DalsalioMerge.getComp(merge).merge_Block_Index + 1;
        String resMessage = ReBu.grbGet("sm_MergeAt");
        Object messf[] = new Object [3];
        messf[0] = new Integer (x);
        messf[1] = new Integer (DalsalioMerge.getComp(merge).merge_Blocks.size());
        messf[2] = new Integer (DalsalioMerge.getComp(merge).mergesToDo);
        DalsalioMerge.getComp(merge).jifStatus.setText(MessageFormat.format(resMessage, messf));
        w = DalsalioMerge.getComp(merge).jifStatus.getWidth();
        h = DalsalioMerge.getComp(merge).jifStatus.getHeight();
        DalsalioMerge.getComp(merge).jifStatus.paintImmediately(0, 0, w, h);
        
    }

}
