/*
 * A Runnable that copies the five togJT_*_wid values held by the folDiff comp onto columns 0 to 4
 * of togJTree, in that order. It then revalidates the header and the tree and repaints the tree.
 */
package com.dalsalio.dalsalio;

public final class FolDiffColumnWidths implements Runnable {

    public final DalsalioFolDiff folDiff;

    public FolDiffColumnWidths(DalsalioFolDiff togd) {

        this.folDiff = togd;

    }


    public final void run() {

        // Each width field is assigned directly rather than through a setter, so nothing is laid
        // out again until the revalidate calls at the end.
        DalsalioFolDiff.getComp(folDiff).togJTree.getColumn(0).width = DalsalioFolDiff.getComp(folDiff).togJT_nam_wid;
        DalsalioFolDiff.getComp(folDiff).togJTree.getColumn(1).width = DalsalioFolDiff.getComp(folDiff).togJT_firsiz_wid;
        DalsalioFolDiff.getComp(folDiff).togJTree.getColumn(2).width = DalsalioFolDiff.getComp(folDiff).togJT_firmod_wid;
        DalsalioFolDiff.getComp(folDiff).togJTree.getColumn(3).width = DalsalioFolDiff.getComp(folDiff).togJT_secsiz_wid;
        DalsalioFolDiff.getComp(folDiff).togJTree.getColumn(4).width = DalsalioFolDiff.getComp(folDiff).togJT_secmod_wid;
        folDiff.togHeader.revalidate();
        DalsalioFolDiff.getComp(folDiff).togJTree.revalidate();
        DalsalioFolDiff.getComp(folDiff).togJTree.repaint();
        
    }
}
