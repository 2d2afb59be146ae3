/*
 * Runs the same caret check as the insert task, but against jifDocm, then clears textChanged and
 * repaints at once through RePaint_Immed.
 */
package com.dalsalio.dalsalio;

class EditActsRepaintRunnable implements Runnable {

   final int caret;
   final DalsalioEditActs acts;
   
   EditActsRepaintRunnable(
      DalsalioEditActs _acts,
      int _caret
   ) {
      acts = _acts;
      caret = _caret;
   }
   @Override
   public void run() {
      if(DalsalioEditActs.getComp(acts).jifDocm.getLength() == caret -1)
         DalsalioEditActs.getComp(acts).Undo_Action();
      // textChanged is cleared before the repaint, so the repaint sees the text as unchanged.
      DalsalioEditActs.getComp(acts).textChanged = false;
      DalsalioEditActs.getComp(acts).RePaint_Immed();
   }
}
