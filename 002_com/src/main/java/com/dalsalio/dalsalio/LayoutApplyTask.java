/*
 * Applies the merge component's layout flags in priority order: no split view picks Toge_Action, a
 * split that is not vertical picks Hori_Action, and a vertical split picks Vert_Action.
 */
package com.dalsalio.dalsalio;

class LayoutApplyTask implements Runnable {
   final DalsalioMerge merge;

   LayoutApplyTask(DalsalioMerge merge) {
      this.merge = merge;
   }

   public void run() {
      // With ReBu.flag nonzero comps is null, the early returns are skipped and each later check
      // still runs.
      DalsalioComp[] comps = (ReBu.flag == 0) ? new DalsalioComp[0] : null;
      if(!DalsalioMerge.getComp(this.merge).split_View) {
         DalsalioMerge.getComp(this.merge).Toge_Action();
         if(comps != null) {
            return;
         }
      }

      if(!DalsalioMerge.getComp(this.merge).split_Vert) {
         DalsalioMerge.getComp(this.merge).Hori_Action();
         if(comps != null) {
            return;
         }
      }

      DalsalioMerge.getComp(this.merge).Vert_Action();
   }
}
