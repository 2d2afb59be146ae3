/*
 * Runnable that highlights one position of the jiftex1 text area through the owner's SpotLite,
 * using the given metrics and color, then records that position in the shared jtex1Pos.
 */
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
  public final DalsalioComp dalsalio;

  public SecondSpotRepaint(int index, Color color, FontMetrics metrics, DalsalioComp dalsalio) {
    this.index = index;
    this.color = color;
    this.metrics = metrics;
    this.dalsalio = dalsalio;
  }

  @Override
  public void run() {
    dalsalio.SpotLite(DalsalioComp.currentInstance.jiftex1, index, metrics, color);
    DalsalioComp.currentInstance.jtex1Pos = index;
    // paintImmediately redraws the whole lefp pane synchronously, so the highlight appears before
    // this task returns.
    DalsalioComp.currentInstance.lefp.paintImmediately(0, 0,
        DalsalioComp.currentInstance.lefp.getWidth(),
        DalsalioComp.currentInstance.lefp.getHeight());
  }
}
