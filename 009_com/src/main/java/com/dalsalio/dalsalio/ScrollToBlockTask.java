/*
 * Scrolls the merge text to the block starting at offset, then queues MergeHighlightTask to end
 * the busy display and highlight the line. The text component is picked by the view mode both when
 * mapping the offset and when scrolling.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;

public final class ScrollToBlockTask implements Runnable {
    
    public final int offset;
    public final Color color;
    public final int position;
    public final FontMetrics metrics;
    public final DalsalioComp owner;
    
    public ScrollToBlockTask(int textOffset, Color highlight, int linePosition, FontMetrics fontMetrics, DalsalioComp dalsalio) {
        offset = textOffset;
        color = highlight;
        position = linePosition;
        metrics = fontMetrics;
        owner = dalsalio;
    }
    
    @Override
    public final void run() {
        // Stays the empty rectangle at the origin when modelToView throws; the error is printed
        // and the scroll still goes ahead with it.
        Rectangle viewRect = new Rectangle(0, 0, 0, 0);
        try {
            if (!DalsalioComp.currentInstance.split_View) {
                viewRect = DalsalioComp.currentInstance.mrttext.modelToView(offset);
            } else {
                viewRect = DalsalioComp.currentInstance.mrgtext.modelToView(offset);
            }
        } catch (Exception eq) {
            System.err.println("Merge: 1st Block Bad Loc.");
        }
        if (viewRect == null) {
            // not laid out yet: nothing to scroll to
        } else if (!DalsalioComp.currentInstance.split_View) {
            DalsalioComp.currentInstance.mrttext.scrollRectToVisible(viewRect);
        } else {
            DalsalioComp.currentInstance.mrgtext.scrollRectToVisible(viewRect);
        }
        // The highlight step is queued in every case, even when no scroll happened.
        SwingUtilities.invokeLater(new MergeHighlightTask(color, position, metrics, owner));
    }
}
