package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

/**
 * Countdown task class. Requeues itself until the counter runs out,
 * then goes to the next diff.
 */
public final class CountdownRefreshTask implements Runnable {
  public final DalsalioComp dalsalio;

  public CountdownRefreshTask(DalsalioComp dalsalio) {
    this.dalsalio = dalsalio;
  }

  @Override
  public void run() {
    // The task requeues itself each pass. Starting from 3, gotoNextDiff runs on the third pass, or
    // on the first if the start is 1 or less.
    DalsalioComp.currentInstance.rats--;
    if (DalsalioComp.currentInstance.rats > 0) {
      SwingUtilities.invokeLater(this);
    } else {
      dalsalio.Ndif_Action("true");
    }
  }
}
