package com.dalsalio.dalsalio;

import java.text.MessageFormat;

import javax.swing.SwingUtilities;

/**
 * Merge Done Status task class. Requeues itself until the counter runs out,
 * then goes to the next diff and displays the merge result status.
 */
public final class MergeDoneStatusTask implements Runnable {
  public final Dalsalio dalsalio;

  public MergeDoneStatusTask(Dalsalio dalsalio) {
    this.dalsalio = dalsalio;
  }

  @Override
  public void run() {
    // The task requeues itself each pass. Starting from 3, the status is set on the third pass, or
    // on the first if the start is 1 or less.
    Dalsalio.lastVisibleRow--;
    if (Dalsalio.lastVisibleRow > 0) {
      SwingUtilities.invokeLater(this);
    } else {
      dalsalio.gotoNextDiff("true");
      String text = Messages.getString("sm_MergeDone");
      Object[] arguments = new Object[2];
      // currentChange is shown plus one, so change 0 of 5 marks shows "1" and "5".
      arguments[0] = Integer.valueOf(Dalsalio.currentChange + 1);
      arguments[1] = Integer.valueOf(Dalsalio.markPositions.size());
      String text2 = MessageFormat.format(text, arguments);
      Dalsalio.statusField.setText(text2);
      // Painted now so the status shows at once.
      Dalsalio.statusField.paintImmediately(0, 0,
          Dalsalio.statusField.getWidth(), Dalsalio.statusField.getHeight());
    }
  }
}
