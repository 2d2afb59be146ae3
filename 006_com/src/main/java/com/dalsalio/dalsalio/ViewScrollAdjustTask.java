/*
 * Resets the split divider to location 0.0. It then sets the paging steps of two scroll bars from
 * their visible extents and queues a ViewActsSelectionUpdater on the event thread.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class ViewScrollAdjustTask implements Runnable {

    final DalsalioViewActs viewActs;
    final DalsalioComp comp;

    ViewScrollAdjustTask(DalsalioViewActs passedDalsalioViewActs, DalsalioComp passedDalsalioComp) {
        super();
        viewActs = passedDalsalioViewActs;
        comp = passedDalsalioComp;
    }

    @Override
    public void run() {
        comp.setDividerLocation(0.0D);
        int blockIncrement = DalsalioViewActs.getComp(viewActs).togpScroll_Bar.getUnitIncrement();
        // This rounds the extent down to a whole number of unit steps. For example, unit 16 and
        // extent 100 give 16 * 6 = 96. A unit increment of zero would throw ArithmeticException
        // here.
        blockIncrement = blockIncrement
                * (DalsalioViewActs.getComp(viewActs).togpScroll_Bar.getModel().getExtent() / blockIncrement);
        DalsalioViewActs.getComp(viewActs).togpScroll_Bar.setBlockIncrement(blockIncrement);
        // The other bar pages by its full extent, without rounding.
        DalsalioViewActs.getComp(viewActs).otherScrollBar
                .setBlockIncrement(DalsalioViewActs.getComp(viewActs).otherScrollBar.getModel().getExtent());
        SwingUtilities.invokeLater(new ViewActsSelectionUpdater(this));
    }
}
