package com.dalsalio.dalsalio;

public final class ViewActionTask implements Runnable {

    public final Dalsalio owner;

    public ViewActionTask(Dalsalio dalsalio) {
        owner = dalsalio;
    }

    /**
     * Rebuilds whichever layout is active: toggle, horizontal split or vertical split.
     */
    @Override
    public final void run() {
        //Toggle to the toggle state or side by side state
        if (!Dalsalio.Split_View) {
            owner.Toge_Action();
        } else if (!Dalsalio.Split_Vert) {
            owner.Hori_Action();
        } else {
            owner.Vert_Action();
        }
    }
}
