/*
 * Runnable that calls Undo_Action only when the main document is one character shorter than
 * expectedLength, for example at length 9 when expectedLength is 10. It then clears textChanged
 * and repaints at once.
 */
package com.dalsalio.dalsalio;

final class EditUndoRunnable implements Runnable
{
  private final int expectedLength;
  
  private final DalsalioEditActs editActs;
  
  EditUndoRunnable(int exlenref, DalsalioEditActs actsref)
  {
    expectedLength=exlenref;
    editActs=actsref;
  }

  public void run()
  {
    if (DalsalioEditActs.getComp(editActs).jifDocm.getLength() == this.expectedLength - 1)
      DalsalioEditActs.getComp(editActs).Undo_Action();
    DalsalioEditActs.getComp(editActs).textChanged = false;
    DalsalioEditActs.getComp(editActs).RePaint_Immed();
  }
}
