/*
 * Thread that runs ForestPanel.compareTreeNodesOf for one node of a tree with the expand flag,
 * away from the thread that starts it.
 */
package pridanor.ecore;

import javax.swing.JTree;

class NodeExpander extends Thread {

	final JTree tree;
	final FileNode node;
	final boolean expand;
	final ForestPanel panel;

	NodeExpander(ForestPanel pan, JTree t, FileNode node, boolean expand) {
		panel = pan;
		tree = t;
		this.node = node;
		this.expand = expand;
	}

	public void run() {
		ForestPanel.compareTreeNodesOf(panel, tree, node, expand);
	}

}
