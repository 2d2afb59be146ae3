package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;

import javax.swing.SwingUtilities;

public final class MergeScrollSetup implements Runnable {

    public final Color color;
    public final FontMetrics metrics;
    public final int offset;
    public final int position;
    public final DalsalioMerge merge;

    public MergeScrollSetup(int pos, Color col, int n, FontMetrics f, DalsalioMerge mm) {

        this.position = pos;
        this.color = col;
        this.offset = n;
        this.metrics = f;
        this.merge = mm;

    }


    /**
     * Installs the horizontal model, then queues the view layout ahead of the scroll to the
     * block. invokeLater keeps that order, and both run after this run returns.
     */
    public final void run() {

        DalsalioMerge.getComp(merge).sphoScroll_Bar.setModel(DalsalioMerge.getComp(merge).horiModel);

        SwingUtilities.invokeLater(new MergeViewDispatch(merge));
        SwingUtilities.invokeLater(new MergeScrollAndLocate(position, color, offset, metrics, merge));

    }
}
