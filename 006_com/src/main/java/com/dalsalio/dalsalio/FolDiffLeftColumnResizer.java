/*
 * When the watched component is resized and details are shown, widens column 0 of firJTree so that
 * its three columns fill the firTree viewport. When the columns overflow the viewport, column 0 is
 * kept at least 200 wide. Column 0 is never made narrower.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class FolDiffLeftColumnResizer extends ComponentAdapter
{
	/**
	 * Adjusts the width of the Left column to fill the extent size of the scrollpane
	 */
	public void componentResized(ComponentEvent e) {
		if(DalsalioFolDiff.getComp(folDiff).show_Dets == false) return;

		int col = 0;
		int leftWid = DalsalioFolDiff.getComp(folDiff).firTree.getViewport().getExtentSize().width;
		int col1Wid = DalsalioFolDiff.getComp(folDiff).firJTree.getColumn(0).width;
		int dwidth = col1Wid + DalsalioFolDiff.getComp(folDiff).firJTree.getColumn(1).width
		+ DalsalioFolDiff.getComp(folDiff).firJTree.getColumn(2).width;


		// Example: viewport 600 and columns 150+100+100=350. Since 350 < 598, column 0 grows by
		// 248 to 398, and the total becomes 598, two short of the extent.
		if (dwidth < (leftWid-2)) {
			col1Wid += (leftWid-2)-dwidth;
			DalsalioFolDiff.getComp(folDiff).firJTree.getColumn(col).width = col1Wid;
			DalsalioFolDiff.getComp(folDiff).firJTree.revalidate();
			DalsalioFolDiff.getComp(folDiff).firJTree.repaint();
			return;
		}


		// A total between leftWid-2 and leftWid leaves the widths as they are. On overflow, column
		// 0 is only raised to 200 when it is narrower.
		if (dwidth > leftWid) {
			if (col1Wid < 200) col1Wid = 200;
			DalsalioFolDiff.getComp(folDiff).firJTree.getColumn(col).width = col1Wid;
		}
		DalsalioFolDiff.getComp(folDiff).firJTree.revalidate();
		DalsalioFolDiff.getComp(folDiff).firJTree.repaint();

	}


	FolDiffLeftColumnResizer(final DalsalioFolDiff folDiff) {
		this.folDiff = folDiff;
	}


	private final DalsalioFolDiff folDiff;


}
