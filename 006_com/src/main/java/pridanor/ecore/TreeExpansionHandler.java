/*
 * Handles expansion and collapse events from the two trees of a ForestPanel. On expansion of a
 * tree that explores on expansion, the node's children are loaded on demand and the model is told
 * to rebuild that subtree. The expansion is then applied to the matching node in the other tree. A
 * collapse is mirrored in the same way. Matching nodes are found by converting the node's path
 * relative to its own tree into a full path in the other tree.
 */
package pridanor.ecore;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

class TreeExpansionHandler implements TreeExpansionListener {
    public void treeExpanded(final TreeExpansionEvent event) {
        final ExpTree cTree = (ExpTree)event.getSource();
     
        // When the tree does not explore on expansion, nothing happens: no children are loaded and
        // the other tree is left unchanged.
        if (cTree.isExploreOnExpansion())
        {            
            exploreNode(event);
           setExpanded(event, true);
        }
    }
    
    public void treeCollapsed(final TreeExpansionEvent event) {
        setExpanded(event, false);      
    }

    private void setExpanded(TreeExpansionEvent e, boolean expand) {
        final ExpTree cTree = (ExpTree)e.getSource();
        TreePath p = e.getPath();
    
        // Only the two trees reached through the panel take part. A source named leftTreeName is
        // paired with the right tree, and any other source is paired with the left tree. getName
        // is used without a null check, so a tree with no name throws here.
        ExpTree sTree = null;
        
        // synchronize multiple trees
        if (cTree.getName().equals(leftTreeName)) {  
            sTree = ForestPanel.rightTreeOf(panel);    
        }
        else {
            sTree = ForestPanel.leftTreeOf(panel);
        }
        
        // The relative path is resolved against the other tree's root, so the two trees must have
        // parallel structures for a match to be found.
        String nodePath =                                                
           FileUtils.extractRelPath(cTree, (FileNode) p.getLastPathComponent());        
            
        String filename = ForestPanel.getFullPathOf(panel, sTree, nodePath);                                             
        
        FileNode n = ForestPanel.findNodeInTreeOf(panel, sTree, filename, true);
    
        // When the other tree has no matching node, it is left as it is.
        if (n == null) {
            return;
        }                               
    
        if (expand) { 
            sTree.expandPath(new TreePath(n.getPath()));
        } else {
            sTree.collapsePath(new TreePath(n.getPath()));
        }   
    }
    
    private void exploreNode(TreeExpansionEvent event) {
        JTree tree = (JTree) event.getSource();
        TreePath path = event.getPath();
        FileNode node = (FileNode) path.getLastPathComponent();
        
        // No need to repopulate if the node has already been explored
        if(node.isExplored()) {
            return;
        }        
        
        DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
        
        // Must first explore the node
        node.explore();
        
        // The model is notified only after explore has filled in the children, so the JTree
        // rebuilds the node's subtree from its new contents.
        model.nodeStructureChanged(node);
    }
                
    TreeExpansionHandler(ForestPanel p) {
        panel = p;
    }
    final ForestPanel panel;  
 
    private final static String leftTreeName;   
    
    static {
        // String is stored XOR-encoded
        String key = "";
        char[] chars = key.toCharArray();
        int n = chars.length;
        for (int i = 0; i < n; i++) {
            chars[i] = (char) ((int)chars[i] ^ (i % 5 == 0 ? 99
                       : i % 5 == 1 ? 61 : i % 5 == 2 ? 121
                       : i % 5 == 3 ? 63 : 88));
        }
        leftTreeName = new String(chars).intern();
    }
}
