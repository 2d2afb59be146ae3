package com.dalsalio.dalsalio;

import java.awt.Rectangle;

import javax.swing.JTextArea;

/**
 * Queued after a new line was entered in the split view: brings that line of the focused pane
 * into view and repaints the panes.
 */
final class RefreshLineTask implements Runnable
{
  private final int line;

  private final DalsalioEditActs editActs;

  RefreshLineTask(int lineref, DalsalioEditActs actsref)
  {
    line=lineref;
    editActs=actsref;
  }

  public void run()
  {
    DalsalioComp comp = DalsalioEditActs.getComp(editActs);
    JTextArea area = comp.jiftex1;
    if (comp.mrgsp.isVisible() && comp.mgext_hasFocus)
      area = comp.mrgtext;
    else if (comp.jtex2_hasFocus)
      area = comp.jiftex2;
    try
    {
      Rectangle rect = area.modelToView(area.getLineStartOffset(line));
      if (rect != null)
        area.scrollRectToVisible(rect);
    }
    catch (Exception _ex) { }
    comp.RePaint_Immed();
  }
}
