package com.dalsalio.dalsalio;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class FolDiffRightColumnResizer extends ComponentAdapter
{

	FolDiffRightColumnResizer(final DalsalioFolDiff folDiff) {
		this.folDiff = folDiff;
	}

	/**
	 * Adjusts the width of the first right column to fill the extent size of the scrollpane
	 */
	public void componentResized(ComponentEvent e) {
		if(DalsalioFolDiff.getDalsalioComp(folDiff).show_Dets == false) return;
		int col = 0;
		int leftWid = DalsalioFolDiff.getDalsalioComp(folDiff).rightScrollPane.getViewport().getExtentSize().width;
		int col1Wid = DalsalioFolDiff.getDalsalioComp(folDiff).rightTable.getColumn(0).width;
		int dwidth = col1Wid + DalsalioFolDiff.getDalsalioComp(folDiff).rightTable.getColumn(1).width
		+ DalsalioFolDiff.getDalsalioComp(folDiff).rightTable.getColumn(2).width + DalsalioFolDiff.getDalsalioComp(folDiff).rightTable.getColumn(3).width + DalsalioFolDiff.getDalsalioComp(folDiff).rightTable.getColumn(4).width;
		if (dwidth < (leftWid-2)) {
			col1Wid += (leftWid-2)-dwidth;
			DalsalioFolDiff.getDalsalioComp(folDiff).rightTable.getColumn(col).width = col1Wid;
			DalsalioFolDiff.getDalsalioComp(folDiff).rightTable.revalidate();
			DalsalioFolDiff.getDalsalioComp(folDiff).rightTable.repaint();
			return;
		}

		if (dwidth > leftWid) {
			if (col1Wid < 200) col1Wid = 200;
			DalsalioFolDiff.getDalsalioComp(folDiff).rightTable.getColumn(col).width = col1Wid;
		}
		DalsalioFolDiff.getDalsalioComp(folDiff).rightTable.revalidate();
		DalsalioFolDiff.getDalsalioComp(folDiff).rightTable.repaint();
	}
	private final DalsalioFolDiff folDiff;
}
