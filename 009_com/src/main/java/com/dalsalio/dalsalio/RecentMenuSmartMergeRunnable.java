/*
 * Rebuilds the recent-file and recent-directory menus on the owner and then runs its smart-merge
 * routine, Smartmerge_Doit. It mirrors RecentMenuMergeRunnable and differs only in the final
 * action.
 */
package com.dalsalio.dalsalio;

public final class RecentMenuSmartMergeRunnable implements Runnable {
    // Reference to DalsalioComp main class
    public final DalsalioComp owner;

    // *****************************************************************************************
    // *************************************** CONSTRUCTOR *************************************
    public RecentMenuSmartMergeRunnable(DalsalioComp root) {
        owner = root;
    }

    // *****************************************************************************************
    // ************************************* run with smartmerge action ************************
    @Override
    public final void run() {
        // Menus are refreshed before Smartmerge_Doit starts, so the rebuilt entries are in place
        // when it runs.
        owner.buildRecentFileMenus();
        owner.buildRecentDirMenus();
        owner.Smartmerge_Doit();
    }
}
