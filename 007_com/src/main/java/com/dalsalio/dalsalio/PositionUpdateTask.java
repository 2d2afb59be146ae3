/*
 * Moves the merge highlight to a given offset. SpotLite marks it in mrgtext with the passed
 * metrics and background, mtextPos records the offset, and mrg_Position is rebuilt from jifDocm.
 * mrgsp is then repainted synchronously.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;

class PositionUpdateTask implements Runnable {
    private final int pos;
    private final FontMetrics metrics;
    private final Color bg;
    private final DalsalioComp comp;

    PositionUpdateTask(DalsalioComp comp, int pos, FontMetrics metrics, Color bg) {
        this.comp = comp;
        this.pos = pos;
        this.metrics = metrics;
        this.bg = bg;
    }

    public void run() {
        comp.SpotLite(comp.mrgtext, pos, metrics, bg);
        // mtextPos is updated even when createPosition fails, so it can differ from mrg_Position
        // afterward.
        comp.mtextPos = pos;
        try {
            comp.mrg_Position = comp.jifDocm.createPosition(pos);
        }
        catch(Exception exception) {
            // the previous position is kept when the offset is invalid
        }
        // The repaint happens whether or not the position could be created.
        comp.mrgsp.paintImmediately(0, 0, comp.mrgsp.getWidth(), comp.mrgsp.getHeight());
    }
}
