/*
 * Runs the shared rats countdown on the Swing event queue, then sets the open-merge component's
 * hms text and repaints it at once. hms takes res_fileName once a result file is set, and
 * otherwise falls back to the button name given at construction.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class OpenMergeTitleTask implements Runnable {
   final DalsalioOpenMerge owner;
   final String buttonName;

   OpenMergeTitleTask(DalsalioOpenMerge owner, String buttonName) {
      this.owner = owner;
      this.buttonName = buttonName;
   }

   public void run() {
      DalsalioComp[] comps = (ReBu.flag == 0) ? new DalsalioComp[0] : null;
      // Each pass consumes one step of the shared counter, so other tasks using rats shorten this
      // delay too.
      DalsalioOpenMerge.getComp(this.owner).rats--;
      // re-queue itself until the delay counter runs out
      if(DalsalioOpenMerge.getComp(this.owner).rats > 0) {
         SwingUtilities.invokeLater(this);
         if(comps != null) {
            return;
         }
      }

      // With ReBu.flag zero, a null res_fileName leaves hms holding buttonName; the inner
      // assignment runs only when comps is null.
      if(DalsalioOpenMerge.getComp(this.owner).res_fileName == null) {
         DalsalioOpenMerge.getComp(this.owner).hms = this.buttonName;
         if(comps == null) {
            DalsalioOpenMerge.getComp(this.owner).hms = DalsalioOpenMerge.getComp(this.owner).res_fileName;
         }
      } else {
         DalsalioOpenMerge.getComp(this.owner).hms = DalsalioOpenMerge.getComp(this.owner).res_fileName;
      }

      // Repaints synchronously so the new hms text is visible before the next queued event.
      DalsalioOpenMerge.getComp(this.owner).RePaint_Immed();
   }
}
