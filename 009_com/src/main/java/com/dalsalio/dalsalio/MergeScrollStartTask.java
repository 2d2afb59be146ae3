/*
 * Starts a scroll to a merge block by queuing two event-thread tasks: one resets the merge scroll
 * bar to the top, then one scrolls to the block at offset and highlights its line. The fields only
 * carry the values the second task needs.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;

import javax.swing.SwingUtilities;

public final class MergeScrollStartTask implements Runnable {
    
    public final int offset;
    public final Color color;
    public final int position;
    public final FontMetrics metrics;
    public final DalsalioComp owner;
    
    public MergeScrollStartTask(int textOffset, Color highlight, int linePosition, FontMetrics fontMetrics, DalsalioComp dalsalio) {
        offset = textOffset;
        color = highlight;
        position = linePosition;
        metrics = fontMetrics;
        owner = dalsalio;
    }
        
    @Override
    public final void run() {
        SwingUtilities.invokeLater(new MergeScrollTopTask());// reset the merge scroll bar to the top first
        // Posted after the reset, so it runs once the bar is at the top.
        SwingUtilities.invokeLater(new ScrollToBlockTask(offset, color, position, metrics, owner));
    }
}
