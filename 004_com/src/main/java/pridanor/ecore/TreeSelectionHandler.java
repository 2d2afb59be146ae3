/*
 * Keeps the selection exclusive between a forest panel's left and right trees and switches the
 * caller's button sets to match. Selecting in one tree clears the other tree's selection and
 * enables the selecting tree's buttons. Emptying a tree's selection disables that tree's buttons.
 */
package pridanor.ecore;

import de.schlichtherle.io.File;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class TreeSelectionHandler implements TreeSelectionListener {

	final ForestPanel panel;

	TreeSelectionHandler(ForestPanel p) {
		panel = p;
	}

	public void valueChanged(TreeSelectionEvent tse) {
		JTree selectedTree = (JTree) tse.getSource();
		if (selectedTree.getSelectionCount() > 0) {
			// Any source tree that is not the left tree is handled as the right tree.
			if (selectedTree == ForestPanel.leftTreeOf(panel)) {
				ForestPanel.rightTreeOf(panel).clearSelection();
				ForestPanel.callerOf(panel).enableLeftTreeButtons(true);
			} else {
				ForestPanel.leftTreeOf(panel).clearSelection();
				ForestPanel.callerOf(panel).enableRightTreeButtons(true);
			}
		} else if (selectedTree == ForestPanel.leftTreeOf(panel)) {
			ForestPanel.callerOf(panel).enableLeftTreeButtons(false);
		} else {
			ForestPanel.callerOf(panel).enableRightTreeButtons(false);
		}
		FileNode node = (FileNode) selectedTree.getLastSelectedPathComponent();
		// When no node is selected, for example after clearSelection, handling ends here.
		if (node == null) return;
		File file = (File) node.getUserObject();
	}
}
