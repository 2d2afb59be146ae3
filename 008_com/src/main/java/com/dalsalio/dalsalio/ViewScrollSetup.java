/*
 * A Runnable that centres the comp's split divider and sets block increments for the guif and
 * merge scroll bars from their visible extents. It then queues a ViewScrollTask with scrollValue,
 * so the scroll happens after this layout change.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

final class ViewScrollSetup
          implements Runnable {
    ViewScrollSetup(DalsalioComp comp, int scrollValue, DalsalioViewActs viewActs) {
        this.comp = comp;
        this.scrollValue = scrollValue;
        this.viewActs = viewActs;
    }

    public void run() {
        comp.setDividerLocation(0.5D);
        int unitIncrement = DalsalioViewActs.getComp(viewActs).guifScroll_Bar.getUnitIncrement();
        // block increment is the visible extent rounded down to whole units
        int blockIncrement = DalsalioViewActs.getComp(viewActs).guifScroll_Bar.getModel().getExtent() / unitIncrement * unitIncrement;
        DalsalioViewActs.getComp(viewActs).guifScroll_Bar.setBlockIncrement(blockIncrement);
        DalsalioViewActs.getComp(viewActs).mergeScrollBar.setBlockIncrement(DalsalioViewActs.getComp(viewActs).mergeScrollBar.getModel().getExtent());
        SwingUtilities.invokeLater(new ViewScrollTask(scrollValue, viewActs));
    }

    private final DalsalioComp comp;
    private final int scrollValue;
    private final DalsalioViewActs viewActs;
}
