/*
 * Runs the same countdown on rats, re-posting itself through invokeLater while the counter stays
 * positive. It ends by turning edit tracking back on, with no refresh.
 */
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
    DalsalioEditActs.getComp(e).rats--;
    if (DalsalioEditActs.getComp(e).rats > 0) {
      SwingUtilities.invokeLater(this);
      // This return happens only when ReBu.flag is 0.
      if (arr != null) return;
    }
    DalsalioEditActs.getComp(e).trackEdits = true;
    return;
  }
}
