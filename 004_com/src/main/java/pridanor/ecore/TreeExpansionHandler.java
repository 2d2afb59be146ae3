/*
 * Keeps the two trees of a forest panel in step. When a node in one tree is expanded or collapsed,
 * the handler finds the node with the same relative path in the other tree and applies the same
 * change there. On expansion, only trees with explore-on-expansion enabled are handled: the node's
 * children are loaded once, the model is notified, and then the expansion is mirrored. Collapse is
 * mirrored for every tree.
 */
package pridanor.ecore;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

class TreeExpansionHandler implements TreeExpansionListener {

	final ForestPanel panel;

	private static final String forestName;
	static {
		char[] _c = "".toCharArray();
		for (int _i = 0, _len = _c.length, _key = 28; _i < _len; _i++)
			_c[_i] ^= _key ^ (_i % 7 == 0 ? 109
					: _i % 7 == 1 ? 51 : _i % 7 == 2 ? 122
							: _i % 7 == 3 ? 110 : _i % 7 == 4 ? 100
									: _i % 7 == 5 ? 56 : 85);
		forestName = new String(_c).intern();
	}

	TreeExpansionHandler(ForestPanel p) {
		panel = p;
	}

	/**
	 * The source tree's name decides the direction: a tree named forestName mirrors into the right
	 * tree, and any other tree mirrors into the left tree.
	 */
	private void syncExpansion(TreeExpansionEvent tee, boolean expand) {
		ExpTree selectedTree = (ExpTree) tee.getSource();
		TreePath treePath = tee.getPath();
		ExpTree otherTree;
		if (selectedTree.getName().equals(forestName))
			otherTree = ForestPanel.rightTreeOf(panel);
		else
			otherTree = ForestPanel.leftTreeOf(panel);
		FileNode node = (FileNode) treePath.getLastPathComponent();
		String relPath = FileUtils.extractRelPath(selectedTree, node);
		// The relative path is rebased onto the other tree before the lookup; if no matching node
		// is found, nothing is changed.
		relPath = ForestPanel.absolutePathOfOf(panel, otherTree, relPath);
		node = ForestPanel.findNodeOf(panel, otherTree, relPath, true);
		if (node != null) {
			if (expand)
				otherTree.expandPath(new TreePath(node.getPath()));
			else
				otherTree.collapsePath(new TreePath(node.getPath()));
		}
	}

	private void exploreNode(TreeExpansionEvent tee) {
		JTree tree = (JTree) tee.getSource();
		FileNode node = (FileNode) tee.getPath().getLastPathComponent();
		// Each node is explored only once; nodeStructureChanged makes the tree reload the newly
		// added children.
		if (!node.isExplored()) {
			DefaultTreeModel treeModel = (DefaultTreeModel) tree.getModel();
			node.explore();
			treeModel.nodeStructureChanged(node);
		}
	}

	public void treeCollapsed(TreeExpansionEvent tee) {
		syncExpansion(tee, false);
	}

	/**
	 * Expansion of a tree without explore-on-expansion is neither explored nor mirrored.
	 */
	public void treeExpanded(TreeExpansionEvent tee) {
		ExpTree selectedTree = (ExpTree) tee.getSource();
		if (selectedTree.isExploreOnExpansion()) {
			exploreNode(tee);
			syncExpansion(tee, true);
		}
	}
}
