package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;

public final class TogglePaneHighlightTask implements Runnable {
    public final Color color;
    public final FontMetrics metrics;
    public final int offset;
    public final DalsalioComp comp;
    public TogglePaneHighlightTask(int i, Color c, FontMetrics f, DalsalioComp p) {
	offset = i;
	color = c;
	metrics = f;
	comp = p;
    }
    /**
     * Highlights offset in jiftext and keeps it both as jtextPos and as a Position that follows
     * edits.
     */
    public final void run() {
	comp.SpotLite(comp.jiftext, offset, metrics,color);
	comp.jtextPos = offset;
	// A bad offset keeps the previous tog_Position.
	try {
	    comp.tog_Position = comp.jifDoct.createPosition(offset);
	} catch (Exception e) { } 
	comp.togp.paintImmediately(0, 0, comp.togp.getWidth(), comp.togp.getHeight());
    }
}
