package com.dalsalio.dalsalio;

import javax.swing.JScrollBar;

/** Scrolls the FilterPIDialog's table to its end after a row was added. */
class ScrollToEnd implements Runnable {

	private final FilterPIDialog dialog;

	ScrollToEnd(FilterPIDialog dialog) {
		this.dialog = dialog;
	}

	public void run() {
		JScrollBar scrollBar = FilterPIDialog.getScrollPane(dialog).getVerticalScrollBar();
		scrollBar.setValue(scrollBar.getMaximum());
		FilterPIDialog.getTable(dialog).repaint();
	}
}
