package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;

/**
 * Merge View Spot Repaint class. Highlights a spot in the merge area
 * and repaints the merge pane.
 */
public final class MergeViewSpotRepaint implements Runnable {
  public final Color color;
  public final int index;
  public final FontMetrics metrics;
  public final Dalsalio dalsalio;

  public MergeViewSpotRepaint(Color color, int index, FontMetrics metrics, Dalsalio dalsalio) {
    this.color = color;
    this.index = index;
    this.metrics = metrics;
    this.dalsalio = dalsalio;
  }

  @Override
  public void run() {
    // Split_View picks the area: areaBottom when false, mergeArea when true. MergeScrollToLineTask
    // makes the same choice, so the two must stay in step.
    if (Dalsalio.Split_View == false) {
      dalsalio.SpotLite(Dalsalio.areaBottom, index, metrics, color);
    } else {
      dalsalio.SpotLite(Dalsalio.mergeArea, index, metrics, color);
    }
    Dalsalio.focusedLine = index;
    // Repainted now so the new highlight shows at once.
    Dalsalio.mergeSplitPane.paintImmediately(0, 0,
        Dalsalio.mergeSplitPane.getWidth(), Dalsalio.mergeSplitPane.getHeight());
  }
}
