/*
 * Queues two tasks: the first sets mergScroll_Bar to 0, and the second scrolls to startOffset and
 * highlights offset.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;

import javax.swing.SwingUtilities;

public final class MergeScrollResetDualTask implements Runnable {
	public final Color color;
	public final FontMetrics metrics;
    public final int offset;
    public final int startOffset;
    public final DalsalioComp comp;

    public MergeScrollResetDualTask(int si, Color co, int i, FontMetrics f,
			     DalsalioComp c) {	    
	startOffset = si;
	color = co; 
	offset = i;
	metrics = f;
	comp = c;
  }
    public final void run() {
	SwingUtilities.invokeLater(new ResetMergeScrollValueTask(comp));
	// invokeLater runs tasks in the order they are submitted, so this scroll always starts after
	// the reset to 0.
	SwingUtilities.invokeLater(new MergeScrollToPosDualTask(startOffset, color, offset, metrics, comp));
	};
}
