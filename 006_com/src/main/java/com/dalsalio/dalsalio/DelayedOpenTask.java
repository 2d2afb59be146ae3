package com.dalsalio.dalsalio;

class DelayedOpenTask implements Runnable {
  final DalsalioCLI cli;
  DelayedOpenTask(DalsalioCLI cli) {
    this.cli = cli;
  }
  @Override
  public void run() {
    --DalsalioCLI.buttonShown;
    if (DalsalioCLI.buttonShown > 0) {
      javax.swing.SwingUtilities.invokeLater(this);
      if (!ReBu.enabled) return;
    }
    cli.comp.Open1_Action(false, false, false);
  }
}
