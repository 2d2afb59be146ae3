/*
 * Keeps the selection in one tree at a time and matches the button groups to it. A selection in
 * either tree clears the other tree's selection and enables the buttons of the tree that was
 * selected in. When the source tree's selection becomes empty, that tree's buttons are disabled.
 */
package pridanor.ecore;

import java.io.File;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

final class TreeSelectionHandler implements TreeSelectionListener {
   private final ForestPanel panel;

   TreeSelectionHandler(ForestPanel panel) {
      this.panel = panel;
   }

   public void valueChanged(TreeSelectionEvent e) {
      boolean flowFlag = ForestPanel.flowFlag;
      JTree selTree = (JTree)e.getSource();
      // The labelled block lets each branch skip the remaining button updates. With flowFlag set,
      // execution falls through into the later branches as well, and an emptied left tree disables
      // both groups.
      buttons: {
         if (selTree.getSelectionCount() > 0) {
            if (selTree == ForestPanel.leftTree(this.panel)) {
               ForestPanel.rightTree(this.panel).clearSelection();
               ForestPanel.getControls(this.panel).enableLeftTreeButtons(true);
               if (!flowFlag) {
                  break buttons;
               }
            }

            // Reached when the right tree has a selection, because the left-tree case has already
            // left the block.
            ForestPanel.leftTree(this.panel).clearSelection();
            ForestPanel.getControls(this.panel).enableRightTreeButtons(true);
            if (!flowFlag) {
               break buttons;
            }
         }

         if (selTree == ForestPanel.leftTree(this.panel)) {
            ForestPanel.getControls(this.panel).enableLeftTreeButtons(false);
            if (flowFlag) {
               ForestPanel.getControls(this.panel).enableRightTreeButtons(false);
            }
         } else {
            ForestPanel.getControls(this.panel).enableRightTreeButtons(false);
         }
      }

      FileNode node = (FileNode)selTree.getLastSelectedPathComponent();
      if (node != null) {
         File file = (File)node.getUserObject();
      }
   }
}
