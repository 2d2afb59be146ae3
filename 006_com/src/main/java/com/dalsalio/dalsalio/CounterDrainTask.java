/*
 * Decrements the owner's shared rats counter on each run and requeues itself while the counter
 * stays positive. For example, from 3 it runs three times, going 2, 1, 0, before trackEdits
 * becomes true again.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class CounterDrainTask implements Runnable {
	final DalsalioEditActs owner;
	CounterDrainTask(DalsalioEditActs defer) {
		owner = defer;
	}
	
	@Override
	public void run() {
		--DalsalioEditActs.getComp(owner).rats;
		if (DalsalioEditActs.getComp(owner).rats > 0) {
			// requeue until the pending count drains, then mark idle
			SwingUtilities.invokeLater(this);
			if (!(ReBu.flag != 0)) return;
		}
		DalsalioEditActs.getComp(owner).trackEdits = true;
	}

}
