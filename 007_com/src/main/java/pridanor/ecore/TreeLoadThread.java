package pridanor.ecore;

import java.awt.Cursor;

import javax.swing.JTree;

/**
 * Loads the trees of a panel in its own thread.
 */
class TreeLoadThread extends Thread
{
    /**
     * The path of the left tree.
     */
    private final String leftPath;

    /**
     * The path of the right tree.
     */
    private final String rightPath;

    /**
     * A reference to the tree containing the node.
     */
    private final JTree tree;

    /**
     * A reference to the node to be expanded or collapsed.
     */
    private final FileNode node;

    /**
     * A boolean flag indicating whether the tree node
     * should be expanded or not.
     */
    private final boolean expand;

    /**
     * A reference to the enclosing panel where the tree is located.
     */
    private final ForestPanel panel;

    /**
     * The constructor takes a reference to the enclosing panel
     * and the tree.
     *
     * @param panel  the panel containing the trees.
     * @param leftPath the path of the left tree
     * @param rightPath the path of the right tree
     * @param tree   the tree containing the node.
     * @param node   the node in the tree to be expanded or collapsed.
     * @param expand <code>true</code> if the node is to be expanded,
     *               <code>false</code> if it is to be collapsed.
     */
    TreeLoadThread(ForestPanel panel, 
            String leftPath, String rightPath, 
            JTree tree, FileNode node,  boolean expand)
    {
        this.panel = panel;
        this.leftPath = leftPath;
        this.rightPath = rightPath;
        this.tree = tree;
        this.node = node;
        this.expand = expand;
    }

  /**
   * <p>
   * Loads the left and right hand trees. Calls
   * <code>ForestPanel.resetLeftTree</code>
   * and <code>ForestPanel.resetRightTree</code>,
   * refreshes both trees, places a status message and
   * finally expands or collapses the node.
   * It shows a waiting cursor in the panel while loading.
   * </p>
   */
    public void run() {
        long start = System.currentTimeMillis();    // Query system timer
        panel.setCursor(
            Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        panel.resetLeftTree(leftPath); 
        panel.resetRightTree(rightPath); 

        ForestPanel.prepareComparisonOf(panel); 
        ForestPanel.expandTreeOf(panel, ForestPanel.leftTreeOf(panel));
        ForestPanel.expandTreeOf(panel, ForestPanel.rightTreeOf(panel));

        ForestPanel.callerOf(panel).setStatusLater(strings);
        ForestPanel.compareTreeNodesOf(panel, tree, node, expand);
        panel.setCursor(Cursor.getDefaultCursor());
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
                    key = 121;
                    break;
                case 1:
                    key = 29;
                    break;
                case 2:
                    key = 117;
                    break;
                case 3:
                    key = 37;
                    break;
                default:
                    key = 100;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
