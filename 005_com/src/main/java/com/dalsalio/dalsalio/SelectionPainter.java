package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;

/**
 * Highlights the block just copied into the first pane at its insertion point.
 */
public final class SelectionPainter implements Runnable {

    public final Color color;
    public final FontMetrics metrics;
    public final int offset;
    public final DalsalioComp comp;

    public SelectionPainter(Color col, int off, FontMetrics fm, DalsalioComp c) {
        this.color = col;
        this.offset = off;
        this.metrics = fm;
        this.comp = c;
    }

    public final void run() {
        comp.SpotLite(comp.jiftex1, offset, metrics, color);
        comp.jtex1Pos = offset;
        // A bad offset keeps the previous Position.
        try {
            comp.fir_Position = comp.jifDoc1.createPosition(offset);
        } catch (Exception e) {
        }
        comp.lefp.paintImmediately(0, 0, comp.lefp.getWidth(), comp.lefp.getHeight());
    }
}
