package com.dalsalio.dalsalio;

/**
 * View Top Reset Task B class. Resets scroll position to top.
 */
public final class ViewTopResetTaskB implements Runnable {
  @Override
  public void run() {
    // Split_View picks the bar: TogpScroll_Bar when false, GuifScroll_Bar when true.
    if (DalsalioComp.currentInstance.split_View == false) {
      DalsalioComp.currentInstance.togpScroll_Bar.setValue(0);
    } else {
      DalsalioComp.currentInstance.guifScroll_Bar.setValue(0);
    }
  }
}
