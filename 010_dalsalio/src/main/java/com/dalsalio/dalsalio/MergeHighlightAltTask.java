/*
 * Highlights an offset in the merge text area chosen by split_View (mrttext when unsplit, mrgtext
 * when split) through SpotLite. It then stores the offset in mtextPos and a Position in
 * mrg_Position, and paints mrgsp at once.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;

public final class MergeHighlightAltTask implements Runnable {
    public final Color color;
    public final FontMetrics metrics;
    public final int offset;
    public final DalsalioComp comp;
    public MergeHighlightAltTask(Color co, int i, FontMetrics f, DalsalioComp p) {
    	color = co;
    	offset = i;
    	metrics = f;
    	comp = p;
  	}
    public final void run() {
		if (!comp.split_View) {
	  		comp.SpotLite(comp.mrttext, offset, metrics, color);
		} else {
	  		comp.SpotLite(comp.mrgtext, offset, metrics, color);
		}
		comp.mtextPos = offset;
		try {
	  		// A failed createPosition is ignored, and mrg_Position keeps its previous value.
	  		comp.mrg_Position = comp.jifDocm.createPosition(offset);
		} catch (Exception e) { }         
		comp.mrgsp.paintImmediately(0, 0, comp.mrgsp.getWidth(), comp.mrgsp.getHeight());
		};
	}
