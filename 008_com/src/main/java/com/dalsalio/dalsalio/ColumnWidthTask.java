/*
 * Copies three saved column widths from the shared component onto its tree table, then revalidates
 * and repaints the table so the layout uses the new widths.
 */
package com.dalsalio.dalsalio;

// restores the widths of the table columns

final class ColumnWidthTask implements Runnable
{
    private final DalsalioFolDiff folDiff;

    ColumnWidthTask(DalsalioFolDiff folDiff)
    {
	this.folDiff = folDiff;
    }

    public void run()
    {
	DalsalioFolDiff.getComp(folDiff).treeTable.getColumn(0).width = DalsalioFolDiff.getComp(folDiff).firstColumnWidth;
	DalsalioFolDiff.getComp(folDiff).treeTable.getColumn(1).width = DalsalioFolDiff.getComp(folDiff).secondColumnWidth;
	DalsalioFolDiff.getComp(folDiff).treeTable.getColumn(2).width = DalsalioFolDiff.getComp(folDiff).thirdColumnWidth;
	// Revalidate before repainting so the directly assigned widths are laid out before they are
	// drawn.
	DalsalioFolDiff.getComp(folDiff).treeTable.revalidate();
	DalsalioFolDiff.getComp(folDiff).treeTable.repaint();
    }
}
