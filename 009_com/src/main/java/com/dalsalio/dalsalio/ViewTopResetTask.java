package com.dalsalio.dalsalio;

/**
 * View Top Reset task class. Resets scroll position to top.
 */
public final class ViewTopResetTask implements Runnable {
  @Override
  public void run() {
    // Split_View picks the bar: TogpScroll_Bar when false, GuifScroll_Bar when true.
    if (Dalsalio.Split_View == false) {
      Dalsalio.TogpScroll_Bar.setValue(0);
    } else {
      Dalsalio.GuifScroll_Bar.setValue(0);
    }
  }
}
