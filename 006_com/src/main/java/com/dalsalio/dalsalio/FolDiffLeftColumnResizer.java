package com.dalsalio.dalsalio;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class FolDiffLeftColumnResizer extends ComponentAdapter
{
	/**
	 * Adjusts the width of the Left column to fill the extent size of the scrollpane
	 */
	public void componentResized(ComponentEvent e) {
		if(DalsalioFolDiff.getDalsalioComp(folDiff).show_Dets == false) return;

		int col = 0;
		int leftWid = DalsalioFolDiff.getDalsalioComp(folDiff).leftScrollPane.getViewport().getExtentSize().width;
		int col1Wid = DalsalioFolDiff.getDalsalioComp(folDiff).leftTable.getColumn(0).width;
		int dwidth = col1Wid + DalsalioFolDiff.getDalsalioComp(folDiff).leftTable.getColumn(1).width
		+ DalsalioFolDiff.getDalsalioComp(folDiff).leftTable.getColumn(2).width;


		if (dwidth < (leftWid-2)) {
			col1Wid += (leftWid-2)-dwidth;
			DalsalioFolDiff.getDalsalioComp(folDiff).leftTable.getColumn(col).width = col1Wid;
			DalsalioFolDiff.getDalsalioComp(folDiff).leftTree.revalidate();
			DalsalioFolDiff.getDalsalioComp(folDiff).leftTree.repaint();
			return;
		}


		if (dwidth > leftWid) {
			if (col1Wid < 200) col1Wid = 200;
			DalsalioFolDiff.getDalsalioComp(folDiff).leftTable.getColumn(col).width = col1Wid;
		}
		DalsalioFolDiff.getDalsalioComp(folDiff).leftTree.revalidate();
		DalsalioFolDiff.getDalsalioComp(folDiff).leftTree.repaint();

	}


	FolDiffLeftColumnResizer(final DalsalioFolDiff folDiff) {
		this.folDiff = folDiff;
	}


	private final DalsalioFolDiff folDiff;


}
