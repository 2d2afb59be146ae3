/*
 * Maps startOffset to a rectangle in the merge text area chosen by split_View and scrolls it into
 * view. It then queues MergeHighlightTask to mark offset.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;

public final class MergeScrollToPosTask implements Runnable {
    public final Color color;
    public final FontMetrics metrics;
    public final int offset;
    public final int startOffset;
    public final DalsalioComp comp;

    public MergeScrollToPosTask(int si, Color co, int i, FontMetrics f, DalsalioComp c) {
      	startOffset = si;
		color = co; 
		offset = i;
 		metrics = f;
		comp = c;
  	}
    public final void run() {
	 	// This zero-size rectangle is kept when modelToView throws a bad-location error.
	 	Rectangle rect = new Rectangle(0,0,0,0);
		try {
 			if (!comp.split_View) {	    
	      		rect = comp.mrttext.modelToView(startOffset);
			} else {
	      		rect = comp.mrgtext.modelToView(startOffset);
    		}
		} catch (Exception e) {
	    	System.err.println("Merge:Bad Loc.");
		}
		// A null rectangle means the area is not laid out yet. The scroll is skipped, and the
		// highlight below is queued regardless.
		if (rect == null) {
	    	// not laid out yet: nothing to scroll to
		} else if (!comp.split_View) {
	    	comp.mrttext.scrollRectToVisible(rect);
		} else {
		    comp.mrgtext.scrollRectToVisible(rect);
		}
		SwingUtilities.invokeLater(new MergeHighlightTask(color, offset, metrics,comp));
	}
}
