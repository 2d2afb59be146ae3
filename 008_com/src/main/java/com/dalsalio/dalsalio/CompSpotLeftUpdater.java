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
    comp.SpotLite(comp.firstText, position, metrics, color);
    comp.firstSpot = position;
    try
    {
      comp.firstSpotMark = comp.firstDoc.createPosition(position);
    }
    catch (Exception exception)
    {}
    comp.firstView.paintImmediately(0, 0, comp.firstView.getWidth(), comp.firstView.getHeight());
  }
}
