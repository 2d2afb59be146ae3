/*
 * Runnable that postpones a split-view scroll. Each run decrements the shared rats counter on the
 * comp object and re-posts itself to the event queue while the count is still positive. Once it is
 * not, it sets guifScroll_Bar to scrollRow and paints both panes synchronously, unless split view
 * is off.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class EditScrollRepaintRetry implements Runnable {
    /**
     * Value given to guifScroll_Bar once the countdown ends.
     */
    final int scrollRow;
    final DalsalioEditActs acts;

    EditScrollRepaintRetry(DalsalioEditActs acts, int scrollRow) {
        this.acts = acts;
        this.scrollRow = scrollRow;
    }

    @Override
    public void run() {
        // rats lives on the comp object, not in this task, so any other code that changes it moves
        // the run on which this task acts.
        DalsalioEditActs.getComp(this.acts).rats--;
        if (DalsalioEditActs.getComp(this.acts).rats > 0) {
            SwingUtilities.invokeLater(this);
            return;
        }
        // When split view is off, the countdown still runs, but nothing is scrolled or painted.
        if (!DalsalioEditActs.getComp(this.acts).split_View) {
            return;
        }
        DalsalioEditActs.getComp(this.acts).guifScroll_Bar.setValue(this.scrollRow);
        // paintImmediately draws right away instead of waiting for a later repaint pass, so both
        // panes match the new scroll value when run returns.
        DalsalioEditActs.getComp(this.acts).guif1st_Scm.paintImmediately(0, 0,
                DalsalioEditActs.getComp(this.acts).guif1st_Scm
                        .getWidth(),
                DalsalioEditActs.getComp(this.acts).guif1st_Scm
                        .getHeight());
        DalsalioEditActs.getComp(this.acts).guif2nd_Scm.paintImmediately(0, 0,
                DalsalioEditActs.getComp(this.acts).guif2nd_Scm
                        .getWidth(),
                DalsalioEditActs.getComp(this.acts).guif2nd_Scm
                        .getHeight());
    }
}
