/*
 * Uses the component's rats field as a countdown: each run decrements it and re-posts itself while
 * it stays positive. The run that reaches zero repaints both panes synchronously, sets
 * fir_Diffs_Index to -1 and scrolls guifScroll_Bar to 0.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class SideActsSecondRepaintTask implements Runnable {

    private final DalsalioSideActs sideActs;

    SideActsSecondRepaintTask(DalsalioSideActs sideActs) {
        this.sideActs = sideActs;
    }

    public void run() {
        // Re-queue itself until the pending repaint count runs out
        DalsalioSideActs.getComp(sideActs).rats--;
        if (DalsalioSideActs.getComp(sideActs).rats > 0) {
            SwingUtilities.invokeLater(this);
            // The early return is skipped when ReBu.flag is nonzero, so the reset then also
            // happens on runs that re-queued.
            if (ReBu.flag == 0) {
                return;
            }
        }
        DalsalioSideActs.getComp(sideActs).guif1st_Scm.paintImmediately(0, 0, DalsalioSideActs.getComp(sideActs).guif1st_Scm.getWidth(), DalsalioSideActs.getComp(sideActs).guif1st_Scm
                .getHeight());
        DalsalioSideActs.getComp(sideActs).guif2nd_Scm.paintImmediately(0, 0, DalsalioSideActs.getComp(sideActs).guif2nd_Scm.getWidth(), DalsalioSideActs.getComp(sideActs).guif2nd_Scm
                .getHeight());
        // The index is reset only after painting, so the panes are drawn while it still holds its
        // old value.
        DalsalioSideActs.getComp(sideActs).fir_Diffs_Index = -1;
        DalsalioSideActs.getComp(sideActs).guifScroll_Bar.setValue(0);
    }
}
