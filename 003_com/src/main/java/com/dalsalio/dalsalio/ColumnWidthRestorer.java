/*
 * Runnable that puts the first tree's three column widths back to the name, size and modified
 * widths stored on the component, then revalidates and repaints the tree.
 */
package com.dalsalio.dalsalio;

class ColumnWidthRestorer implements Runnable {
    final DalsalioFolDiff gfd;
    
    ColumnWidthRestorer(DalsalioFolDiff gfd) {
        this.gfd = gfd;
        
    }

    @Override
    public void run() {
        DalsalioFolDiff.getComp(gfd).firJTree.getColumn(0).width = DalsalioFolDiff.getComp(gfd).firJT_nam_wid;
        DalsalioFolDiff.getComp(gfd).firJTree.getColumn(1).width = DalsalioFolDiff.getComp(gfd).firJT_siz_wid;
        DalsalioFolDiff.getComp(gfd).firJTree.getColumn(2).width = DalsalioFolDiff.getComp(gfd).firJT_mod_wid;
        // Assigning the width fields alone does not redo the layout, so revalidate and repaint
        // make the tree show the restored widths.
        DalsalioFolDiff.getComp(gfd).firJTree.revalidate();
        DalsalioFolDiff.getComp(gfd).firJTree.repaint();
    }
}
