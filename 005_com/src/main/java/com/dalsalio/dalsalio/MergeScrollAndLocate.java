/*
 * A Runnable that queues two steps: resetting the merge scroll bar to zero, then scrolling to the
 * block at position.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;

import javax.swing.SwingUtilities;

public final class MergeScrollAndLocate implements Runnable {

    public final Color color;
    public final FontMetrics metrics;
    public final int offset;
    public final int position;
    public final DalsalioMerge merge;

    public MergeScrollAndLocate(int pos, Color col, int n, FontMetrics f, DalsalioMerge mm) {

        this.position = pos;
        this.color = col;
        this.offset = n;
        this.metrics = f;
        this.merge = mm;

    }


    public final void run() {

        // invokeLater runs tasks in the order they were queued, so the reset comes before the
        // scroll to the block.
        SwingUtilities.invokeLater(new MergeScrollReset(merge));
        SwingUtilities.invokeLater(new MergeScrollToBlock(position, color, offset, metrics, merge));

    }

}
