/*
 * Background thread that reloads both trees from the given left and right paths and compares them.
 * It shows a wait cursor, resets each tree, prepares the comparison and expands the left tree,
 * then the right. It then posts loadingStatus through the caller and compares tree nodes from the
 * given node. The comparison runs only after both trees have been reset and expanded.
 */
package pridanor.ecore;

import java.awt.Cursor;

import javax.swing.JTree;

class TreeLoader extends Thread {

	final String leftPath;
	final String rightPath;
	final JTree tree;
	final FileNode node;
	final boolean expand;
	final ForestPanel panel;

	private static final String loadingStatus;
	static {
		char[] _c = "".toCharArray();
		for (int _i = 0, _len = _c.length, _key = 114; _i < _len; _i++)
			_c[_i] ^= _key ^ (_i % 7 == 0 ? 33
					: _i % 7 == 1 ? 54 : _i % 7 == 2 ? 19
							: _i % 7 == 3 ? 18 : _i % 7 == 4 ? 109
									: _i % 7 == 5 ? 73 : 45);
		loadingStatus = new String(_c).intern();
	}

	TreeLoader(ForestPanel panel, String lPath, String rPath, JTree tree, FileNode node,
			boolean expand) {
		this.panel = panel;
		this.leftPath = lPath;
		this.rightPath = rPath;
		this.tree = tree;
		this.node = node;
		this.expand = expand;
	}

	public void run() {
		// The two timestamps bracket the whole load.
		long start = System.currentTimeMillis();
		panel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		panel.resetLeftTree(leftPath);
		panel.resetRightTree(rightPath);
		ForestPanel.prepareComparisonOf(panel);
		ForestPanel.expandTreeOf(panel, ForestPanel.leftTreeOf(panel));
		ForestPanel.expandTreeOf(panel, ForestPanel.rightTreeOf(panel));
		ForestPanel.callerOf(panel).setStatusLater(loadingStatus);
		ForestPanel.compareTreeNodesOf(panel, tree, node, expand);
		// The default cursor returns only if every earlier step returns normally; an exception
		// leaves the wait cursor showing.
		panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		long done = System.currentTimeMillis();
		Long duration = new Long(done - start);
	}
}
