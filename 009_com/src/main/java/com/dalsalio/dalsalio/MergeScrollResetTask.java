package com.dalsalio.dalsalio;

/**
 * Merge Scroll Reset task class. Resets the merge scroll bar to top.
 */
public final class MergeScrollResetTask implements Runnable {
  @Override
  public void run() {
    // Either view mode resets the same merge scroll bar to the top.
    if (Dalsalio.Split_View == false) {
      Dalsalio.MergScroll_Bar.setValue(0);
    } else {
      Dalsalio.MergScroll_Bar.setValue(0);
    }
  }
}
