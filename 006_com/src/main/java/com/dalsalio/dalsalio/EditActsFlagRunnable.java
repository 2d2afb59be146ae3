/*
 * Counts down the component's shared rats counter by re-posting itself to the event queue, and
 * turns edit tracking back on when the count is used up.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class EditActsFlagRunnable implements Runnable {

   final DalsalioEditActs acts;
   
   EditActsFlagRunnable(DalsalioEditActs _acts) {
      acts = _acts;
   }
   @Override
   public void run() {
      // While rats stays above zero the task re-queues itself and returns, unless ReBu.flag is
      // nonzero, which lets that pass go on to set trackEdits too; with rats at 3 and the flag at
      // zero, passes leave 2, 1 and 0, and only the third sets it.
      DalsalioEditActs.getComp(acts).rats--;
      if(DalsalioEditActs.getComp(acts).rats > 0) {
         SwingUtilities.invokeLater(this);
         if(!(ReBu.flag != 0))
            return;
      }
      DalsalioEditActs.getComp(acts).trackEdits = true;
   }
}
