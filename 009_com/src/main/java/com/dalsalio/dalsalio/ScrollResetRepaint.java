package com.dalsalio.dalsalio;

/**
 * Scroll Reset Repaint class. Resets the scroll bar and repaints both panes.
 */
public final class ScrollResetRepaint implements Runnable {
  @Override
  public void run() {
    // The bar goes to the top first, so both panes paint at the new position.
    Dalsalio.GuifScroll_Bar.setValue(0);
    Dalsalio.Guif1st_Scm.paintImmediately(0, 0,
        Dalsalio.Guif1st_Scm.getWidth(), Dalsalio.Guif1st_Scm.getHeight());
    Dalsalio.Guif2nd_Scm.paintImmediately(0, 0,
        Dalsalio.Guif2nd_Scm.getWidth(), Dalsalio.Guif2nd_Scm.getHeight());
  }
}
