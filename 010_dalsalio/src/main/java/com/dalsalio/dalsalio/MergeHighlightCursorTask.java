/*
 * Restores the default cursor on comp.fr and highlights the offset with SpotLite in mrttext or
 * mrgtext, depending on split_View. It records mtextPos and mrg_Position, paints mrgsp at once and
 * finally calls Ndif_Action("false").
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.FontMetrics;

public final class MergeHighlightCursorTask implements Runnable {
    public final Color color;
    public final FontMetrics metrics;
    public final int offset;
    public final DalsalioComp comp;
    public MergeHighlightCursorTask(Color c, int i, FontMetrics f, DalsalioComp p) {	
		this.color = c;
		this.offset = i;
    	this.metrics = f;
    	this.comp = p;
  	}
    public final void run() {
	comp.fr.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	if (!comp.split_View) {
		comp.SpotLite(comp.mrttext, offset, metrics,color);
	} else {
		comp.SpotLite(comp.mrgtext, offset, metrics,color);
    }
	comp.mtextPos = offset;
	try {
			// A bad offset is ignored here, so the steps after it still run.
			comp.mrg_Position = comp.jifDocm.createPosition(offset);
	} catch (Exception e) { } 
	comp.mrgsp.paintImmediately(0, 0, comp.mrgsp.getWidth(), comp.mrgsp.getHeight());
    // paintImmediately finishes before this call, so the highlight is already drawn when
    // Ndif_Action runs.
    comp.Ndif_Action("false");
	}
}
