/*
 * Runnable that queues two follow-up tasks on the event thread: first MergeScrollTopTask, then
 * MergeScrollToLineTask with the position, color, index, metrics and owner it holds.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;

import javax.swing.SwingUtilities;

/**
 * Merge Scroll Dispatch class. Queues the scroll reset and the scroll to line.
 */
public final class MergeScrollDispatch implements Runnable {
  public final int position;
  public final Color color;
  public final int index;
  public final FontMetrics metrics;
  public final DalsalioComp dalsalio;

  public MergeScrollDispatch(int position, Color color, int index,
      FontMetrics metrics, DalsalioComp dalsalio) {
    this.position = position;
    this.color = color;
    this.index = index;
    this.metrics = metrics;
    this.dalsalio = dalsalio;
  }

  @Override
  public void run() {
    // invokeLater runs tasks in submission order, so the reset to the top happens before the
    // scroll to the target line.
    SwingUtilities.invokeLater(new MergeScrollTopTask());
    SwingUtilities.invokeLater(
        new MergeScrollToLineTask(position, color, index, metrics, dalsalio));
  }
}
