/*
 * Runnable that highlights a position in the first text pane through SpotLite, records it both as
 * an int and as a document Position, then repaints the left panel at once.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;

public final class FirstPaneRefresh implements Runnable {
    public FirstPaneRefresh( int jpos, Color jcolor, FontMetrics jmetrics, DalsalioComp parent ) {
	position=jpos;
	color=jcolor;
	metrics=jmetrics;
	comp=parent;
    }
    public final void run() {
	comp.SpotLite(comp.jiftex1, position, metrics, color);
	comp.jtex1Pos = position;
        // A Position moves with later edits to the document; if createPosition throws,
        // fir_Position keeps its earlier value.
        try { comp.fir_Position=comp.jifDoc1.createPosition(position);} catch(Exception e) {};
        comp.lefp.paintImmediately(0, 0, comp.lefp.getWidth(), comp.lefp.getHeight());
    }

    public final int position;
    public final Color color;
    public final FontMetrics metrics;
    public final DalsalioComp comp;
}
