/*
 * Keeps at most one of a ForestPanel's two trees holding a selection and keeps the button states
 * of the panel's diff caller in step with it. A non-empty selection in one tree clears the other
 * tree's selection and enables that side's buttons. An empty selection disables that side's
 * buttons. Any tree other than the panel's left tree is handled as the right tree.
 */
package pridanor.ecore;

import de.schlichtherle.io.File;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class TreeSelectionHandler implements TreeSelectionListener {
    public void valueChanged(TreeSelectionEvent e) {
        JTree tree = (JTree) e.getSource();                     

        // Clearing the other tree's selection fires that tree's selection listeners. If this
        // handler also listens there, the event arrives with a count of zero and disables that
        // tree's buttons.
        if (tree.getSelectionCount() > 0) {
            if (tree == ForestPanel.leftTreeOf(panel)) {
                ForestPanel.rightTreeOf(panel).clearSelection();                
                ForestPanel.diffCallerOf(panel).enableLeftTreeButtons(true);
            }
            else {
                ForestPanel.leftTreeOf(panel).clearSelection();
                ForestPanel.diffCallerOf(panel).enableRightTreeButtons(true);
            }
        }
        else {
            if (tree == ForestPanel.leftTreeOf(panel)) {
                ForestPanel.diffCallerOf(panel).enableLeftTreeButtons(false);                
                // An emptied left tree also disables the right tree's buttons, but only when
                // ExpTree.BRANCH2D is nonzero.
                if (ExpTree.BRANCH2D != 0) {
                    ForestPanel.diffCallerOf(panel).enableRightTreeButtons(false);
                }
            }
            else {
                ForestPanel.diffCallerOf(panel).enableRightTreeButtons(false);
            }
        }

        FileNode selectedNode = (FileNode)tree.getLastSelectedPathComponent();
        // A null result means the tree now has no selection.
        if (selectedNode == null) {
            return;
        }
        File selectedFile = (File) selectedNode.getUserObject();        
    }
        
    TreeSelectionHandler(ForestPanel p) {
        panel = p;
    }
    
    final ForestPanel panel;
}
