/*
 * Collapses the bot split pane's divider to its start, then sets the block increments of
 * togpScroll_Bar and sideScrollBar from their visible extents, and finally queues
 * ViewScrollDoneTask. red is only stored and exposed through getRed.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class ViewDividerTask implements Runnable {
    private final DalsalioComp bot;
    private final int red;
    private final DalsalioViewActs viewActs;

    ViewDividerTask(DalsalioViewActs viewActs, DalsalioComp bot, int red) {
        this.viewActs = viewActs;
        this.bot = bot;
        this.red = red;
    }

    public void run() {
        // A proportional location of 0.0 puts the divider at the start of the pane.
        bot.setDividerLocation(0.0D);
        int unitIncrement = DalsalioViewActs.getComp(viewActs).togpScroll_Bar.getUnitIncrement();
        int blockIncrement = DalsalioViewActs.getComp(viewActs).togpScroll_Bar.getModel().getExtent();
        // round the block increment down to a whole number of units
        blockIncrement = blockIncrement / unitIncrement * unitIncrement;
        DalsalioViewActs.getComp(viewActs).togpScroll_Bar.setBlockIncrement(blockIncrement);
        // The side bar uses its raw extent, with no rounding to units.
        DalsalioViewActs.getComp(viewActs).sideScrollBar.setBlockIncrement(DalsalioViewActs.getComp(viewActs).sideScrollBar.getModel().getExtent());
        SwingUtilities.invokeLater(new ViewScrollDoneTask(this));
    }

    /**
     * Static accessor for the private viewActs field.
     */
    static DalsalioViewActs getViewActs(ViewDividerTask task) {
        return task.viewActs;
    }

    /**
     * Static accessor for the private red value.
     */
    static int getRed(ViewDividerTask task) {
        return task.red;
    }
}
