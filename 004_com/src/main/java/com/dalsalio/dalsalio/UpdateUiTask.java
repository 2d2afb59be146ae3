package com.dalsalio.dalsalio;

// Refreshes the UI delegates of the control bar and guifobar.
class UpdateUiTask implements Runnable {

        final DalsalioComp owner;

        UpdateUiTask(DalsalioComp inOwner)
        { owner = inOwner; }

        public void run() {
            owner.guiftbar.updateUI();
            owner.guifobar.updateUI();
        }
}
