/*
 * Runnable that puts text into the main document in place of a pending edit. It calls Undo_Action
 * when the length is one short of expectedLength, clears textChanged, inserts the text, can move
 * the caret left, and repaints.
 */
package com.dalsalio.dalsalio;

import javax.swing.text.SimpleAttributeSet;

final class EditInsertTextRunnable implements Runnable
{
  private final int moveLeft;
  
  private final int offset;
  
  private final String text;
  
  private final int expectedLength;
  
  private final DalsalioEditActs editActs;
  
  EditInsertTextRunnable(int movlefref, int offsetref, String xpref, int exlenref, DalsalioEditActs actsref)
  {
    moveLeft=movlefref;
    offset=offsetref;
    text=xpref;
    expectedLength=exlenref;
    editActs=actsref;
  }

  public void run()
  {
    if (DalsalioEditActs.getComp(editActs).jifDocm.getLength() == expectedLength - 1)
      DalsalioEditActs.getComp(editActs).Undo_Action();
    DalsalioEditActs.getComp(editActs).textChanged = false;
    SimpleAttributeSet simpleattributeset = new SimpleAttributeSet();
    try
    {
      // A negative offset skips the insert. An offset past the end is clamped: 50 in a
      // 40-character document inserts at 40.
      if (offset > -1)
        DalsalioEditActs.getComp(editActs).jifDocm.insertString(Math.min(offset, DalsalioEditActs.getComp(editActs).jifDocm.getLength()), text, simpleattributeset);
    }
    catch (Exception _ex) { }
    // GELeft_Action runs only after the insert, so the caret move sees the new text.
    if (moveLeft > 0)
      editActs.GELeft_Action();
    DalsalioEditActs.getComp(editActs).RePaint_Immed();
  }
}
