package com.dalsalio.dalsalio;

class TreePopsProgressUpdate implements Runnable {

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
		int width = DalsalioTreePops.getDalsalioComp(grbTpopsProToo).statusLabel.getWidth(),
			height = DalsalioTreePops.getDalsalioComp(grbTpopsProToo).statusLabel.getHeight();
		DalsalioTreePops.getDalsalioComp(grbTpopsProToo).statusPanel
				.setMaximum(progressMax);
		DalsalioTreePops.getDalsalioComp(grbTpopsProToo).statusPanel
				.setValue(progressVal);
		DalsalioTreePops.getDalsalioComp(grbTpopsProToo).statusPanel.paintImmediately(
				0, 0, width, height);
	}
}
