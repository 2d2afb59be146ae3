package com.dalsalio.dalsalio;

import javax.swing.tree.TreePath;

/**
 * Selects the stored path in the second tree. The selection fires that tree's selection listeners
 * and may scroll it, depending on the tree's settings.
 */
class SelectPathRunnable implements Runnable
{
	private final DalsalioSideActs sideActs;
	private final TreePath path;
	SelectPathRunnable(DalsalioSideActs guiffysideacts, TreePath treepath) // NO_UCD (use default)
	{
		sideActs = guiffysideacts;
		path = treepath;
	}

	public void run()
	{
		DalsalioSideActs.getComp(sideActs).secJTree.setSelectionPath(path);
	}
}
