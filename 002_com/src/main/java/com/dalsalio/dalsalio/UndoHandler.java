package com.dalsalio.dalsalio;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

public class UndoHandler implements UndoableEditListener
{
  private DalsalioComp comp;

  public UndoHandler (DalsalioComp c)
  {
    comp = c;
  }

  public void undoableEditHappened (UndoableEditEvent e)
  {
    boolean b = (ReBu.flag == 0);

    // Edits that arrive while trackEdits is false are dropped and never reach the undo manager.
    if (comp.trackEdits)
    {
      if (comp.compoundEdit != null) // only in combine mode
      {
        comp.compoundEdit.addEdit (e.getEdit());
        if (b) return;
      }

      comp.undo.addEdit (e.getEdit());

      // Undo and redo states are refreshed after every edit that is recorded.
      comp.updateUndoState();
      comp.updateRedoMenu();
    }
  }
}
