/*
 * Runs the panel's comparison for one node of a tree on its own thread. It passes the expand flag
 * through to compareTreeNodesOf and does nothing else.
 */
package pridanor.ecore;

import javax.swing.JTree;

final class NodeUpdateThread extends Thread {
   private final ForestPanel panel;
   private final boolean expand;
   private final FileNode node;
   private final JTree tree;

   NodeUpdateThread(FileNode node, ForestPanel panel, JTree tree, boolean expand) {
      this.node = node;
      this.panel = panel;
      this.tree = tree;
      this.expand = expand;
   }

   public void run() {
      ForestPanel.compareTreeNodesOf(this.panel, this.tree, this.node, this.expand);
   }
}
