/*
 * Runnable that highlights an index in the merge text area chosen by split_View (mrttext when
 * false, mrgtext when true) through the owner's SpotLite, stores the index in the shared mtextPos,
 * and synchronously repaints the whole mrgsp pane so the highlight shows without waiting for a
 * queued repaint.
 */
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
  public final DalsalioComp dalsalio;

  public MergeViewSpotRepaint(Color color, int index, FontMetrics metrics, DalsalioComp dalsalio) {
    this.color = color;
    this.index = index;
    this.metrics = metrics;
    this.dalsalio = dalsalio;
  }

  @Override
  public void run() {
    if (DalsalioComp.currentInstance.split_View == false) {
      dalsalio.SpotLite(DalsalioComp.currentInstance.mrttext, index, metrics, color);
    } else {
      dalsalio.SpotLite(DalsalioComp.currentInstance.mrgtext, index, metrics, color);
    }
    DalsalioComp.currentInstance.mtextPos = index;
    DalsalioComp.currentInstance.mrgsp.paintImmediately(0, 0,
        DalsalioComp.currentInstance.mrgsp.getWidth(), DalsalioComp.currentInstance.mrgsp.getHeight());
  }
}
