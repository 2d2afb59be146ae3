/*
 * Rebuilds the recent-file and recent-directory menus on the owner and then starts its merge
 * action. Because the menus are rebuilt first, they are already updated when merge_Action begins.
 */
package com.dalsalio.dalsalio;

public final class RecentMenuMergeRunnable implements Runnable {
    // Reference to DalsalioComp main class
    public final DalsalioComp owner;

    // *****************************************************************************************
    // *************************************** CONSTRUCTOR *************************************
    public RecentMenuMergeRunnable(DalsalioComp root) {
        owner = root;
    }

    // *****************************************************************************************
    // ************************************* run with merge action *****************************
    @Override
    public final void run() {
        // The two menu rebuilds must finish before merge_Action is called; this order is fixed by
        // sequential calls.
        owner.buildRecentFileMenus();
        owner.buildRecentDirMenus();
        owner.merge_Action();
    }
}
