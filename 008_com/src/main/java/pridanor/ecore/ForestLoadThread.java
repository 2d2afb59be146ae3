/*
 * Runs a full comparison load on its own thread, under a wait cursor. Both trees are reset to the
 * given root paths, the comparison is prepared and both trees are expanded. A status message then
 * goes to the panel's caller, and the given node of the given tree is compared with the expand
 * flag passed through. The default cursor is set again only after compareTreeNodesOf returns, so
 * the wait cursor covers every step.
 */
package pridanor.ecore;

import java.awt.Cursor;

import javax.swing.JTree;

final class ForestLoadThread extends Thread {
   private final String leftPath;
   private final FileNode node;
   private final String rightPath;
   private final ForestPanel panel;
   private final JTree tree;
   private final boolean expand;
   /**
    * Decoded once, when the class is initialised.
    */
   private static final String statusText = decode("");

   ForestLoadThread(String leftPath, FileNode node, String rightPath, ForestPanel panel, JTree tree, boolean expand) {
      this.leftPath = leftPath;
      this.node = node;
      this.rightPath = rightPath;
      this.panel = panel;
      this.tree = tree;
      this.expand = expand;
   }

   // XOR-decodes an embedded string constant
   private static String decode(String encoded) {
      // The key is chosen by character position modulo 5, so the five keys repeat along the
      // string. Running the same loop again restores the input, and interning lets equal results
      // share one instance.
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 91;
               break;
            case 1:
               key = 65;
               break;
            case 2:
               key = 24;
               break;
            case 3:
               key = 81;
               break;
            default:
               key = 52;
               break;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   public void run() {
      long startTime = System.currentTimeMillis();
      this.panel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      this.panel.resetLeftTree(this.leftPath);
      this.panel.resetRightTree(this.rightPath);
      // Preparation must follow both resets, so that it sees the new roots, and must come before
      // the trees are expanded.
      ForestPanel.prepareComparisonOf(this.panel);
      ForestPanel.expandTreeOf(this.panel, ForestPanel.leftTreeOf(this.panel));
      ForestPanel.expandTreeOf(this.panel, ForestPanel.rightTreeOf(this.panel));
      ForestPanel.callerOf(this.panel).setStatusLater(statusText);
      ForestPanel.compareTreeNodesOf(this.panel, this.tree, this.node, this.expand);
      this.panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      long endTime = System.currentTimeMillis();
      new Long(endTime - startTime);
   }
}
