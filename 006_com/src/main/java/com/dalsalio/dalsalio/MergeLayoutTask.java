/*
 * Lays out the merge view. The diff bar is shown with no border. The three guif*_Scm components
 * get the same size: two-thirds of the active scroll bar's width, and the height left after half
 * of the component's height is set aside. The task then shows the merge panel and guifrrak, and
 * copies res_pathName into mrg_buttName.
 */
package com.dalsalio.dalsalio;

import java.awt.Dimension;

import javax.swing.border.EmptyBorder;

class MergeLayoutTask implements Runnable {
	public void run() {

		Dimension mdbDim = DalsalioMerge.getComp(w).diffBar.getSize();
		int fullheight = DalsalioMerge.getComp(w).getHeight();
		int fullwidth = DalsalioMerge.getComp(w).getWidth();
	    int mfh = DalsalioMerge.getComp(w).getFontMetrics (DalsalioMerge.getComp(w).dalsalioMatchfont).getHeight();
		int panewidth;
		// Integer division is used, so with an odd height the panes get the larger half. Example:
		// height 601 gives the bar 300 and the panes 301.
		Dimension db_dims = new Dimension(fullwidth,(int) (fullheight/2));
	    DalsalioMerge.getComp(w).diffBar.setBorder(new EmptyBorder(0,0,0,0));	// set no border
	    DalsalioMerge.getComp(w).diffBar.setVisible(true);						// display the diff bar

	    // The multiplication happens before the division, so a width of 300 gives 200. Split view
	    // uses guifScroll_Bar; otherwise the next line takes togpScroll_Bar instead.
	    panewidth = (int) (DalsalioMerge.getComp(w).guifScroll_Bar.getWidth() * 2 / 3);
	    if(DalsalioMerge.getComp(w).split_View == false) panewidth = (int) (DalsalioMerge.getComp(w).togpScroll_Bar.getWidth() * 2 / 3);

	    DalsalioMerge.getComp(w).guiftog_Scm.setSize(new Dimension(panewidth,(fullheight-db_dims.height)));
		DalsalioMerge.getComp(w).guif1st_Scm.setSize(new Dimension(panewidth,(fullheight-db_dims.height)));
		DalsalioMerge.getComp(w).guif2nd_Scm.setSize(new Dimension(panewidth,(fullheight-db_dims.height)));
		// Preferred sizes are set as well as current sizes, because Swing layout managers size
		// components from the preferred size.
		DalsalioMerge.getComp(w).guiftog_Scm.setPreferredSize(new Dimension(panewidth,(fullheight-db_dims.height)));
		DalsalioMerge.getComp(w).guif1st_Scm.setPreferredSize(new Dimension(panewidth,(fullheight-db_dims.height)));
		DalsalioMerge.getComp(w).guif2nd_Scm.setPreferredSize(new Dimension(panewidth,(fullheight-db_dims.height)));

	    DalsalioMerge.getComp(w).mergePanel.setVisible(true);

	    DalsalioMerge.getComp(w).mrg_buttName = DalsalioMerge.getComp(w).res_pathName;

		DalsalioMerge.getComp(w).guifrrak.setVisible(true);		// and present it

	}

	MergeLayoutTask(final DalsalioMerge w) {
		this.w = w;
	}
	private final DalsalioMerge w;

	
}
