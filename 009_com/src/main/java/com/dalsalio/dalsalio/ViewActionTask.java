/*
 * Rebuilds the comparison display for the current layout: merged view uses Toge_Action, and split
 * view uses Hori_Action unless split_Vert is set, which selects Vert_Action.
 */
package com.dalsalio.dalsalio;

public final class ViewActionTask implements Runnable {

    public final DalsalioComp owner;

    public ViewActionTask(DalsalioComp dalsalio) {
        owner = dalsalio;
    }

    @Override
    public final void run() {
        //Toggle to the toggle state or side by side state
        if (!DalsalioComp.currentInstance.split_View) {
            owner.Toge_Action();
        } else if (!DalsalioComp.currentInstance.split_Vert) {
            owner.Hori_Action();
        } else {
            owner.Vert_Action();
        }
    }
}
