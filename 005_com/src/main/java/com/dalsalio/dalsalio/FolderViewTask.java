package com.dalsalio.dalsalio;

/**
 * Runs after the folder trees are rebuilt for a view change: puts the active tree back at the
 * position kept in tree_Pos and repaints.
 */
public final class FolderViewTask implements Runnable {

    public final DalsalioComp comp;

    public FolderViewTask(DalsalioComp c) {
        this.comp = c;
    }

    public final void run() {
        if (!comp.split_View) {
            comp.ftveScroll_Bar.setValue(comp.tree_Pos);
        } else {
            comp.fsveScroll_Bar.setValue(comp.tree_Pos);
        }
        comp.gcon.validate();
        comp.RePaint_Immed();
    }
}
