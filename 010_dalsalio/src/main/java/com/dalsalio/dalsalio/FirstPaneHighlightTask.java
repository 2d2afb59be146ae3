/*
 * Passes jiftex1, the offset, the metrics and the color to SpotLite, stores the offset in jtex1Pos
 * and a document Position in fir_Position, then paints lefp at once.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;

public final class FirstPaneHighlightTask implements Runnable {
    public final Color color;
    public final FontMetrics metrics;
    public final int offset;
    public final DalsalioComp comp;
    public FirstPaneHighlightTask(int i, Color c, FontMetrics f, DalsalioComp p) {
	offset = i;
	color = c;
	metrics = f;
	comp = p;
    }
    public final void run() {
	comp.SpotLite(comp.jiftex1, offset, metrics,color);
	comp.jtex1Pos = offset;
	try {
	    // On a bad offset the exception is dropped, and fir_Position keeps its old value.
	    comp.fir_Position = comp.jifDoc1.createPosition(offset);
	} catch (Exception e) { } 
	comp.lefp.paintImmediately(0, 0, comp.lefp.getWidth(), comp.lefp.getHeight());
    }
}
