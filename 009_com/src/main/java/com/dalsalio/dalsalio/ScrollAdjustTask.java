/*
 * Recomputes page-scroll steps for the current view, then queues that view's reset-and-repaint
 * task. The vertical bar's block increment is its visible extent rounded down to a whole number of
 * unit increments, so one page step is a whole number of line steps; the horizontal bar pages by
 * its full extent.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

public final class ScrollAdjustTask implements Runnable {
    public ScrollAdjustTask(DalsalioComp dalsalio) {}
    @Override
    public final void run() {
        int blockIncr, unitIncr;
        if (!DalsalioComp.currentInstance.split_View) {
            unitIncr = DalsalioComp.currentInstance.togpScroll_Bar.getUnitIncrement();
            // With extent 250 and unit 16: 250 / 16 = 15, times 16 = 240; a unit increment of 0
            // throws ArithmeticException.
            blockIncr = ((DalsalioComp.currentInstance.togpScroll_Bar.getModel().getExtent()) / unitIncr) * unitIncr; // Whole multiple of the unit increment.
            DalsalioComp.currentInstance.togpScroll_Bar.setBlockIncrement(blockIncr);
            DalsalioComp.currentInstance.sphoScroll_Bar.setBlockIncrement(DalsalioComp.currentInstance.sphoScroll_Bar.getModel().getExtent());
            SwingUtilities.invokeLater(new TogpScrollResetRepaint());
        } else {
            unitIncr = DalsalioComp.currentInstance.guifScroll_Bar.getUnitIncrement();
            blockIncr= DalsalioComp.currentInstance.guifScroll_Bar.getModel().getExtent()/unitIncr*unitIncr; // Whole multiple of the unit increment.
            DalsalioComp.currentInstance.guifScroll_Bar.setBlockIncrement(blockIncr);
            DalsalioComp.currentInstance.sphoScroll_Bar.setBlockIncrement(DalsalioComp.currentInstance.sphoScroll_Bar.getModel().getExtent());
            SwingUtilities.invokeLater(new ScrollResetRepaint());
        }
    }
}
