/*
 * A Runnable that maps a document position to a rectangle in the merge pane for the current mode,
 * scrolls it into view, then queues MergeSpotLite. Combined mode uses mrttext and split mode uses
 * mrgtext.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;

public final class MergeScrollToBlock implements Runnable {

    public final Color color;
    public final FontMetrics metrics;
    public final int offset;
    public final int position;
    public final DalsalioMerge merge;

    public MergeScrollToBlock(int pos, Color col, int n, FontMetrics f, DalsalioMerge mm) {

        this.position = pos;
        this.color = col;
        this.offset = n;
        this.metrics = f;
        this.merge = mm;

    }


    public final void run() {

        // Starts as an empty rectangle, so if modelToView throws, the scroll targets the top-left
        // corner.
        Rectangle r = new Rectangle(0, 0, 0, 0);
        try {
            if (!DalsalioMerge.getComp(merge).split_View) {
                if (DalsalioMerge.getComp(merge).mrttext == null) {
                    System.err.println("mmttext is null");
                }
                // A null result from modelToView is caught by the checks below, which skip the
                // scroll.
                r = DalsalioMerge.getComp(merge).mrttext.modelToView(position);
            } else {
                r = DalsalioMerge.getComp(merge).mrgtext.modelToView(position);
            }
        } catch (Exception ex) {
            System.err.println("Merge: 1st Block Bad Loc.");
        }
        if (!DalsalioMerge.getComp(merge).split_View) {
            if (r == null) {
                System.err.println("mrttext r is null");
            } else {
                DalsalioMerge.getComp(merge).mrttext.scrollRectToVisible(r);
            }
        } else if (r != null) {
            DalsalioMerge.getComp(merge).mrgtext.scrollRectToVisible(r);
        }

        // The highlight step is queued whether or not the scroll happened.
        SwingUtilities.invokeLater(new MergeSpotLite(color, offset, metrics, merge));

    }

}
