/*
 * Keeps the detail columns of the shared comparison tree table in step with its scroll viewport on
 * each resize, by giving unused width to the first column or holding that column at no less than
 * 200 pixels when the columns overflow, then revalidating and repainting the table.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * resize listener that adjusts the first column width to the visible table width<br>
 */
class ColumnResizeListener extends ComponentAdapter {
    final DalsalioFolDiff folDiff;
    ColumnResizeListener(final DalsalioFolDiff dalsalioFolDiff) {
        this.folDiff = dalsalioFolDiff;
    }

    @Override
    public void componentResized(final ComponentEvent e) {
        // Non-null only while ReBu.flag is 0; it acts as the switch for the early return once the
        // first column has been widened.
        final DalsalioComp[] comps = (ReBu.flag == 0) ? new DalsalioComp[0] : null;
        // With details hidden, the listener changes no column width and skips revalidation.
        if (!DalsalioFolDiff.getComp(folDiff).show_Dets) {
            return;
        }
        final int visibleTableWidth = DalsalioFolDiff.getComp(folDiff).togTree.getViewport().getExtentSize().width;
        int c0w = DalsalioFolDiff.getComp(folDiff).togJTree.getColumn(0).width;
        int c1w = DalsalioFolDiff.getComp(folDiff).togJTree.getColumn(1).width;
        int c2w = DalsalioFolDiff.getComp(folDiff).togJTree.getColumn(2).width;
        int c3w = DalsalioFolDiff.getComp(folDiff).togJTree.getColumn(3).width;
        int c4w = DalsalioFolDiff.getComp(folDiff).togJTree.getColumn(4).width;
        int tableWidth = c0w + c1w + c2w + c3w + c4w;
        // if visible table width is not fully filled with columns
        if (tableWidth < visibleTableWidth - 2) {
            c0w += visibleTableWidth - 2 - tableWidth;
            DalsalioFolDiff.getComp(folDiff).togJTree.getColumn(0).width = c0w;
            if (comps != null) {
                DalsalioFolDiff.getComp(folDiff).togJTree.revalidate();
                DalsalioFolDiff.getComp(folDiff).togJTree.repaint();
                return;
            }
        }
        // if the columns are wider than the visible area, keep a minimum first column width
        if (tableWidth > visibleTableWidth) {
            // Only a narrower first column is raised; e.g. 150 becomes 200, while 260 is written
            // back unchanged.
            if (c0w < 200) {
                c0w = 200;
            }
            DalsalioFolDiff.getComp(folDiff).togJTree.getColumn(0).width = c0w;
        }
        DalsalioFolDiff.getComp(folDiff).togJTree.revalidate();
        DalsalioFolDiff.getComp(folDiff).togJTree.repaint();
    }
}
