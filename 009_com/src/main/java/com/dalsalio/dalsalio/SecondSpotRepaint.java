package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;

/**
 * Second Spot Repaint class. Highlights a spot and repaints its scroll pane.
 */
public final class SecondSpotRepaint implements Runnable {
  public final int index;
  public final Color color;
  public final FontMetrics metrics;
  public final Dalsalio dalsalio;

  public SecondSpotRepaint(int index, Color color, FontMetrics metrics, Dalsalio dalsalio) {
    this.index = index;
    this.color = color;
    this.metrics = metrics;
    this.dalsalio = dalsalio;
  }

  @Override
  public void run() {
    // Highlights the spot in leftArea and records the index as firstFocus.
    dalsalio.SpotLite(Dalsalio.leftArea, index, metrics, color);
    Dalsalio.firstFocus = index;
    // Painted now rather than queued, so the highlight shows before later queued tasks run.
    Dalsalio.leftScroll.paintImmediately(0, 0,
        Dalsalio.leftScroll.getWidth(),
        Dalsalio.leftScroll.getHeight());
  }
}
