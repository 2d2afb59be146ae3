/*
 * Hides the owner's jifProgress and calls validate on guifsrak so that the container lays itself
 * out again without it.
 */
package com.dalsalio.dalsalio;

class MergeHideRevalidateTask implements Runnable {
	final DalsalioMerge owner;
	
	MergeHideRevalidateTask(DalsalioMerge guiHide) {
		owner = guiHide;
	}
	
	@Override
	public void run() {
		DalsalioMerge.getComp(owner).jifProgress.setVisible(false);
		DalsalioMerge.getComp(owner).guifsrak.validate();
	}
}
