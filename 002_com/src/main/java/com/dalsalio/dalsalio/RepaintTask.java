package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class RepaintTask implements Runnable {
  final LazyHids hids;
  RepaintTask (LazyHids hids) {
    this.hids = hids;
  }
  @Override
  public void run () {
    boolean flag = ReBu.getFlag ();
    // Reschedule until the pending count runs out, then repaint once
    if (--this.hids.pendingRepaints > 0) {
      SwingUtilities.invokeLater (this);
      if (!flag) {
        return;
      }
    }
    LazyHids.getRepaintTarget (this.hids) .RePaint_Immed ();
  }
}
