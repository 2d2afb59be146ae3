package com.dalsalio.dalsalio;

/**
 * Toggle scroll bar reset and repaint.
 */
public final class TogpScrollResetRepaint implements Runnable {
  @Override
  public void run() {
    // The bar goes to the top first, so the pane paints at its new position.
    Dalsalio.TogpScroll_Bar.setValue(0);
    Dalsalio.Guiftog_Scm.paintImmediately(0, 0,
        Dalsalio.Guiftog_Scm.getWidth(), Dalsalio.Guiftog_Scm.getHeight());
  }
}
