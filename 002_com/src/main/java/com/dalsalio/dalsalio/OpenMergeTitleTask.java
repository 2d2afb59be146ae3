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
      DalsalioComp[] comps = ReBu.getComps();
      DalsalioOpenMerge.getComp(this.owner).delayCount--;
      // re-queue itself until the delay counter runs out
      if(DalsalioOpenMerge.getComp(this.owner).delayCount > 0) {
         SwingUtilities.invokeLater(this);
         if(comps != null) {
            return;
         }
      }

      if(DalsalioOpenMerge.getComp(this.owner).res_fileName == null) {
         DalsalioOpenMerge.getComp(this.owner).mrg_buttName = this.buttonName;
         if(comps == null) {
            DalsalioOpenMerge.getComp(this.owner).mrg_buttName = DalsalioOpenMerge.getComp(this.owner).res_fileName;
         }
      } else {
         DalsalioOpenMerge.getComp(this.owner).mrg_buttName = DalsalioOpenMerge.getComp(this.owner).res_fileName;
      }

      DalsalioOpenMerge.getComp(this.owner).RePaint_Immed();
   }
}
