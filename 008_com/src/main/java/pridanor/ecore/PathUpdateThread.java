/*
 * Runs the panel's comparison for a set of tree paths on its own thread. The paths, the tree and
 * the expand flag go unchanged to comparePathsOf.
 */
package pridanor.ecore;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

final class PathUpdateThread extends Thread {
   private final ForestPanel panel;
   private final boolean expand;
   private final TreePath[] paths;
   private final JTree tree;

   PathUpdateThread(TreePath[] paths, ForestPanel panel, JTree tree, boolean expand) {
      this.paths = paths;
      this.panel = panel;
      this.tree = tree;
      this.expand = expand;
   }

   public void run() {
      ForestPanel.comparePathsOf(this.panel, this.tree, this.paths, this.expand);
   }
}
