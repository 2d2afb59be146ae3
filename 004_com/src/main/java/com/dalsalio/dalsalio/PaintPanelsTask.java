package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

// Re-queues itself while the owner's defer counter is still positive, then
// repaints both side panels. Modes below 7 also re-validate the panel
// container first; modes 7 and above only paint when the side panels have
// pending changes or a pending paint object is set.
class PaintPanelsTask implements Runnable {

        final int mode;
        final DalsalioComp owner;

        PaintPanelsTask(DalsalioComp inOwner, int inMode)
        {
            owner = inOwner;
            mode  = inMode;
        }

        public void run() {
            int[] flags = (ReBu.flag == 0) ? new int[0] : null;  // non-null in the normal state (ReBu.flag 0)
            owner.rats--;
            if (owner.rats > 0) {
                SwingUtilities.invokeLater(this);
                if (flags != null) {
                    return;
                }
            }
            if (owner.sidePanelChanges == 0 && owner.pendingPaint == null && mode >= 7) {
                return;
            }
            if (mode < 7) {
                owner.panelContainer.invalidate();
                owner.panelContainer.validate();
            }
            owner.firstSidePanel.paintImmediately(0, 0,
                    owner.firstSidePanel.getWidth(), owner.firstSidePanel.getHeight());
            owner.secondSidePanel.paintImmediately(0, 0,
                    owner.secondSidePanel.getWidth(), owner.secondSidePanel.getHeight());
        }
}
