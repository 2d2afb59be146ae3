package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;

/**
 * Highlights the block just copied into the second pane at its insertion point.
 */
public final class HighlightPainter implements Runnable {

    public final Color color;
    public final FontMetrics metrics;
    public final int offset;
    public final DalsalioComp comp;

    public HighlightPainter(Color col, FontMetrics fm, int off, DalsalioComp c) {
        this.color = col;
        this.offset = off;
        this.metrics = fm;
        this.comp = c;
    }

    public final void run() {
        comp.SpotLite(comp.jiftex2, offset, metrics, color);
        comp.jtex2Pos = offset;
        // A bad offset keeps the previous Position.
        try {
            comp.sec_Position = comp.jifDoc2.createPosition(offset);
        } catch (Exception e) {
        }
        comp.rigp.paintImmediately(0, 0, comp.rigp.getWidth(), comp.rigp.getHeight());
    }
}
