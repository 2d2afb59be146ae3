package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class SelectionResetTask implements Runnable {
    final FilterPIDialog dialog;
    SelectionResetTask(FilterPIDialog d) { this.dialog = d; };
    // Re-queues itself until the countdown runs out, then selects the first row.
    @Override
    public void run() {
      dialog.scrollOffset--;
      if (dialog.scrollOffset > 0) {
        SwingUtilities.invokeLater(this);
        return;
      }
      FilterPIDialog.getTable(dialog).getSelectionModel().setSelectionInterval(0, 0);
    }
  }
