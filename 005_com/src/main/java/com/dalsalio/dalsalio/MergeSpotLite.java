/*
 * A Runnable that ends a merge locate step. It hides the progress bar, restores the default cursor
 * and highlights the block at offset in the pane for the current mode. It then records offset as
 * mtextPos and as a document Position, repaints mrgsp and calls Ndif_Action with "false".
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.FontMetrics;

public final class MergeSpotLite implements Runnable {

    public final Color color;
    public final FontMetrics metrics;
    public final int offset;
    public final DalsalioMerge merge;

    public MergeSpotLite(Color col, int n, FontMetrics f, DalsalioMerge mm) {

        this.color = col;
        this.offset = n;
        this.metrics = f;
        this.merge = mm;

    }


    public final void run() {

        DalsalioMerge.getComp(merge).jifProgress.setVisible(false);
        DalsalioMerge.getComp(merge).gcon.validate();
        DalsalioMerge.getComp(merge).pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        if (!DalsalioMerge.getComp(merge).split_View) {
            DalsalioMerge.getComp(merge).SpotLite(DalsalioMerge.getComp(merge).mrttext, offset, metrics, color);
        } else {
            DalsalioMerge.getComp(merge).SpotLite(DalsalioMerge.getComp(merge).mrgtext, offset, metrics, color);
        }

        DalsalioMerge.getComp(merge).mtextPos = offset;
        try {
            // A Position follows later edits to jifDocm, unlike the plain int in mtextPos. If
            // createPosition throws, mrg_Position keeps its previous value.
            DalsalioMerge.getComp(merge).mrg_Position = DalsalioMerge.getComp(merge).jifDocm.createPosition(offset);
        } catch (Exception e) {
        }

        DalsalioMerge.getComp(merge).mrgsp.paintImmediately(0, 0, DalsalioMerge.getComp(merge).mrgsp.getWidth(), DalsalioMerge.getComp(merge).mrgsp.getHeight());
        DalsalioMerge.getComp(merge).Ndif_Action("false");

    }

}
