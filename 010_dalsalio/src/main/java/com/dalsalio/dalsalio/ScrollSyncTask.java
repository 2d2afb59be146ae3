/*
 * Runnable that queues two follow-up tasks on the event queue: a MergeScrollReset for
 * comp.gufMerge, which zeroes that component's merge scroll bar, then a MergeScrollToPosAltTask
 * with the stored position, color, offset and metrics.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;

import javax.swing.SwingUtilities;

public final class ScrollSyncTask implements Runnable {
    public ScrollSyncTask( int scrollPos, Color colr, int off, FontMetrics fm, DalsalioComp parent ) {
	position = scrollPos;
	color = colr;
	offset = off;
	metrics = fm;
	comp = parent;
    }
    public final void run() {
    	SwingUtilities.invokeLater(new MergeScrollReset(comp.gufMerge));
    	// Queued after the reset, so the move runs after the scroll bar is zeroed.
    	SwingUtilities.invokeLater(new MergeScrollToPosAltTask( position, color, offset, metrics, comp));
    }

    public final int position;
    public final Color color;
    public final int offset;
    public final FontMetrics metrics;
    public final DalsalioComp comp;
}
