package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class RepaintTask implements Runnable {
  final LazyHids hids;
  RepaintTask (LazyHids hids) {
    this.hids = hids;
  }
  @Override
  public void run () {
    boolean flag = (ReBu.flag != 0);
    // Reschedule until the pending count runs out, then repaint once
    if (--this.hids.hidsDelay > 0) {
      SwingUtilities.invokeLater (this);
      if (!flag) {
        return;
      }
    }
    LazyHids.getComp (this.hids) .RePaint_Immed ();
  }
}
