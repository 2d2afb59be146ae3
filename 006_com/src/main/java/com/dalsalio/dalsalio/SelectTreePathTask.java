/*
 * Deferred task that selects the given path in the owner's secJTree; setSelectionPath replaces any
 * current selection with it.
 */
package com.dalsalio.dalsalio;

import javax.swing.tree.TreePath;

class SelectTreePathTask implements Runnable {
	final TreePath path;
	final DalsalioSideActs owner;

	SelectTreePathTask(DalsalioSideActs defer, TreePath revisedPath) {
		owner = defer;
		path = revisedPath;
	}
	
	@Override
	public void run() {
		DalsalioSideActs.getComp(owner).secJTree.setSelectionPath(path);
	}

}
