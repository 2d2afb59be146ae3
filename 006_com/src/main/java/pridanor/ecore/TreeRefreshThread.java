/*
 * Rebuilds and re-compares the two trees of a ForestPanel on a separate thread. It shows a wait
 * cursor, resets the left and right trees to the given paths, prepares the comparison, expands
 * both trees, posts a status message through the panel's caller, compares from the given tree and
 * node, and then restores the default cursor. The steps run in this fixed order because the
 * comparison works on the freshly reset and expanded trees.
 */
package pridanor.ecore;

import java.awt.Cursor;

import javax.swing.JTree;

class TreeRefreshThread extends Thread {    
    /**
     * All arguments are kept in final fields and used only when run is called. The tree, the node
     * and the explore flag are passed unchanged to compareTreeNodesOf.
     */
    TreeRefreshThread(ForestPanel p, String lp, String rp, JTree t, FileNode n, boolean e) {
        super();
        panel = p;
        leftPath = lp;
        rightPath = rp;
        tree = t;
        node = n;
        explore = e;
    }    
    public void run() {
        long now = System.currentTimeMillis();
                
        panel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                
        panel.resetLeftTree(leftPath);
        panel.resetRightTree(rightPath);                 

        ForestPanel.prepareComparisonOf(panel);
        
        ForestPanel.expandTreeOf(panel, ForestPanel.leftTreeOf(panel));
        ForestPanel.expandTreeOf(panel, ForestPanel.rightTreeOf(panel)); 
        
        // The panel must have a caller, because callerOf is used here without a null check.
        ForestPanel.callerOf(panel).setStatusLater(statusText);
        ForestPanel.compareTreeNodesOf(panel, tree, node, explore);
        panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    
        long later = System.currentTimeMillis();
        Long elapsed = new Long(later - now);
    }    

    private static final String statusText ;    
    
    static {
        // String is stored XOR-encoded
        String key = "";
        char[] chars = key.toCharArray();
        int n = chars.length;
        // The decoding key cycles every five characters according to i % 5.
        for (int i = 0; i < n; i++) {
            chars[i] = (char) ((int)chars[i] ^ (i % 5 == 0 ? 60
                       : i % 5 == 1 ? 81 : i % 5 == 2 ? 67
                       : i % 5 == 3 ? 95 : 80));
        }
        statusText = new String(chars).intern();
    }   
    
    final ForestPanel panel;    
    final String leftPath;
    final String rightPath;    
    final JTree tree;
    final FileNode node;
    final boolean explore;
}
