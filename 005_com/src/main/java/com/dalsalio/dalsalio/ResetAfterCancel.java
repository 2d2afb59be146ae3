/*
 * A Runnable that hides the cancel control, clears the comp's fir_Is_Dirty and sec_Is_Dirty flags,
 * and revalidates guifsrak so the layout drops the hidden control.
 */
package com.dalsalio.dalsalio;

public final class ResetAfterCancel implements Runnable {

    public final ForestContextMenu frame;

    public ResetAfterCancel(ForestContextMenu ff) {

        this.frame = ff;

    }


    public final void run() {

        ForestContextMenu.getComp(frame).jifCancel.setVisible(false);

        ForestContextMenu.getComp(frame).fir_Is_Dirty = false;
        ForestContextMenu.getComp(frame).sec_Is_Dirty = false;

        ForestContextMenu.getComp(frame).guifsrak.validate();

    }

}
