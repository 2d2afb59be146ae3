/*
 * Thread that runs ForestPanel.comparePathsOf on the given paths of one tree with the expand flag,
 * so the comparison happens away from the caller's thread.
 */
package pridanor.ecore;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

class TreePathExpander extends Thread {

	final JTree tree;
	final TreePath[] paths;
	final boolean expand;
	final ForestPanel panel;

	TreePathExpander(ForestPanel panel, JTree tree, TreePath[] paths, boolean expand) {
		this.panel = panel;
		this.tree = tree;
		this.paths = paths;
		this.expand = expand;
	}

	public void run() {
		ForestPanel.comparePathsOf(panel, tree, paths, expand);
	}

}
