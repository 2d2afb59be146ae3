/*
 * A Runnable that sets the merge status label to the sm_MergeReady resource text and paints the
 * label at its current size straight away.
 */
package com.dalsalio.dalsalio;

public final class MergeReadyStatus implements Runnable {

    public final DalsalioMerge merge;

    public MergeReadyStatus(DalsalioMerge mm) {

        this.merge = mm;

    }


    public final void run() {

        int h;
        int w;
        DalsalioMerge.getComp(merge).jifStatus.setText(ReBu.grbGet("sm_MergeReady"));
        w = DalsalioMerge.getComp(merge).jifStatus.getWidth();
        h = DalsalioMerge.getComp(merge).jifStatus.getHeight();
        DalsalioMerge.getComp(merge).jifStatus.paintImmediately(0, 0, w, h);

    }

}
