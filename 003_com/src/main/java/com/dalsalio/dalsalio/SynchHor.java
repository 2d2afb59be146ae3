/*
 * Keeps a pane's horizontal view in step with the main horizontal scroll bar: once the bar
 * settles, it takes the bar's visible range, shifts it left by an offset and scrolls the left pane
 * (split view) or togp (non-split view) just enough to keep that range inside the target bar's
 * range. ReBu.flag changes how small positions are clamped.
 */
package com.dalsalio.dalsalio;

import java.awt.Point;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/*
 * This class is responsible for synchronizing
 * horizontal scroll bar movements between views.
 */
public class SynchHor implements AdjustmentListener {

  private DalsalioComp comp;

  public SynchHor(DalsalioComp dalsalio) {
    comp = dalsalio;
  }

  public void adjustmentValueChanged(AdjustmentEvent e)
  {
    int flag = ReBu.flag;

    Object src = e.getSource();
    // Skips events during a drag, so only the settled value moves the panes.
    if (e.getValueIsAdjusting())
    {
      return;
    }
    if (!comp.gcon.isVisible()) {
      return;
    }

    if (!comp.lefp.isVisible() && !comp.togp.isVisible()) return;

    if (comp.lefp.isVisible()  && comp.split_View)
    {
      int jx  = comp.sphoScroll_Bar.getValue();
      int jw  = comp.sphoScroll_Bar.getVisibleAmount();
      int jbx = comp.targetHorizBar.getValue();
      int jbw = comp.targetHorizBar.getVisibleAmount();

      // Nothing moves when the target shows less than the source bar.
      if (jbw < jw) return;

      if (jx < jw) {
        jw -= comp.splitOffset;
      }

      // Example: with splitOffset 20, jx 15 becomes 0 if flag is 0, otherwise -20; jx 50 becomes
      // 30.
      if (jx < comp.splitOffset) {
        jx = 0;
        if (flag != 0)
        jx -= comp.splitOffset;
      } else jx -= comp.splitOffset;

      if (jx < jbx) {
        Point p =
        comp.lefp.getViewport().getViewPosition();
        p.x =  jx;
        comp.lefp.getViewport().setViewPosition(p);
      }
      // Example: jx 30, jw 100, jbx 0, jbw 120 gives 130 > 120, so p.x becomes 10.
      if (jx + jw > jbx + jbw) {
        Point p =
        comp.lefp.getViewport().getViewPosition();
        p.x = jx + jw - jbw;
        comp.lefp.getViewport().setViewPosition(p);
      }

    }

    // Same steps for the non-split view, using nonSplitOffset and togp.
    if (comp.togp.isVisible() && comp.split_View == false) {
      int jx  = comp.sphoScroll_Bar.getValue();
      int jw  = comp.sphoScroll_Bar.getVisibleAmount();
      int jbx = comp.targetHorizBar.getValue();
      int jbw = comp.targetHorizBar.getVisibleAmount();
      if (jbw < jw) return;

      if (jx < jw) {
        jw -= comp.nonSplitOffset;
      }

      if (jx < comp.nonSplitOffset) {
        jx = 0;
        if (flag != 0)
        jx -= comp.nonSplitOffset;
      } else jx -= comp.nonSplitOffset;

      if (jx < jbx) {
        Point p =
        comp.togp.getViewport().getViewPosition();
        p.x =  jx;
        comp.togp.getViewport().setViewPosition(p);
      }
      if (jx + jw > jbx + jbw) {
        Point p =
        comp.togp.getViewport().getViewPosition();
        p.x = jx + jw - jbw;
        comp.togp.getViewport().setViewPosition(p);
      }
    }
  }
}
