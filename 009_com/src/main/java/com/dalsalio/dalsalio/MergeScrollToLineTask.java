/*
 * Runnable that scrolls the merge text so a character offset becomes visible, then queues
 * MergeViewSpotRepaint to highlight the index. split_View selects the component for both the
 * lookup and the scroll: mrttext when false, mrgtext when true.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;

/**
 * Merge Scroll To Line task class. Scrolls to a specific line position
 * and then highlights it.
 */
public final class MergeScrollToLineTask implements Runnable {
  public final int position;
  public final Color color;
  public final int index;
  public final FontMetrics metrics;
  public final DalsalioComp dalsalio;

  public MergeScrollToLineTask(int position, Color color, int index,
      FontMetrics metrics, DalsalioComp dalsalio) {
    this.position = position;
    this.color = color;
    this.index = index;
    this.metrics = metrics;
    this.dalsalio = dalsalio;
  }

  @Override
  public void run() {
    // Starts as an empty rectangle, so a failed lookup still scrolls to the origin instead of
    // skipping the scroll.
    Rectangle rect = new Rectangle(0, 0, 0, 0);
    // An invalid offset makes modelToView throw; the error is logged and the empty rectangle kept.
    try {
      if (DalsalioComp.currentInstance.split_View == false) {
        rect = DalsalioComp.currentInstance.mrttext.modelToView(position);
      } else {
        rect = DalsalioComp.currentInstance.mrgtext.modelToView(position);
      }
    } catch (Exception exc) {
      System.err.println("Merge:Bad Loc.");
    }
    if (rect == null) {
      // not laid out yet: nothing to scroll to
    } else if (DalsalioComp.currentInstance.split_View == false) {
      DalsalioComp.currentInstance.mrttext.scrollRectToVisible(rect);
    } else {
      DalsalioComp.currentInstance.mrgtext.scrollRectToVisible(rect);
    }
    // The highlight is queued in every case, even when the lookup failed or returned null.
    SwingUtilities.invokeLater(new MergeViewSpotRepaint(color, index, metrics, dalsalio));
  }
}
