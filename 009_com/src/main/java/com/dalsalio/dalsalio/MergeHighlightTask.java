/*
 * Finishes a scroll to a merge block by ending the busy display and highlighting the block's line.
 * It hides the progress bar, revalidates the frame so the freed space is laid out, and restores
 * the default cursor. It then spotlights the line in the area for the current view mode, records
 * it as the focused line, repaints the merge pane at once and calls gotoNextDiff with "false".
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.FontMetrics;

public final class MergeHighlightTask implements Runnable {
    
    public final Color color;
    public final int position;
    public final FontMetrics metrics;
    public final Dalsalio owner;
    
    public MergeHighlightTask(Color highlight, int linePosition, FontMetrics fontMetrics, Dalsalio dalsalio) {
        color = highlight;
        position = linePosition;
        metrics = fontMetrics;
        owner = dalsalio;
    }
    
    @Override
    public final void run() {
        Dalsalio.progressBar.setVisible(false);
        Dalsalio.mainFrame.invalidate();
        Dalsalio.mainFrame.validate();
        Dalsalio.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        
        if (!Dalsalio.Split_View) {
            owner.SpotLite(Dalsalio.areaBottom, position, metrics, color);
        } else {
            owner.SpotLite(Dalsalio.mergeArea, position, metrics, color);
        }
        Dalsalio.focusedLine = position;
        Dalsalio.mergeSplitPane.paintImmediately(0, 0, Dalsalio.mergeSplitPane.getWidth(), Dalsalio.mergeSplitPane.getHeight());
        owner.gotoNextDiff("false");
    }
}
