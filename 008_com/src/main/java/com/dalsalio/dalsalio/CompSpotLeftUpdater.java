/*
 * Runnable that highlights a document offset in the left text pane and stores it in jtex1Pos. It
 * then anchors the offset as a Position in jifDoc1 so it follows later edits, and repaints the
 * left panel synchronously.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;

final class CompSpotLeftUpdater implements Runnable
{
  private final int position;
  
  private final Color color;
  
  private final FontMetrics metrics;
  
  private final DalsalioComp comp;
  
  CompSpotLeftUpdater(int docposref, Color linecolref, FontMetrics fontmref, DalsalioComp compref)
  {
    position=docposref;
    color=linecolref;
    metrics=fontmref;
    comp=compref;
  }

  public void run()
  {
    comp.SpotLite(comp.jiftex1, position, metrics, color);
    comp.jtex1Pos = position;
    // createPosition throws for an offset outside the document; the exception is swallowed and
    // fir_Position keeps its previous value.
    try
    {
      comp.fir_Position = comp.jifDoc1.createPosition(position);
    }
    catch (Exception exception)
    {}
    comp.lefp.paintImmediately(0, 0, comp.lefp.getWidth(), comp.lefp.getHeight());
  }
}
