/*
 * Lowers the component's shared rats counter on each pass and re-posts itself until the count runs
 * out, then sets trackEdits to true.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class EditActsReadyRunnable implements Runnable {

   final DalsalioEditActs acts;
   
   EditActsReadyRunnable(DalsalioEditActs _acts) {
      acts = _acts;
   }
   @Override
   public void run() {
      DalsalioEditActs.getComp(acts).rats--;
      // trackEdits is set only on the pass that brings rats to zero or below, unless ReBu.flag is
      // nonzero, in which case the same pass that re-queues the task also sets it.
      if(DalsalioEditActs.getComp(acts).rats > 0) {
         SwingUtilities.invokeLater(this);
         if(!(ReBu.flag != 0))
            return;
      }
      DalsalioEditActs.getComp(acts).trackEdits = true;
   }
}
