package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

/**
 * Countdown Task B class. Requeues itself until the counter runs out,
 * then goes to the next diff.
 */
public final class CountdownTaskB implements Runnable {
  public final DalsalioComp dalsalio;

  public CountdownTaskB(DalsalioComp dalsalio) {
    this.dalsalio = dalsalio;
  }

  @Override
  public void run() {
    // The task requeues itself each pass. Starting from 3, gotoNextDiff runs on the third pass.
    DalsalioComp.currentInstance.rats--;
    if (DalsalioComp.currentInstance.rats > 0) {
      SwingUtilities.invokeLater(this);
    } else {
      dalsalio.Ndif_Action("true");
    }
  }
}
