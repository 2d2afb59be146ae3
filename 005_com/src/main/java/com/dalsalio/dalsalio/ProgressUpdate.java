/*
 * A Runnable that sets the frame's progress bar to value out of max and paints it straight away.
 */
package com.dalsalio.dalsalio;

public final class ProgressUpdate implements Runnable {

    public final int value;
    public final int max;
    public final ForestContextMenu frame;

    public ProgressUpdate(int max, int value, ForestContextMenu ff) {

        this.max = max;
        this.value = value;
        this.frame = ff;

    }


    public final void run() {

        int w = ForestContextMenu.getComp(frame).jifProgress.getWidth();
        int h = ForestContextMenu.getComp(frame).jifProgress.getHeight();

        // The maximum goes in before the value because the bar's model clamps the value. Setting
        // 40 of 50 against an old maximum of 30 would otherwise show 30.
        ForestContextMenu.getComp(frame).jifProgress.setMaximum(max);
        ForestContextMenu.getComp(frame).jifProgress.setValue(value);

        ForestContextMenu.getComp(frame).jifProgress.paintImmediately(0, 0, w, h);

    }

}
