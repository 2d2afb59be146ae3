/*
 * Final step after a diff has been scrolled into view. It restores the default cursor on the main
 * frame and highlights position in the active merge pane through owner.SpotLite. It then stores
 * position as mtextPos, repaints mrgsp immediately and calls owner.Ndif_Action("false"). Unsplit
 * view targets mrttext and split view targets mrgtext.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.FontMetrics;

public final class SpotLiteRunnable implements Runnable {
    // Reference to DalsalioComp main class
    public final DalsalioComp owner;
    public final Color color;
    public final int position;
    public final FontMetrics metrics;

    // *****************************************************************************************
// *************************************** CONSTRUCTOR *************************************
    public SpotLiteRunnable(Color colo, int valu, FontMetrics fm, DalsalioComp root) {
        owner = root;
        color = colo;
        position = valu;
        metrics = fm;
    }

    // *****************************************************************************************
// *************************************** resulting run.  *********************************
    @Override
    public final void run() {
        DalsalioComp.currentInstance.fr.setCursor
                (Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        if (!DalsalioComp.currentInstance.split_View)
            owner.SpotLite(DalsalioComp.currentInstance.mrttext, position, metrics, color);
        else
            owner.SpotLite(DalsalioComp.currentInstance.mrgtext, position, metrics, color);

        // save the currently selected color line
        DalsalioComp.currentInstance.mtextPos = position;

        // repaint the merge pane right away
        DalsalioComp.currentInstance.mrgsp.paintImmediately(
                0, 0, DalsalioComp.currentInstance.mrgsp.getWidth(),
                DalsalioComp.currentInstance.mrgsp.getHeight());

        owner.Ndif_Action("false");
    }
}
