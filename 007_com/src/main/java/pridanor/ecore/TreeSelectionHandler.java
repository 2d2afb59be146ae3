package pridanor.ecore;

import de.schlichtherle.io.File;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Listen for selections on the file trees.
 */

class TreeSelectionHandler implements TreeSelectionListener {

    /**
     * A reference to the enclosing panel.
     */
    private final ForestPanel panel;

    /**
     * The constructor takes a panel reference.
     */
    TreeSelectionHandler(ForestPanel panel) {
        this.panel = panel;
    }

    /**
     * The tree selection handler does the following steps:
     * <ul>
     *   <li>If an entry has been selected in one tree
     *       it clears the selection in the other tree.</li>
     *   <li>It enables or disables the buttons of the tree
     *       that has performed the selection.</li>
     *   <li>It obtains the file of the tree node
     *       that has been selected.</li>
     * </ul>
     */
    public void valueChanged(TreeSelectionEvent e) {
        // Determine whether left or right tree has initiated the event

        JTree tree = (JTree) e.getSource();

        // Check whether we can enable the left copy and delete item buttons
        update: {
            if (tree.getSelectionCount() > 0) {
                if (tree == ForestPanel.accessLeftTree(panel)) {
                    // Clear the selection in the other tree
                    ForestPanel.accessRightTree(panel).clearSelection();
                    ForestPanel.accessController(panel).enableLeftTreeButtons(true);
                    if (!ExpTree.flowFlag) break update;
                }
                // Clear the selection in the other tree
                ForestPanel.accessLeftTree(panel).clearSelection();
                ForestPanel.accessController(panel).enableRightTreeButtons(true);
                if (!ExpTree.flowFlag) break update;
            }
            if (tree == ForestPanel.accessLeftTree(panel)) {
                ForestPanel.accessController(panel).enableLeftTreeButtons(false);
                if (ExpTree.flowFlag) ForestPanel.accessController(panel).enableRightTreeButtons(false);
            }
            else {
                ForestPanel.accessController(panel).enableRightTreeButtons(false);
            }
        }

        // Get the last tree path component, the node
        FileNode node = (FileNode) tree.getLastSelectedPathComponent();

        // Nothing is selected
        if (node == null) return;     
        
        // Get the file object from the node    
        File file = (File) node.getUserObject();
    }
}
