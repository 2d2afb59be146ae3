/*
 * Uses the shared rats countdown, re-posting itself to the event queue until the count runs out.
 * It then repaints guif1st_Scm and guif2nd_Scm, sets fir_Diffs_Index to -1 and moves
 * guifScroll_Bar back to 0.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class SideActsScrollResetTwo implements Runnable {

   final DalsalioSideActs acts;
   
   SideActsScrollResetTwo(DalsalioSideActs _acts) {
      acts = _acts;
   }
   @Override
   public void run() {
      DalsalioSideActs.getComp(acts).rats--;
      // The reset runs only on the pass that drops rats to zero or below, unless ReBu.flag is
      // nonzero; with rats at 2 and the flag at zero, the first pass re-queues and the second
      // resets.
      if(DalsalioSideActs.getComp(acts).rats > 0) {
         SwingUtilities.invokeLater(this);
         if(!(ReBu.flag != 0))
            return;
      }
      DalsalioSideActs.getComp(acts).guif1st_Scm.paintImmediately(0, 0,
         DalsalioSideActs.getComp(acts).guif1st_Scm.getWidth(),
         DalsalioSideActs.getComp(acts).guif1st_Scm.getHeight());
      DalsalioSideActs.getComp(acts).guif2nd_Scm.paintImmediately(0, 0,
         DalsalioSideActs.getComp(acts).guif2nd_Scm.getWidth(),
         DalsalioSideActs.getComp(acts).guif2nd_Scm.getHeight());
      // The index and the scroll bar are reset together, right after both panes are painted.
      DalsalioSideActs.getComp(acts).fir_Diffs_Index = -1;
      DalsalioSideActs.getComp(acts).guifScroll_Bar.setValue(0);
   }
}
