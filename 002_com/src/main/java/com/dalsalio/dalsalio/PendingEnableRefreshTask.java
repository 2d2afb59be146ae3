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
    // Each run uses up one pending enable. Reposting defers the next check until queued events
    // have run.
    e.g.pendingEnables--;
    if (e.g.pendingEnables > 0) {
      SwingUtilities.invokeLater(this);
      if (arr != null) return;
    }
    e.g.undoEnabled = true;
    // The refresh runs after undo is re-enabled.
    e.g.Refr_Action();
    return;
  }
}
