/*
 * Once the component's sideRepaintCount countdown reaches zero, repaints guiftog_Scm, sets
 * togDiffIndex to -1, scrolls togpScroll_Bar to 0 and calls Ndif_Action with a fixed name.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class SideActsRepaintTask implements Runnable {

    private final DalsalioSideActs sideActs;

    private static final String ndifActionName = "".intern();

    SideActsRepaintTask(DalsalioSideActs sideActs) {
        this.sideActs = sideActs;
    }

    public void run() {
        // Re-queue itself until the pending repaint count runs out
        DalsalioSideActs.getComp(sideActs).sideRepaintCount--;
        // While the count is still positive the task re-posts itself and returns, unless
        // ReBu.debugFlag is set. For example, with a count of 2 the first run re-queues and the
        // second does the work.
        if (DalsalioSideActs.getComp(sideActs).sideRepaintCount > 0) {
            SwingUtilities.invokeLater(this);
            if (!ReBu.debugFlag) {
                return;
            }
        }
        DalsalioSideActs.getComp(sideActs).guiftog_Scm.paintImmediately(0, 0, DalsalioSideActs.getComp(sideActs).guiftog_Scm.getWidth(), DalsalioSideActs.getComp(sideActs).guiftog_Scm.getHeight());
        // The index and the scroll position are reset before Ndif_Action runs, so that call starts
        // from these values.
        DalsalioSideActs.getComp(sideActs).togDiffIndex = -1;
        DalsalioSideActs.getComp(sideActs).togpScroll_Bar.setValue(0);
        DalsalioSideActs.getComp(sideActs).Ndif_Action(ndifActionName);
    }
}
