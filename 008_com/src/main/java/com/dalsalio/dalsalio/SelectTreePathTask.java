/*
 * Selects the stored tree path in the tree table of the component reached through the given
 * side-actions object.
 */
package com.dalsalio.dalsalio;

import javax.swing.tree.TreePath;

// selects the given path in the tree

final class SelectTreePathTask implements Runnable
{
    private final TreePath path;
    private final DalsalioSideActs sideActs;

    SelectTreePathTask(TreePath path, DalsalioSideActs sideActs)
    {
	this.path = path;
	this.sideActs = sideActs;
    }

    public void run()
    {
	DalsalioSideActs.getComp(sideActs).treeTable.setSelectionPath(path);
    }

}
