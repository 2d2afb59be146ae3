/*
 * Scrolls the active merge pane so a document offset is visible, then queues a SpotLiteRunnable to
 * highlight a position with the given colour and metrics. Unsplit view uses mrttext and split view
 * uses mrgtext. offset drives the scroll, while position, color and metrics are only passed on.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;

public final class ScrollToDiffRunnable implements Runnable {
    // Reference to DalsalioComp main class
    public final DalsalioComp owner;
    public final Color color;
    public final int position;
    /**
     * Document offset in the active merge pane that is mapped to a rectangle and scrolled into
     * view.
     */
    public final int offset;
    public final FontMetrics metrics;

    // *****************************************************************************************
// *************************************** CONSTRUCTOR *************************************
    public ScrollToDiffRunnable(int poff, Color colo, int valu, FontMetrics fm, DalsalioComp root) {
        owner = root;
        offset = poff;
        color = colo;
        position = valu;
        metrics = fm;
    }

    // *****************************************************************************************
// *************************************** resulting run.  *********************************
    @Override
    public final void run() {
        // Starts as an empty rectangle so the scroll call below still gets a non-null value when
        // modelToView throws.
        Rectangle rr = new Rectangle(0, 0, 0, 0);
        try {
            if (!DalsalioComp.currentInstance.split_View) rr = DalsalioComp.currentInstance.mrttext.modelToView(offset);
            else rr = DalsalioComp.currentInstance.mrgtext.modelToView(offset);
        } catch (Exception e1) {
            System.err.println("Merge: 1st Block Bad Loc.");
        }
        if (!DalsalioComp.currentInstance.split_View) {
            DalsalioComp.currentInstance.mrttext.scrollRectToVisible(rr); // Make the block visible in areaBottom
        } else {
            DalsalioComp.currentInstance.mrgtext.scrollRectToVisible(rr); // Make the block visible in mergeArea
        }
        // Queued on the event thread rather than run directly, so the highlight and its repaint
        // happen in a later pass after this scroll.
        SwingUtilities.invokeLater(new SpotLiteRunnable(color, position, metrics, owner));
    }
}
