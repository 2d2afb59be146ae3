/*
 * Runnable that gives sphoScroll_Bar the horiModel model, then queues two more event-queue tasks:
 * a ResetMergeScrollBarAltTask, then a MergeScrollHighlightTask carrying the stored position,
 * color, offset and metrics.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;

import javax.swing.SwingUtilities;

public final class HorizontalScrollSync implements Runnable {
       public HorizontalScrollSync( int jscrollPos, Color jcolr, int joffset, FontMetrics jfontMetrics, DalsalioComp parent ) {
	position = jscrollPos;
	color = jcolr;
	offset = joffset;
	metrics = jfontMetrics;
	comp = parent;
    }
    public final void run() {
    	comp.sphoScroll_Bar.setModel( comp.horiModel );
    	// invokeLater runs queued tasks in order, so the reset runs before the highlight and both
    	// run after the model change.
    	SwingUtilities.invokeLater( new ResetMergeScrollBarAltTask( comp ) );
    	SwingUtilities.invokeLater( new MergeScrollHighlightTask( position, color, offset, metrics, comp ));
    }

    public final int position;
    public final Color color;
    public final int offset;
    public final FontMetrics metrics;
    public final DalsalioComp comp;
}
