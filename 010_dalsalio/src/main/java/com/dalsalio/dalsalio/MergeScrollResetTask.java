/*
 * Queues ResetMergeScrollBarTask, which sets mergScroll_Bar to 0, and then MergeScrollToPosTask,
 * which scrolls to startOffset and highlights offset.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;

import javax.swing.SwingUtilities;

public final class MergeScrollResetTask implements Runnable {
    public final Color color;
    public final FontMetrics metrics;
    public final int offset;
    public final int startOffset;
    public final DalsalioComp comp;

    public MergeScrollResetTask(int si, Color co, int i, FontMetrics f,
			     DalsalioComp c) {	    
    startOffset = si;
    color = co; 
    offset = i;
    metrics = f;
    comp = c;
  	}
    public final void run() {
    	SwingUtilities.invokeLater(new ResetMergeScrollBarTask(comp));
    	// Because invokeLater keeps submission order, the scroll is computed only after the bar is
    	// back at 0.
    	SwingUtilities.invokeLater(new MergeScrollToPosTask(startOffset, color, offset, metrics, comp));
	}
}
