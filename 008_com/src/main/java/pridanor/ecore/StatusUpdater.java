/*
 * A Runnable that passes the stored status buffer to the panel's showResultsOf each time it is
 * run.
 */
package pridanor.ecore;

final class StatusUpdater implements Runnable {
   private final ForestPanel panel;
   private final StringBuffer status;

   StatusUpdater(StringBuffer status, ForestPanel panel) {
      this.status = status;
      this.panel = panel;
   }

   public void run() {
      ForestPanel.showResultsOf(this.panel, this.status);
   }
}
