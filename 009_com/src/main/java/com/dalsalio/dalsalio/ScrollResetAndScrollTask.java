/*
 * Queues a reset of the merge scroll bar to the top followed by a scroll to the block at offset,
 * whose task then repaints the highlight with the stored colour, line and metrics. Posting both to
 * the event queue keeps that order.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;

import javax.swing.SwingUtilities;

public final class ScrollResetAndScrollTask implements Runnable {

    public final int offset;
    public final Color color;
    public final int position;
    public final FontMetrics metrics;
    public final DalsalioComp owner;

    public ScrollResetAndScrollTask(int textOffset, Color highlight, int linePosition, FontMetrics fontMetrics, DalsalioComp dalsalio) {
        offset = textOffset;
        color = highlight;
        position = linePosition;
        metrics = fontMetrics;
        owner = dalsalio;
    }

    @Override
    public final void run() {
        SwingUtilities.invokeLater(new MergeScrollTopAltTask());
        SwingUtilities.invokeLater(new ScrollToBlockRetryTask(offset, color, position, metrics, owner));
    }
}
