package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

public final class ScrollAdjustTask implements Runnable {
    public ScrollAdjustTask(Dalsalio dalsalio) {}
    @Override
    public final void run() {
        int blockIncr, unitIncr;
        if (!Dalsalio.Split_View) {
            unitIncr = Dalsalio.TogpScroll_Bar.getUnitIncrement();
            // Rounds the page step down to whole units, e.g. extent 437 with unit 16 gives 27*16 =
            // 432. unitIncr must be non-zero.
            blockIncr = ((Dalsalio.TogpScroll_Bar.getModel().getExtent()) / unitIncr) * unitIncr; // Whole multiple of the unit increment.
            Dalsalio.TogpScroll_Bar.setBlockIncrement(blockIncr);
            Dalsalio.SphoScroll_Bar.setBlockIncrement(Dalsalio.SphoScroll_Bar.getModel().getExtent());
            // The repaint is queued so it runs after the new increments are in place.
            SwingUtilities.invokeLater(new TogpScrollResetRepaint());
        } else {
            unitIncr = Dalsalio.GuifScroll_Bar.getUnitIncrement();
            blockIncr= Dalsalio.GuifScroll_Bar.getModel().getExtent()/unitIncr*unitIncr; // Whole multiple of the unit increment.
            Dalsalio.GuifScroll_Bar.setBlockIncrement(blockIncr);
            Dalsalio.SphoScroll_Bar.setBlockIncrement(Dalsalio.SphoScroll_Bar.getModel().getExtent());
            SwingUtilities.invokeLater(new ScrollResetRepaint());
        }
    }
}
