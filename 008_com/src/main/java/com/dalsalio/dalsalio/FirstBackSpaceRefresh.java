package com.dalsalio.dalsalio;

/**
 * Queued after DalsalioEditActs has removed text from the first pane itself: when the key's own
 * edit took one more character, it is undone; then the pane is repainted.
 */
final class FirstBackSpaceRefresh implements Runnable
{
  private final int expectedLength;

  private final DalsalioEditActs editActs;

  FirstBackSpaceRefresh(int exlenref, DalsalioEditActs actsref)
  {
    expectedLength=exlenref;
    editActs=actsref;
  }

  public void run()
  {
    if (DalsalioEditActs.getComp(editActs).jifDoc1.getLength() == expectedLength - 1)
      DalsalioEditActs.getComp(editActs).Undo_Action();
    DalsalioEditActs.getComp(editActs).textChanged = false;
    DalsalioEditActs.getComp(editActs).RePaint_Immed();
  }
}
