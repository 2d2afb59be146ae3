/*
 * Does the same fitting for the right side. When details are shown, column 0 of togJTree is
 * widened so that its five columns fill the togTree viewport. On overflow, column 0 is kept at
 * least 200 wide and is never made narrower.
 */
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
		if(DalsalioFolDiff.getComp(folDiff).show_Dets == false) return;
		int col = 0;
		int leftWid = DalsalioFolDiff.getComp(folDiff).togTree.getViewport().getExtentSize().width;
		int col1Wid = DalsalioFolDiff.getComp(folDiff).togJTree.getColumn(0).width;
		// dwidth is the sum of all five column widths. The leftWid name holds the width of the
		// right viewport.
		int dwidth = col1Wid + DalsalioFolDiff.getComp(folDiff).togJTree.getColumn(1).width
		+ DalsalioFolDiff.getComp(folDiff).togJTree.getColumn(2).width + DalsalioFolDiff.getComp(folDiff).togJTree.getColumn(3).width + DalsalioFolDiff.getComp(folDiff).togJTree.getColumn(4).width;
		// Example: viewport 800 and columns 200+80+80+80+80=520. Since 520 < 798, column 0 grows
		// by 278 to 478.
		if (dwidth < (leftWid-2)) {
			col1Wid += (leftWid-2)-dwidth;
			DalsalioFolDiff.getComp(folDiff).togJTree.getColumn(col).width = col1Wid;
			DalsalioFolDiff.getComp(folDiff).togJTree.revalidate();
			DalsalioFolDiff.getComp(folDiff).togJTree.repaint();
			return;
		}

		// Totals between leftWid-2 and leftWid change nothing. Only an overflow raises a narrower
		// column 0 to 200.
		if (dwidth > leftWid) {
			if (col1Wid < 200) col1Wid = 200;
			DalsalioFolDiff.getComp(folDiff).togJTree.getColumn(col).width = col1Wid;
		}
		DalsalioFolDiff.getComp(folDiff).togJTree.revalidate();
		DalsalioFolDiff.getComp(folDiff).togJTree.repaint();
	}
	private final DalsalioFolDiff folDiff;
}
