package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class LazyHidsRepaint implements Runnable {

	LazyHidsRepaint(LazyHids h) {
		outerHids = h;
	}

	final LazyHids outerHids;

	@Override
	public void run() {
		outerHids.threshold--;
		if (outerHids.threshold > 0) {
			SwingUtilities.invokeLater(this);
			return;
		}
		LazyHids.getComp(outerHids).RePaint_Immed();
	}
}
