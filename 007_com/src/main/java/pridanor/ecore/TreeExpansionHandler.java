package pridanor.ecore;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Listens for expansion or collapses of the file tree.
 *
 * @see pridanor.ecore.ForestMouseListener Mouse listener.
 */

class TreeExpansionHandler implements TreeExpansionListener {

    /**
     * A reference to the enclosing panel.
     */
    private final ForestPanel panel;

    /**
     * The constructor takes a reference to the panel.
     */
    TreeExpansionHandler(ForestPanel panel) {
        this.panel = panel;
    }

    /**
     * This <b>private</b> method synchronizes the expansion operation between
     * a left and right file tree.
     *
     * @param e the tree expansion event.
     * @param increment <code>true</code> if the node has been expanded,
     *                  <code>false</code> if it has been collapsed.
     */
    private void syncExpansion(TreeExpansionEvent e, boolean increment) {

        ExpTree sourceTree = (ExpTree) e.getSource();

        ExpTree counterpart;        // Counterpart to sourceTree

        TreePath treePath = e.getPath();

        // Choose the counterpart of the tree that has been expanded or collapsed
        if (sourceTree.getName().equals(strings)) {
            counterpart = ForestPanel.accessRightTree(panel);
            if (ExpTree.flowFlag) counterpart = ForestPanel.accessLeftTree(panel);
        }
        else {
            counterpart = ForestPanel.accessLeftTree(panel);
        }

        FileNode node = (FileNode) treePath.getLastPathComponent(); 

        String relPath = FileUtils.extractRelPath(sourceTree, node);

        String relPathToBeExpanded = ForestPanel.accessCounterpartPath(panel, counterpart, 
                                                              relPath);
        FileNode nodeToBeExpanded = ForestPanel.accessFindNode(panel, counterpart, 
                              relPathToBeExpanded, 
                              true);
        if (nodeToBeExpanded == null) {
            return;
        }

        if (increment) {
            counterpart.expandPath(new TreePath(nodeToBeExpanded.getPath()));
        if (!ExpTree.flowFlag) return; }
        counterpart.collapsePath(new TreePath(nodeToBeExpanded.getPath()));
    }

    /**
     * Explores the node of the event if it has not been explored yet.
     * @param e the tree expansion event.
     */
    private void exploreNode(TreeExpansionEvent e) {
        JTree sourceTree = (JTree) e.getSource();
        // Get the last tree path component, the node
        FileNode node = (FileNode) e.getPath().getLastPathComponent(); 
        if (!node.isExplored()) {
            DefaultTreeModel model = (DefaultTreeModel) sourceTree.getModel();
            // Explore the node and update its state
            node.explore();
            model.nodeStructureChanged(node); 
        }
    } 
    /**
     * Collapses the counterpart node in the other tree.
     * @param e the tree collapse event.
     */
    public void treeCollapsed(TreeExpansionEvent e) {
        syncExpansion(e, false);        // Collapses sibling tree
    }

    /**
     * Lazily fills the multiple trees in a forest
     * when one of the trees is expanded.
     * Then syncronizes the expansions.
     * @param e the tree expansion event.
     */
    public void treeExpanded(TreeExpansionEvent e) {
        ExpTree sourceTree = (ExpTree) e.getSource();
        if (sourceTree.isExploreOnExpansion()) {
            exploreNode(e); 
            syncExpansion(e, true);     // Need to do this after exploreNode
        }
    } 

    private static final String strings = decode("");

    /**
     * Decodes an obfuscated string literal.
     */
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 11;
                    break;
                case 1:
                    key = 105;
                    break;
                case 2:
                    key = 44;
                    break;
                case 3:
                    key = 38;
                    break;
                default:
                    key = 21;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
