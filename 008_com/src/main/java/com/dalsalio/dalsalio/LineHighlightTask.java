package com.dalsalio.dalsalio;

import java.awt.Rectangle;

/**
 * Queued after a new line was entered in the merge pane of the together view: brings that line
 * into view and repaints.
 */
final class LineHighlightTask implements Runnable
{
  private final int line;

  private final DalsalioEditActs editActs;

  LineHighlightTask(int lineref, DalsalioEditActs actsref)
  {
    line=lineref;
    editActs=actsref;
  }

  public void run()
  {
    DalsalioComp comp = DalsalioEditActs.getComp(editActs);
    try
    {
      Rectangle rect = comp.mrttext.modelToView(comp.mrttext.getLineStartOffset(line));
      if (rect != null)
        comp.mrttext.scrollRectToVisible(rect);
    }
    catch (Exception _ex) { }
    comp.RePaint_Immed();
  }
}
