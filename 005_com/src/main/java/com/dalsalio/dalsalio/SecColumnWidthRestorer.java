package com.dalsalio.dalsalio;

/**
 * Puts back the saved column widths of the second folder tree, as FolDiffColumnWidths does for
 * the combined tree.
 */
public final class SecColumnWidthRestorer implements Runnable {

    public final DalsalioFolDiff folDiff;

    public SecColumnWidthRestorer(DalsalioFolDiff fd) {
        this.folDiff = fd;
    }

    /**
     * The column order must match the fields: 0 nam, 1 siz, 2 mod.
     */
    public final void run() {
        DalsalioComp comp = DalsalioFolDiff.getComp(folDiff);
        comp.secJTree.getColumn(0).width = comp.secJT_nam_wid;
        comp.secJTree.getColumn(1).width = comp.secJT_siz_wid;
        comp.secJTree.getColumn(2).width = comp.secJT_mod_wid;
        folDiff.secHeader.revalidate();
        comp.secJTree.revalidate();
        comp.secJTree.repaint();
    }
}
