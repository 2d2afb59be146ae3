/*
 * Runnable that decrements hidsDelay on its LazyHids and re-posts itself until the value is no
 * longer positive. Then it calls RePaint_Immed on the comp object.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class LazyHidsRepaint implements Runnable {

	LazyHidsRepaint(LazyHids h) {
		outerHids = h;
	}

	final LazyHids outerHids;

	@Override
	public void run() {
		outerHids.hidsDelay--;
		if (outerHids.hidsDelay > 0) {
			SwingUtilities.invokeLater(this);
			return;
		}
		LazyHids.getComp(outerHids).RePaint_Immed();
	}
}
