/*
 * Runs as a queued task and has the owner show its folder trees, with the flag set to true.
 */
package com.dalsalio.dalsalio;

public final class CompareRunTask implements Runnable {
    
	public final Dalsalio owner;
    
	public CompareRunTask(Dalsalio dalsalio) {
		owner = dalsalio;
	}
    
	@Override
	public final void run() {
		owner.showFolderTrees(true);
	}
}
