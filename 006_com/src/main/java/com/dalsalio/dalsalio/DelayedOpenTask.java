/*
 * Defers Open1_Action(false) by requeueing itself on the Swing event queue, decrementing the
 * shared DalsalioCLI.started counter on each pass. While the counter stays positive and ReBu.flag
 * is zero, it returns without opening.
 */
package com.dalsalio.dalsalio;

class DelayedOpenTask implements Runnable {
  final DalsalioCLI cli;
  DelayedOpenTask(DalsalioCLI cli) {
    this.cli = cli;
  }
  @Override
  public void run() {
    --DalsalioCLI.started;
    if (DalsalioCLI.started > 0) {
      javax.swing.SwingUtilities.invokeLater(this);
      if (!(ReBu.flag != 0)) return;
    }
    cli.comp.Open1_Action(false);
  }
}
