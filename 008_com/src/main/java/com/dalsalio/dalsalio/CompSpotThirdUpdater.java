/*
 * Runnable that highlights a document offset in the jiftext pane and stores it in jtextPos. It
 * then anchors the offset as a Position in jifDoct so it follows later edits, and repaints togp
 * synchronously.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;

final class CompSpotThirdUpdater implements Runnable
{
  private final int position;
  
  private final Color color;
  
  private final FontMetrics metrics;
  
  private final DalsalioComp comp;
  
  CompSpotThirdUpdater(int docposref, Color linecolref, FontMetrics fontmref, DalsalioComp compref)
  {
    position=docposref;
    color=linecolref;
    metrics=fontmref;
    comp=compref;
  }

  public void run()
  {
    comp.SpotLite(comp.jiftext, position, metrics, color);
    comp.jtextPos = position;
    // createPosition throws for an offset outside the document; the exception is swallowed and
    // tog_Position keeps its previous value.
    try
    {
      comp.tog_Position = comp.jifDoct.createPosition(position);
    }
    catch (Exception exception)
    {}
    comp.togp.paintImmediately(0, 0, comp.togp.getWidth(), comp.togp.getHeight());
  }
}
