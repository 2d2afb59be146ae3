/*
 * On its own thread, resets the panel's trees, then refreshes the left tree and then the right.
 */
package pridanor.ecore;

final class TreeRefreshThread extends Thread {
   private ForestPanel panel;

   TreeRefreshThread(ForestPanel panel) {
      this.panel = panel;
   }

   public void run() {
      ForestPanel.resetTrees(this.panel);
      ForestPanel.refreshTree(this.panel, ForestPanel.leftTree(this.panel));
      ForestPanel.refreshTree(this.panel, ForestPanel.rightTree(this.panel));
   }
}
