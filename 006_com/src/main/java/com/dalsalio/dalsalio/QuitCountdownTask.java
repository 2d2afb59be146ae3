/*
 * Counts down the shared DalsalioCLI.started by requeueing itself on the event queue. It then
 * disposes the main frame, clears the frame reference and calls DalsalioSS.programQuit.
 */
package com.dalsalio.dalsalio;

class QuitCountdownTask implements Runnable {
  final MainWindowCloser holder;

  QuitCountdownTask(MainWindowCloser holder) {
    this.holder = holder;
  }

  @Override
  public void run() {
    --DalsalioCLI.started;
    if (DalsalioCLI.started > 0) {
      javax.swing.SwingUtilities.invokeLater(this);
      if (!(ReBu.flag != 0)) return;
    }
    holder.cli.frame.dispose();
    holder.cli.frame = null;
    DalsalioSS.programQuit();
  }
}
