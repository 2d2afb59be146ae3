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
    comp.SpotLite(comp.thirdText, position, metrics, color);
    comp.thirdSpot = position;
    try
    {
      comp.thirdSpotMark = comp.thirdDoc.createPosition(position);
    }
    catch (Exception exception)
    {}
    comp.thirdView.paintImmediately(0, 0, comp.thirdView.getWidth(), comp.thirdView.getHeight());
  }
}
