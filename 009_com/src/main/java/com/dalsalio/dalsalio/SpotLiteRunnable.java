package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.FontMetrics;

/**
 * Highlights the line at position, stores it as focusedLine for the merge pane's marker, repaints,
 * then moves on.
 */
public final class SpotLiteRunnable implements Runnable {
    // Reference to Dalsalio main class
    public final Dalsalio owner;
    public final Color color;
    public final int position;
    public final FontMetrics metrics;

    // *****************************************************************************************
// *************************************** CONSTRUCTOR *************************************
    public SpotLiteRunnable(Color colo, int valu, FontMetrics fm, Dalsalio root) {
        owner = root;
        color = colo;
        position = valu;
        metrics = fm;
    }

    // *****************************************************************************************
// *************************************** resulting run.  *********************************
    @Override
    public final void run() {
        // Restore the default cursor once the work is done.
        Dalsalio.mainFrame.setCursor
                (Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        // Highlight in whichever pane the current layout shows.
        if (!Dalsalio.Split_View)
            owner.SpotLite(Dalsalio.areaBottom, position, metrics, color);
        else
            owner.SpotLite(Dalsalio.mergeArea, position, metrics, color);

        // save the currently selected color line
        Dalsalio.focusedLine = position;

        // repaint the merge pane right away
        Dalsalio.mergeSplitPane.paintImmediately(
                0, 0, Dalsalio.mergeSplitPane.getWidth(),
                Dalsalio.mergeSplitPane.getHeight());

        // This runs after the synchronous repaint, so the new marker is already painted.
        owner.gotoNextDiff("false");
    }
}
