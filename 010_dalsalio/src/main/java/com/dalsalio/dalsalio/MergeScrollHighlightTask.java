/*
 * Scrolls the merge text area chosen by split_View so that startOffset is visible. It then queues
 * MergeHighlightCursorTask to highlight offset and constructs a DelayedUpdate with 400.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;

public final class MergeScrollHighlightTask implements Runnable {
    public final Color color;
    public final FontMetrics metrics;
    public final int offset;
    public final int startOffset;
    public final DalsalioComp comp;

    public MergeScrollHighlightTask(int si, Color co, int i, FontMetrics f,
			     DalsalioComp p) {	
    startOffset = si;
    color = co;
    offset = i;
    metrics = f;
    comp = p;
  	}
    public final void run() {
		// This zero-size rectangle stays in use if modelToView throws.
		Rectangle rect = new Rectangle(0,0,0,0);
		try {
 			if (!comp.split_View) {
      			rect = comp.mrttext.modelToView(startOffset);
    		} else {
      			rect = comp.mrgtext.modelToView(startOffset);
    		}
	    } catch (Exception e) {
      		System.err.println("Merge: 1st Block Bad Loc.");
    	}
    	if (!comp.split_View) {
      		comp.mrttext.scrollRectToVisible(rect);
    	} else {
      		comp.mrgtext.scrollRectToVisible(rect);
    	}
    	// Queued rather than run directly, the highlight waits behind events already on the queue,
    	// including any from the scroll.
    	SwingUtilities.invokeLater(new MergeHighlightCursorTask(color, offset, metrics, comp));
    	// DelayedUpdate is only constructed here with comp and 400, not queued.
    	new DelayedUpdate(comp, 400);
	}
}
