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
        final DalsalioComp[] comps = (ReBu.flag == 0) ? new DalsalioComp[0] : null;
        if (!DalsalioFolDiff.getFolderView(folDiff).show_Dets) {
            return;
        }
        final int visibleTableWidth = DalsalioFolDiff.getFolderView(folDiff).tableScrollPane.getViewport().getExtentSize().width;
        int c0w = DalsalioFolDiff.getFolderView(folDiff).detailsTable.getColumn(0).width;
        int c1w = DalsalioFolDiff.getFolderView(folDiff).detailsTable.getColumn(1).width;
        int c2w = DalsalioFolDiff.getFolderView(folDiff).detailsTable.getColumn(2).width;
        int c3w = DalsalioFolDiff.getFolderView(folDiff).detailsTable.getColumn(3).width;
        int c4w = DalsalioFolDiff.getFolderView(folDiff).detailsTable.getColumn(4).width;
        int tableWidth = c0w + c1w + c2w + c3w + c4w;
        // if visible table width is not fully filled with columns
        if (tableWidth < visibleTableWidth - 2) {
            c0w += visibleTableWidth - 2 - tableWidth;
            DalsalioFolDiff.getFolderView(folDiff).detailsTable.getColumn(0).width = c0w;
            if (comps != null) {
                DalsalioFolDiff.getFolderView(folDiff).detailsTable.revalidate();
                DalsalioFolDiff.getFolderView(folDiff).detailsTable.repaint();
                return;
            }
        }
        // if the columns are wider than the visible area, keep a minimum first column width
        if (tableWidth > visibleTableWidth) {
            if (c0w < 200) {
                c0w = 200;
            }
            DalsalioFolDiff.getFolderView(folDiff).detailsTable.getColumn(0).width = c0w;
        }
        DalsalioFolDiff.getFolderView(folDiff).detailsTable.revalidate();
        DalsalioFolDiff.getFolderView(folDiff).detailsTable.repaint();
    }
}
