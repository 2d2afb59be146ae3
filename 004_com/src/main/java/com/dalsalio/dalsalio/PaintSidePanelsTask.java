package com.dalsalio.dalsalio;

// Unconditionally repaints both side panels immediately.
class PaintSidePanelsTask implements Runnable {

        final DalsalioComp owner;

        PaintSidePanelsTask(DalsalioComp inOwner)
        { owner = inOwner; }

        public void run() {
            owner.firstSidePanel.paintImmediately(0, 0,
                    owner.firstSidePanel.getWidth(), owner.firstSidePanel.getHeight());
            owner.secondSidePanel.paintImmediately(0, 0,
                    owner.secondSidePanel.getWidth(), owner.secondSidePanel.getHeight());
        }
}
