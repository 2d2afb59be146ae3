/*
 * Converts startOffset to a rectangle in mrttext or mrgtext, depending on split_View, and scrolls
 * it into view. It then queues MergeHighlightAltTask for offset.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;

public final class MergeScrollToPosAltTask implements Runnable {
	public final Color color;
    public final FontMetrics metrics;    
    public final int offset;
    public final int startOffset;
    public final DalsalioComp comp;

    public MergeScrollToPosAltTask(int si, Color co, int i, FontMetrics f, DalsalioComp p) {
      startOffset = si;
      color = co;
      offset = i;
      metrics = f;
      comp = p;
    }
    public final void run() {
		// If modelToView throws, this zero-size rectangle is the one scrolled to.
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
		// modelToView returns null when the text area has no size yet. The scroll is then skipped,
		// but the highlight is still queued.
		if (rect == null) {
  			// not laid out yet: nothing to scroll to
		} else if (!comp.split_View) {
  			comp.mrttext.scrollRectToVisible(rect);
		} else {
  			comp.mrgtext.scrollRectToVisible(rect);
		}
		SwingUtilities.invokeLater(new MergeHighlightAltTask(color, offset, metrics, comp));
	}
}
