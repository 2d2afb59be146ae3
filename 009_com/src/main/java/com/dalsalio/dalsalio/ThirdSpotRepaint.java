/*
 * Runnable that highlights one position of the jiftext text area through the owner's SpotLite,
 * using the given metrics and color, then records that position in the shared jtextPos.
 */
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
  public final DalsalioComp dalsalio;

  public ThirdSpotRepaint(int index, Color color, FontMetrics metrics, DalsalioComp dalsalio) {
    this.index = index;
    this.color = color;
    this.metrics = metrics;
    this.dalsalio = dalsalio;
  }

  @Override
  public void run() {
    dalsalio.SpotLite(DalsalioComp.currentInstance.jiftext, index, metrics, color);
    DalsalioComp.currentInstance.jtextPos = index;
    // paintImmediately redraws the whole togp pane synchronously, so the highlight appears before
    // this task returns.
    DalsalioComp.currentInstance.togp.paintImmediately(0, 0,
        DalsalioComp.currentInstance.togp.getWidth(),
        DalsalioComp.currentInstance.togp.getHeight());
  }
}
