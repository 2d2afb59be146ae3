package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class PendingEnableTask implements Runnable {
  final DalsalioEditActs e;

  PendingEnableTask(DalsalioEditActs gActs) {
    e = gActs;
  }

  @Override
  public void run() {
    DalsalioComp[] arr = (ReBu.flag == 0) ? new DalsalioComp[0] : null;
    // Each run uses up one pending enable. Reposting defers the next check until queued events
    // have run.
    e.g.pendingEnables--;
    if (e.g.pendingEnables > 0) {
      SwingUtilities.invokeLater(this);
      if (arr != null) return;
    }
    e.g.undoEnabled = true;
    return;
  }
}
