/*
 * A Runnable that gives sphoScroll_Bar on the merge's DalsalioComp the horiModel model. It then
 * queues a ScrollResetTask, followed by a MergeScrollAndLocate that carries the stored position,
 * color and font metrics. invokeLater runs both later on the event thread in that order, after the
 * model swap.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;

import javax.swing.SwingUtilities;

final class MergeModelUpdateTask
          implements Runnable {
    MergeModelUpdateTask(int x, Color color, int y, FontMetrics fontMetrics, DalsalioMerge merge) {
    	this.x = x;
    	this.color = color;
	    this.y = y;
	    this.fontMetrics = fontMetrics;
        this.merge = merge;
    }

    public void run() {
        DalsalioMerge.getComp(merge).sphoScroll_Bar.setModel(DalsalioMerge.getComp(merge).horiModel);
        SwingUtilities.invokeLater(new ScrollResetTask(merge));
        SwingUtilities.invokeLater(new MergeScrollAndLocate(x, color, y, fontMetrics, merge));
    }

    private final Color color;
    private final FontMetrics fontMetrics;
    private final int y;
    private final int x;
    private final DalsalioMerge merge;
}
