/*
 * Sets the progress bar's maximum to Diffy's length and its value to Diffy's pointer, both cast to
 * int, then paints it at once.
 */
package com.dalsalio.dalsalio;

/* Shows how far Diffy has written its output. */
class OutputRefresher implements Runnable {
	private final Diffy diffy;

	OutputRefresher(Diffy diffy) {
		this.diffy = diffy;
	}

	public void run() {
		DalsalioComp comp = Diffy.dalsalioOf(diffy);
		comp.jifProgress.setMaximum((int) Diffy.lengthOf(diffy));
		comp.jifProgress.setValue((int) Diffy.pointerOf(diffy));
		comp.jifProgress.paintImmediately(0, 0, comp.jifProgress.getWidth(), comp.jifProgress.getHeight());
	}
}
