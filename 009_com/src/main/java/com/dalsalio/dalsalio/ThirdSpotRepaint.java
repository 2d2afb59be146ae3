package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;

/**
 * Third Spot Repaint class. Highlights a spot and repaints its scroll pane.
 */
public final class ThirdSpotRepaint implements Runnable {
  public final int index;
  public final Color color;
  public final FontMetrics metrics;
  public final Dalsalio dalsalio;

  public ThirdSpotRepaint(int index, Color color, FontMetrics metrics, Dalsalio dalsalio) {
    this.index = index;
    this.color = color;
    this.metrics = metrics;
    this.dalsalio = dalsalio;
  }

  @Override
  public void run() {
    // Highlights the spot in areaLeft and records the index as firstCursorLine.
    dalsalio.SpotLite(Dalsalio.areaLeft, index, metrics, color);
    Dalsalio.firstCursorLine = index;
    // Painted now rather than queued, so the highlight shows before later queued tasks run.
    Dalsalio.firstScrollPane.paintImmediately(0, 0,
        Dalsalio.firstScrollPane.getWidth(),
        Dalsalio.firstScrollPane.getHeight());
  }
}
