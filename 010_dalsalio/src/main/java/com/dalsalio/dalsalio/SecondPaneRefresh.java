/*
 * Runnable that highlights a position in the second text pane through SpotLite, records it both as
 * an int and as a document Position, then repaints the right panel at once.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;

public final class SecondPaneRefresh implements Runnable {
    public SecondPaneRefresh( int jpos, Color jcolor, FontMetrics jmetrics, DalsalioComp parent ) {
	position=jpos;
	color=jcolor;
	metrics=jmetrics;
	comp=parent;
    }
    public final void run() {
	comp.SpotLite(comp.jiftex2, position, metrics, color);
	comp.jtex2Pos = position;
        // A Position moves with later edits to the document; if createPosition throws,
        // sec_Position keeps its earlier value.
        try { comp.sec_Position=comp.jifDoc2.createPosition(position);} catch(Exception e) {};
        comp.rigp.paintImmediately(0, 0, comp.rigp.getWidth(), comp.rigp.getHeight());
    }

    public final int position;
    public final Color color;
    public final FontMetrics metrics;
    public final DalsalioComp comp;
}
