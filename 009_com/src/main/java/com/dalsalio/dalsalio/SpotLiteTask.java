/*
 * Highlights one line of the merge output on the event thread. It picks the bottom area in merged
 * view or the merge area in split view, calls SpotLite with the stored position, metrics and
 * colour, records the position as the focused line, then repaints the merge split pane at once.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;

public final class SpotLiteTask implements Runnable {
    
    public final Color color;
    public final int position;
    public final FontMetrics metrics;
    public final Dalsalio owner;
    
    public SpotLiteTask(Color highlight, int linePosition, FontMetrics fontMetrics, Dalsalio dalsalio) {
        color = highlight;
        position = linePosition;
        metrics = fontMetrics;
        owner = dalsalio;
    }
        
    @Override
    public final void run() {
        if (!Dalsalio.Split_View) {
            owner.SpotLite(Dalsalio.areaBottom, position, metrics, color);
        } else {
            owner.SpotLite(Dalsalio.mergeArea, position, metrics, color);
        }
        Dalsalio.focusedLine = position;
        Dalsalio.mergeSplitPane.paintImmediately(0, 0, Dalsalio.mergeSplitPane.getWidth(), Dalsalio.mergeSplitPane.getHeight());
    }
}
