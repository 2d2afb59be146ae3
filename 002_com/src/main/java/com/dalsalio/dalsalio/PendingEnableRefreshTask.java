/*
 * Delays re-enabling edit tracking and a refresh. It decrements the component's rats counter and
 * re-posts itself on the Swing event thread while the counter stays positive.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class PendingEnableRefreshTask implements Runnable {
  final DalsalioEditActs e;

  PendingEnableRefreshTask(DalsalioEditActs gActs) {
    e = gActs;
  }

  @Override
  public void run() {
    DalsalioComp[] arr = (ReBu.flag == 0) ? new DalsalioComp[0] : null;
    DalsalioEditActs.getComp(e).rats--;
    if (DalsalioEditActs.getComp(e).rats > 0) {
      SwingUtilities.invokeLater(this);
      // The re-queue ends this run only when ReBu.flag is 0; otherwise tracking and refresh happen
      // at once.
      if (arr != null) return;
    }
    DalsalioEditActs.getComp(e).trackEdits = true;
    DalsalioEditActs.getComp(e).Refr_Action();
    return;
  }
}
