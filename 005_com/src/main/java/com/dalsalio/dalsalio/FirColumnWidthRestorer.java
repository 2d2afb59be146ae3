package com.dalsalio.dalsalio;

/**
 * Puts back the saved column widths of the first folder tree, as FolDiffColumnWidths does for
 * the combined tree.
 */
public final class FirColumnWidthRestorer implements Runnable {

    public final DalsalioFolDiff folDiff;

    public FirColumnWidthRestorer(DalsalioFolDiff fd) {
        this.folDiff = fd;
    }

    /**
     * The column order must match the fields: 0 nam, 1 siz, 2 mod.
     */
    public final void run() {
        DalsalioComp comp = DalsalioFolDiff.getComp(folDiff);
        comp.firJTree.getColumn(0).width = comp.firJT_nam_wid;
        comp.firJTree.getColumn(1).width = comp.firJT_siz_wid;
        comp.firJTree.getColumn(2).width = comp.firJT_mod_wid;
        folDiff.firHeader.revalidate();
        comp.firJTree.revalidate();
        comp.firJTree.repaint();
    }
}
