/*
 * Runnable that highlights a document offset in the right text pane and stores it in jtex2Pos. It
 * then anchors the offset as a Position in jifDoc2 so it follows later edits, and repaints the
 * right panel synchronously.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;

final class CompSpotRightUpdater implements Runnable
{
  private final int position;
  
  private final Color color;
  
  private final FontMetrics metrics;
  
  private final DalsalioComp comp;
  
  CompSpotRightUpdater(int docposref, Color linecolref, FontMetrics fontmref, DalsalioComp compref)
  {
    position=docposref;
    color=linecolref;
    metrics=fontmref;
    comp=compref;
  }

  public void run()
  {
    comp.SpotLite(comp.jiftex2, position, metrics, color);
    comp.jtex2Pos = position;
    // createPosition throws for an offset outside the document; the exception is swallowed and
    // sec_Position keeps its previous value.
    try
    {
      comp.sec_Position = comp.jifDoc2.createPosition(position);
    }
    catch (Exception exception)
    {}
    comp.rigp.paintImmediately(0, 0, comp.rigp.getWidth(), comp.rigp.getHeight());
  }
}
