package com.dalsalio.dalsalio;

// Rebuilds both recent menus, runs merge_Action and clears isamerge.
final class MergeActionTask implements Runnable {

        final DalsalioComp owner;

        MergeActionTask(DalsalioComp inOwner)
        { owner = inOwner; }

        public void run() {
            owner.buildRecentFileMenus();
            owner.buildRecentDirMenus();
            owner.merge_Action();
            owner.isamerge = false;
        }
}
