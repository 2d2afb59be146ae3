package com.dalsalio.dalsalio;

/**
 * Restores the scroll bar position, or re-selects the chosen diff
 * when the merge pane is visible.
 */
public final class GuifScrollSync implements Runnable {

  public final int position;
  public final Dalsalio dalsalio;
  public GuifScrollSync(int position, Dalsalio dalsalio) {
    this.position = position;
    this.dalsalio = dalsalio;
  }

  @Override
  public void run() {
    // With the merge pane hidden, only the scroll position is restored. Otherwise the selected
    // diff is shown again.
    if (Dalsalio.mergeSplitPane.isVisible() == false) {
      Dalsalio.GuifScroll_Bar.setValue(position);
    } else {
      // An empty list or index 0 does nothing. Selected index n maps to block n - 2, so index 3
      // gives block 1.
      if (Dalsalio.diffSelector.getItemCount() > 0 && Dalsalio.diffSelector.getSelectedIndex() > 0) {
        Dalsalio.currentBlock = Dalsalio.diffSelector.getSelectedIndex() - 2;
        Dalsalio.diffIndex = Dalsalio.diffSelector.getSelectedIndex() - 2;
        int blockStart = Dalsalio.diffSelector.getSelectedIndex() - 2;
        dalsalio.gotoNextDiff("true");
      }
    }
  }
}
