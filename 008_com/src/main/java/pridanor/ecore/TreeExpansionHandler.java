/*
 * Keeps the expansion state of the two compared trees in step and loads children on demand.
 * Expanding a tree that explores on expansion first explores the node, if it is not yet explored,
 * and refreshes the model. Then the node at the matching relative path in the other tree is
 * expanded. Collapsing any tree collapses the matching node in the other tree. The other tree is
 * chosen by comparing the source tree's name with the left tree's name.
 */
package pridanor.ecore;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

class TreeExpansionHandler implements TreeExpansionListener {
   private final ForestPanel panel;
   /**
    * A source tree with this name counts as the left tree; any other name counts as the right
    * tree.
    */
   private static final String leftTreeName = decode("");

   TreeExpansionHandler(ForestPanel panel) {
      this.panel = panel;
   }

   // XOR-decodes an embedded string constant
   private static String decode(String encoded) {
      // The key is picked by position modulo 5 and XOR is its own inverse; the decoded string is
      // interned.
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 111;
               break;
            case 1:
               key = 81;
               break;
            case 2:
               key = 5;
               break;
            case 3:
               key = 45;
               break;
            default:
               key = 61;
               break;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   private void exploreNode(TreeExpansionEvent event) {
      JTree tree = (JTree)event.getSource();
      FileNode node = (FileNode)event.getPath().getLastPathComponent();
      // Only unexplored nodes are explored. nodeStructureChanged then tells the model's listeners
      // that the node's children changed, so the tree shows them.
      if (!node.isExplored()) {
         DefaultTreeModel model = (DefaultTreeModel)tree.getModel();
         node.explore();
         model.nodeStructureChanged(node);
      }

   }

   /**
    * The node's path relative to its own tree is mapped to the other tree with matchPath and
    * looked up with findNode. If no node matches, the other tree is left unchanged. When flowFlag
    * is set, the left tree is chosen even for a left-tree event, and expanding also reaches the
    * collapse.
    */
   private void updateNodeExpansion(TreeExpansionEvent event, boolean expanding) {
      boolean flowFlag = ForestPanel.flowFlag;
      ExpTree tree = (ExpTree)event.getSource();
      TreePath path = event.getPath();
      ExpTree otherTree;
      if (tree.getName().equals(leftTreeName)) {
         otherTree = ForestPanel.rightTree(this.panel);
         if (flowFlag) {
            otherTree = ForestPanel.leftTree(this.panel);
         }
      } else {
         otherTree = ForestPanel.leftTree(this.panel);
      }

      FileNode node = (FileNode)path.getLastPathComponent();
      String relPath = FileUtils.extractRelPath(tree, node);
      String matchingPath = ForestPanel.matchPath(this.panel, otherTree, relPath);
      DefaultMutableTreeNode otherNode = ForestPanel.findNode(this.panel, otherTree, matchingPath, true);
      if (otherNode != null) {
         if (expanding) {
            otherTree.expandPath(new TreePath(otherNode.getPath()));
            if (!flowFlag) {
               return;
            }
         }

         otherTree.collapsePath(new TreePath(otherNode.getPath()));
      }

   }

   public void treeCollapsed(TreeExpansionEvent event) {
      this.updateNodeExpansion(event, false);
   }

   public void treeExpanded(TreeExpansionEvent event) {
      // Trees that do not explore on expansion neither load children nor mirror their expansion.
      if (((ExpTree)event.getSource()).isExploreOnExpansion()) {
         this.exploreNode(event);
         this.updateNodeExpansion(event, true);
      }

   }
}
