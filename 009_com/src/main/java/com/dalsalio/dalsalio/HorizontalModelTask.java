/*
 * Reinstalls the shared horizontal model on the horizontal scroll bar, then queues a scroll reset
 * followed by a scroll to the diff at offset with the stored colour, line and metrics.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;

import javax.swing.SwingUtilities;

public final class HorizontalModelTask implements Runnable {
    
    public final int offset;
    public final Color color;
    public final int position;
    public final FontMetrics metrics;
    public final DalsalioComp owner;
    
    public HorizontalModelTask(int textOffset, Color highlight, int linePosition, FontMetrics fontMetrics, DalsalioComp dalsalio) {
        offset = textOffset;
        color = highlight;
        position = linePosition;
        metrics = fontMetrics;
        owner = dalsalio;
    }
    
	@Override
    public final void run() {
        DalsalioComp.currentInstance.sphoScroll_Bar.setModel(DalsalioComp.currentInstance.horiModel);
        SwingUtilities.invokeLater(new ScrollResetRunnable());
        // The event queue runs tasks in posting order, so the reset finishes before this scroll
        // starts.
        SwingUtilities.invokeLater(new ScrollToDiffRunnable(offset, color, position, metrics, owner));
    }
}
