/*
 * Scrolls the position's merge view back to the top by setting the active scroll bar to 0. That is
 * guifScroll_Bar in split view and togpScroll_Bar otherwise.
 */
package com.dalsalio.dalsalio;

class MergeScrollResetTask implements Runnable {
	public void run() {
		if(DalsalioMerge.getComp(position.merge).split_View) DalsalioMerge.getComp(position.merge).guifScroll_Bar.setValue(0);
		else DalsalioMerge.getComp(position.merge).togpScroll_Bar.setValue(0);
	}
	MergeScrollResetTask(final DiffPosition position) {
		this.position = position;
	}
	private final DiffPosition position;
}
