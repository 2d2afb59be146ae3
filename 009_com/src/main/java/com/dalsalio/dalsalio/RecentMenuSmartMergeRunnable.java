package com.dalsalio.dalsalio;

public final class RecentMenuSmartMergeRunnable implements Runnable {
    // Reference to Dalsalio main class
    public final Dalsalio owner;

    // *****************************************************************************************
    // *************************************** CONSTRUCTOR *************************************
    public RecentMenuSmartMergeRunnable(Dalsalio root) {
        owner = root;
    }

    // *****************************************************************************************
    // ************************************* run with smartmerge action ************************
    @Override
    public final void run() {
        // The recent file and directory menus are rebuilt first, then the smart merge runs on the
        // same thread.
        owner.buildRecentFileMenus();
        owner.buildRecentDirMenus();
        owner.SmartMerge_Doit();
    }
}
