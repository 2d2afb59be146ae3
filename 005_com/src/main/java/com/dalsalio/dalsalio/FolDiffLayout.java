/*
 * A Runnable that sets the folDiff scroll bars and the split divider for the current view mode,
 * then rebuilds the diffs. Combined mode collapses the divider to 0.0, restores tree_Pos on
 * ftveScroll_Bar and builds combined diffs. Split mode puts the divider at 0.5 and restores
 * tree_Pos or falls back to value 1 with a queued FolDiffScrollReset, then builds split diffs.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

public final class FolDiffLayout implements Runnable {

    public final int divisor;
    public final DalsalioComp split;
    public final DalsalioFolDiff folDiff;

    public FolDiffLayout(DalsalioComp sp, int d, DalsalioFolDiff togd) {

        this.split = sp;
        this.divisor = d;
        this.folDiff = togd;

    }


    public final void run() {

        // The block increment equals the visible extent, so one horizontal block scroll moves a
        // full page.
        DalsalioFolDiff.getComp(folDiff).sphoScroll_Bar.setBlockIncrement(DalsalioFolDiff.getComp(folDiff).sphoScroll_Bar.getModel().getExtent());

        if (!DalsalioFolDiff.getComp(folDiff).split_View) {
            DalsalioFolDiff.getComp(folDiff).ftveScroll_Bar.setBlockIncrement(DalsalioFolDiff.getComp(folDiff).ftveScroll_Bar.getModel().getExtent());
            split.setDividerLocation(0.0);
            // A zero tree_Pos leaves the combined scroll value as it is.
            if (DalsalioFolDiff.getComp(folDiff).tree_Pos != 0) {
                DalsalioFolDiff.getComp(folDiff).ftveScroll_Bar.setValue(DalsalioFolDiff.getComp(folDiff).tree_Pos);
            }
            folDiff.buildCombinedDiffs();
        } else {
            // Split mode pages by a share of the extent: an extent of 600 with divisor 3 gives a
            // block increment of 200. The divisor must not be zero.
            DalsalioFolDiff.getComp(folDiff).fsveScroll_Bar.setBlockIncrement(DalsalioFolDiff.getComp(folDiff).fsveScroll_Bar.getModel().getExtent() / divisor);
            split.setDividerLocation(0.5);
            if (DalsalioFolDiff.getComp(folDiff).tree_Pos != 0) {
                DalsalioFolDiff.getComp(folDiff).fsveScroll_Bar.setValue(DalsalioFolDiff.getComp(folDiff).tree_Pos);
            } else {
                // With no saved position the value becomes 1, and FolDiffScrollReset is queued to
                // run after this Runnable returns.
                DalsalioFolDiff.getComp(folDiff).fsveScroll_Bar.setValue(1);
                SwingUtilities.invokeLater(new FolDiffScrollReset(folDiff));
            }
            folDiff.buildSplitDiffs();
        }
        
    }

}
