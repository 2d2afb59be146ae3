package com.dalsalio.dalsalio;

class ColumnWidthRestorer implements Runnable {
    final DalsalioFolDiff gfd;
    
    ColumnWidthRestorer(DalsalioFolDiff gfd) {
        this.gfd = gfd;
        
    }

    @Override
    public void run() {
        DalsalioFolDiff.getComp(gfd).fileTable.getColumn(0).width = DalsalioFolDiff.getComp(gfd).firstColumnWidth;
        DalsalioFolDiff.getComp(gfd).fileTable.getColumn(1).width = DalsalioFolDiff.getComp(gfd).secondColumnWidth;
        DalsalioFolDiff.getComp(gfd).fileTable.getColumn(2).width = DalsalioFolDiff.getComp(gfd).thirdColumnWidth;
        DalsalioFolDiff.getComp(gfd).fileTable.revalidate();
        DalsalioFolDiff.getComp(gfd).fileTable.repaint();
    }
}
