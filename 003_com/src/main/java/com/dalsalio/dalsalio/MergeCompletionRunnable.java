/*
 * Decrements the merge comp's rats and re-posts itself with invokeLater while rats stays above
 * zero. When rats reaches zero, it calls Ndif_Action with ndifActionKeyMerge.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class MergeCompletionRunnable implements Runnable {
	final DalsalioMerge merge;
	
	MergeCompletionRunnable(final DalsalioMerge merge) {
		this.merge = merge;
	}
	
	private static final String ndifActionKeyMerge = "";
	
	public void run() {

		boolean noFlags;
		noFlags = ReBu.flag == 0;
		
		DalsalioMerge.getComp(merge).rats--;
		// While ReBu.flag is zero, only the pass that brings rats to zero reaches Ndif_Action, so
		// rats 3 takes three passes.
		if (DalsalioMerge.getComp(merge).rats > 0) {
			SwingUtilities.invokeLater(this);
			if (noFlags) return;
		}
		DalsalioMerge.getComp(merge).Ndif_Action(ndifActionKeyMerge);
	}
}
