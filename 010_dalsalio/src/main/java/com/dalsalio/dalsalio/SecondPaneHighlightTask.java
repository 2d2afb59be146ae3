/*
 * Passes jiftex2, the offset, the metrics and the color to SpotLite, stores the offset in jtex2Pos
 * and a document Position in sec_Position, then paints rigp at once.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;

public final class SecondPaneHighlightTask implements Runnable {
    public final Color color;
    public final FontMetrics metrics;
    public final int offset;
    public final DalsalioComp comp;
    public SecondPaneHighlightTask(int i, Color c, FontMetrics f, DalsalioComp  p) {
	offset = i;
	color = c;
	metrics = f;
	comp = p;
    }
    public final void run() {
	comp.SpotLite(comp.jiftex2, offset, metrics,color);
	comp.jtex2Pos = offset;
	try {
	    // An invalid offset is ignored here, and sec_Position keeps its old value.
	    comp.sec_Position = comp.jifDoc2.createPosition(offset);
	} catch (Exception e) { } 
	comp.rigp.paintImmediately(0, 0, comp.rigp.getWidth(), comp.rigp.getHeight());
    }
}
