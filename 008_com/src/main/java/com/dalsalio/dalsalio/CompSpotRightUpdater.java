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
    comp.SpotLite(comp.secondText, position, metrics, color);
    comp.secondSpot = position;
    try
    {
      comp.secondSpotMark = comp.secondDoc.createPosition(position);
    }
    catch (Exception exception)
    {}
    comp.secondView.paintImmediately(0, 0, comp.secondView.getWidth(), comp.secondView.getHeight());
  }
}
