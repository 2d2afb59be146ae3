/*
 * A Runnable that fills the frame's progress bar by setting both its maximum and its value to 100,
 * then paints it at once.
 */
package com.dalsalio.dalsalio;

public final class ProgressCompleteUpdate implements Runnable {

    public final ForestContextMenu frame;

    public ProgressCompleteUpdate(ForestContextMenu ff) {

        this.frame = ff;

    }


    public final void run() {

        // The maximum is set first, so a smaller old maximum cannot clamp the value of 100.
        ForestContextMenu.getComp(frame).jifProgress.setMaximum(100);
        ForestContextMenu.getComp(frame).jifProgress.setValue(100);

        ForestContextMenu.getComp(frame).jifProgress.paintImmediately(0, 0, ForestContextMenu.getComp(frame).jifProgress.getWidth(), ForestContextMenu.getComp(frame).jifProgress.getHeight());

    }
}
