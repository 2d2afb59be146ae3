/*
 * A Runnable that rebuilds the recent file and directory menus, runs merge_Action, and clears
 * isamerge only after the merge returns.
 */
package com.dalsalio.dalsalio;

final class MergeRebuildTask
          implements Runnable {
    MergeRebuildTask(DalsalioComp comp) {
        this.comp = comp;
    }

    public void run() {
        comp.buildRecentFileMenus();
        comp.buildRecentDirMenus();
        comp.merge_Action();
        comp.isamerge = false;
    }

    private final DalsalioComp comp;
}
