package com.dalsalio.dalsalio;

// Repaints the main panel immediately when it has pending changes or a
// pending paint object is set.
class PaintMainPanelIfDirtyTask implements Runnable {

        final DalsalioComp owner;

        PaintMainPanelIfDirtyTask(DalsalioComp inOwner)
        { owner = inOwner; }

        public void run() {
            if (owner.mainPanelChanges != 0 || owner.pendingPaint != null) {
                owner.gcon.paintImmediately(0, 0,
                        owner.gcon.getWidth(), owner.gcon.getHeight());
            }
        }
}
