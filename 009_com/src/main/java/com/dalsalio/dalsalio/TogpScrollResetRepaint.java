/*
 * Runnable that moves the togp scroll bar to the top, then synchronously repaints the whole
 * guiftog_Scm component at its new position.
 */
package com.dalsalio.dalsalio;

/**
 * Toggle scroll bar reset and repaint.
 */
public final class TogpScrollResetRepaint implements Runnable {
  @Override
  public void run() {
    DalsalioComp.currentInstance.togpScroll_Bar.setValue(0);
    DalsalioComp.currentInstance.guiftog_Scm.paintImmediately(0, 0,
        DalsalioComp.currentInstance.guiftog_Scm.getWidth(), DalsalioComp.currentInstance.guiftog_Scm.getHeight());
  }
}
