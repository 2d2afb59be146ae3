/*
 * Runnable that highlights one position of the jiftex2 text area through the owner's SpotLite,
 * using the given metrics and color, then records that position in the shared jtex2Pos.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;

/**
 * First Spot Repaint class. Highlights a spot and repaints its scroll pane.
 */
public final class FirstSpotRepaint implements Runnable {
  public final int index;
  public final Color color;
  public final FontMetrics metrics;
  public final DalsalioComp dalsalio;

  public FirstSpotRepaint(int index, Color color, FontMetrics metrics, DalsalioComp dalsalio) {
    this.index = index;
    this.color = color;
    this.metrics = metrics;
    this.dalsalio = dalsalio;
  }

  @Override
  public void run() {
    dalsalio.SpotLite(DalsalioComp.currentInstance.jiftex2, index, metrics, color);
    DalsalioComp.currentInstance.jtex2Pos = index;
    // paintImmediately redraws the whole rigp pane synchronously, so the highlight appears before
    // this task returns.
    DalsalioComp.currentInstance.rigp.paintImmediately(0, 0,
        DalsalioComp.currentInstance.rigp.getWidth(),
        DalsalioComp.currentInstance.rigp.getHeight());
  }
}
