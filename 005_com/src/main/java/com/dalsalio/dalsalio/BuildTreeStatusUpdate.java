/*
 * A Runnable that hides the frame comp's progress bar and relays out guifsrak. It then sets the
 * status label to the sm_BuildTreeView resource text.
 */
package com.dalsalio.dalsalio;

public final class BuildTreeStatusUpdate implements Runnable {

    public final ForestContextMenu frame;

    public BuildTreeStatusUpdate(ForestContextMenu ff) {

        this.frame = ff;

    }


    public final void run() {

        ForestContextMenu.getComp(frame).jifProgress.setVisible(false);

        ForestContextMenu.getComp(frame).guifsrak.validate();

        int w = ForestContextMenu.getComp(frame).jifStatus.getWidth();
        int h = ForestContextMenu.getComp(frame).jifStatus.getHeight();

        ForestContextMenu.getComp(frame).jifStatus.setText(ReBu.grbGet("sm_BuildTreeView"));
        // Painting the label's full current size now shows the new text without waiting for a
        // queued repaint.
        ForestContextMenu.getComp(frame).jifStatus.paintImmediately(0, 0, w, h);

    }

}
