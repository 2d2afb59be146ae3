/*
 * A Runnable that asks the frame's forest panel to expand the tree at the stored path and name.
 */
package com.dalsalio.dalsalio;

public final class ExpandOtherTree implements Runnable {

    public final String name;
    public final String path;
    public final ForestContextMenu frame;

    public ExpandOtherTree(String nm, String pa, ForestContextMenu ob) {

        this.name = nm;
        this.path = pa;
        this.frame = ob;

    }


    public final void run() {

        // Set before expandOtherTree is called, so the flag is already true during that call.
        ForestContextMenu.getComp(frame).expOther = true;
        frame.forestPanel.expandOtherTree(path, name, true);

    }

}
