package com.dalsalio.dalsalio;

import javax.swing.text.SimpleAttributeSet;

/**
 * Queued after a backspace joined a line of the first pane to the one above: undoes the key's own
 * extra edit, then puts back the filler lines that keep both panes aligned.
 */
final class FirstBackSpaceJoin implements Runnable
{
  private final int offset;

  private final String fill;

  private final int expectedLength;

  private final DalsalioEditActs editActs;

  FirstBackSpaceJoin(int offsetref, String fillref, int exlenref, DalsalioEditActs actsref)
  {
    offset=offsetref;
    fill=fillref;
    expectedLength=exlenref;
    editActs=actsref;
  }

  public void run()
  {
    if (DalsalioEditActs.getComp(editActs).jifDoc1.getLength() == expectedLength - 1)
      DalsalioEditActs.getComp(editActs).Undo_Action();
    DalsalioEditActs.getComp(editActs).textChanged = false;
    try
    {
      DalsalioEditActs.getComp(editActs).jifDoc1.insertString(Math.min(offset, DalsalioEditActs.getComp(editActs).jifDoc1.getLength()), fill, new SimpleAttributeSet());
    }
    catch (Exception _ex) { }
    DalsalioEditActs.getComp(editActs).RePaint_Immed();
  }
}
