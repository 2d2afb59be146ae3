/*
 * Highlights an offset with SpotLite in the merge text area chosen by split_View. It stores the
 * offset in mtextPos and a document Position in mrg_Position, then paints mrgsp at once.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;

public final class MergeHighlightTask implements Runnable {
    public final Color color;
    public final FontMetrics metrics;
    public final int offset;
    public final DalsalioComp comp;

    public MergeHighlightTask(Color c, int i, FontMetrics f, DalsalioComp  p) {
    color = c;
    offset = i;
    metrics = f;
    comp = p;
    }
    public final void run() {
	if (!comp.split_View) {
		comp.SpotLite(comp.mrttext, offset, metrics,color);
	} else {
		comp.SpotLite(comp.mrgtext, offset, metrics,color);
    }
	comp.mtextPos = offset;
	try {
	    // If the offset is invalid the exception is swallowed, and mrg_Position is left unchanged.
	    comp.mrg_Position = comp.jifDocm.createPosition(offset);
	} catch (Exception e) { } 
	comp.mrgsp.paintImmediately(0, 0, comp.mrgsp.getWidth(), comp.mrgsp.getHeight());
	}
}
