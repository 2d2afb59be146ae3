/*
 * Runnable that pushes a maximum and a value into jifProgress on the comp from
 * DalsalioTreePops.getComp, then paints it at once.
 */
package com.dalsalio.dalsalio;

class TreePopsProgressUpdate implements Runnable {

	/**
	 * Example: new TreePopsProgressUpdate(pops, 200, 50) sets the maximum to 200 and the value to
	 * 50, because max comes before proVal.
	 */
	TreePopsProgressUpdate(DalsalioTreePops pops, int max, int proVal) {
		this.grbTpopsProToo = pops;
		progressVal = proVal;
		progressMax = max;
	}

	final int progressVal;
	final int progressMax;
	final DalsalioTreePops grbTpopsProToo;

	@Override
	public void run() {
		// The painted area is sized from jifStatus, not from jifProgress itself.
		int width = DalsalioTreePops.getComp(grbTpopsProToo).jifStatus.getWidth(),
			height = DalsalioTreePops.getComp(grbTpopsProToo).jifStatus.getHeight();
		// The maximum is set before the value.
		DalsalioTreePops.getComp(grbTpopsProToo).jifProgress
				.setMaximum(progressMax);
		DalsalioTreePops.getComp(grbTpopsProToo).jifProgress
				.setValue(progressVal);
		DalsalioTreePops.getComp(grbTpopsProToo).jifProgress.paintImmediately(
				0, 0, width, height);
	}
}
