/*
 * Runnable that highlights a position in the toggle text pane through SpotLite, records it both as
 * an int and as a document Position, then repaints the toggle panel at once.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;

public final class TogglePaneRefresh implements Runnable {
    public TogglePaneRefresh( int jpos, Color jcolor, FontMetrics jmetrics, DalsalioComp parent ) {
	position=jpos;
	color=jcolor;
	metrics=jmetrics;
	comp=parent;
    }
    public final void run() {
	comp.SpotLite(comp.jiftext, position, metrics, color);
	comp.jtextPos = position;
        // A Position moves with later edits to the document; if createPosition throws,
        // tog_Position keeps its earlier value.
        try { comp.tog_Position=comp.jifDoct.createPosition(position);} catch(Exception e) {};
        comp.togp.paintImmediately(0, 0, comp.togp.getWidth(), comp.togp.getHeight());
    }

    public final int position;
    public final Color color;
    public final FontMetrics metrics;
    public final DalsalioComp comp;
}
