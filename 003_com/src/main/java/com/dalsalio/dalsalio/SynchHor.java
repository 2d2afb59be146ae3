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
    if (e.getValueIsAdjusting())
    {
      return;
    }
    if (!comp.gcon.isVisible()) {
      return;
    }

    if (!comp.splitScrollPane.isVisible() && !comp.nonSplitScrollPane.isVisible()) return;

    if (comp.splitScrollPane.isVisible()  && comp.split_View)
    {
      int jx  = comp.sourceHorizBar.getValue();
      int jw  = comp.sourceHorizBar.getVisibleAmount();
      int jbx = comp.targetHorizBar.getValue();
      int jbw = comp.targetHorizBar.getVisibleAmount();

      if (jbw < jw) return;

      if (jx < jw) {
        jw -= comp.splitOffset;
      }

      if (jx < comp.splitOffset) {
        jx = 0;
        if (flag != 0)
        jx -= comp.splitOffset;
      } else jx -= comp.splitOffset;

      if (jx < jbx) {
        Point p =
        comp.splitScrollPane.getViewport().getViewPosition();
        p.x =  jx;
        comp.splitScrollPane.getViewport().setViewPosition(p);
      }
      if (jx + jw > jbx + jbw) {
        Point p =
        comp.splitScrollPane.getViewport().getViewPosition();
        p.x = jx + jw - jbw;
        comp.splitScrollPane.getViewport().setViewPosition(p);
      }

    }

    if (comp.nonSplitScrollPane.isVisible() && comp.split_View == false) {
      int jx  = comp.sourceHorizBar.getValue();
      int jw  = comp.sourceHorizBar.getVisibleAmount();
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
        comp.nonSplitScrollPane.getViewport().getViewPosition();
        p.x =  jx;
        comp.nonSplitScrollPane.getViewport().setViewPosition(p);
      }
      if (jx + jw > jbx + jbw) {
        Point p =
        comp.nonSplitScrollPane.getViewport().getViewPosition();
        p.x = jx + jw - jbw;
        comp.nonSplitScrollPane.getViewport().setViewPosition(p);
      }
    }
  }
}
