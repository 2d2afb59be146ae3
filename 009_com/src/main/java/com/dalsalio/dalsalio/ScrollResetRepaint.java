package com.dalsalio.dalsalio;

/**
 * Scroll Reset Repaint class. Resets the scroll bar and repaints both panes.
 */
public final class ScrollResetRepaint implements Runnable {
  @Override
  public void run() {
    // The bar goes to the top first, so both panes paint at the new position.
    DalsalioComp.currentInstance.guifScroll_Bar.setValue(0);
    DalsalioComp.currentInstance.guif1st_Scm.paintImmediately(0, 0,
        DalsalioComp.currentInstance.guif1st_Scm.getWidth(), DalsalioComp.currentInstance.guif1st_Scm.getHeight());
    DalsalioComp.currentInstance.guif2nd_Scm.paintImmediately(0, 0,
        DalsalioComp.currentInstance.guif2nd_Scm.getWidth(), DalsalioComp.currentInstance.guif2nd_Scm.getHeight());
  }
}
