package com.dalsalio.dalsalio;

// Rebuilds the recent menus, runs a compare with merge_Way = 3 and the
// stored follow-up command, then clears isasmartmerge.
final class SmartMergeRecompareTask implements Runnable {

        final DalsalioComp owner;
        private static final String compareNextCommand = "".intern();

        SmartMergeRecompareTask(DalsalioComp inOwner)
        { owner = inOwner; }

        public void run() {
            owner.buildRecentFileMenus();
            owner.buildRecentDirMenus();
            owner.merge_Way = 3;
            owner.Compare_Act_Next = compareNextCommand;
            owner.Compare_Action(true);
            owner.isasmartmerge = false;
        }
}
