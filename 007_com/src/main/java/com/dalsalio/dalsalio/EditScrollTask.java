/*
 * Scrolls the component's guifScroll_Bar to a fixed value and repaints both panes at once, but
 * only after a countdown on the component reaches zero. Each run decrements editRepaintCount and
 * re-posts itself with invokeLater while the count stays positive.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class EditScrollTask implements Runnable {

    private final int scrollValue;

    private final DalsalioEditActs editActs;

    EditScrollTask(DalsalioEditActs editActs, int scrollValue) {
        this.editActs = editActs;
        this.scrollValue = scrollValue;
    }

    public void run() {
        final boolean execute = ReBu.debugFlag;
        // For example, with editRepaintCount at 3 the first two runs leave 2 and 1 and re-queue,
        // and the third reaches 0 and goes on.
        DalsalioEditActs.getComp(editActs).editRepaintCount--;
        if (DalsalioEditActs.getComp(editActs).editRepaintCount > 0) {
            SwingUtilities.invokeLater(this);
            if (!execute) {
                return;
            }
        }
        // Scrolling and painting happen only in split view, unless ReBu.debugFlag is set.
        if (!DalsalioEditActs.getComp(editActs).split_View) {
            if (!execute) {
                return;
            }
        }
        DalsalioEditActs.getComp(editActs).guifScroll_Bar.setValue(scrollValue);
        // paintImmediately draws during this call, so both panes show the new position before the
        // task returns.
        DalsalioEditActs.getComp(editActs).guif1st_Scm.paintImmediately(0, 0, DalsalioEditActs.getComp(editActs).guif1st_Scm.getWidth(), DalsalioEditActs
                .getComp(editActs).guif1st_Scm.getHeight());
        DalsalioEditActs.getComp(editActs).guif2nd_Scm.paintImmediately(0, 0, DalsalioEditActs.getComp(editActs).guif2nd_Scm.getWidth(), DalsalioEditActs
                .getComp(editActs).guif2nd_Scm.getHeight());
    }
}
