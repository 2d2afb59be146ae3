/*
 * Runnable that centers the splitPane divider, sets the page step of the guif and spho scroll bars
 * from their visible extents, then queues GuifScrollSync with the saved position to run after this
 * task.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

/**
* Task to manage split pane changes.
*/
public final class GuifSplitTask implements Runnable {
  public final DalsalioComp splitPane;
  public final int position;
  public final DalsalioComp dalsalio;

  public GuifSplitTask(DalsalioComp splitPane, int position, DalsalioComp dalsalio) {
    this.splitPane = splitPane;
    this.position = position;
    this.dalsalio = dalsalio;
  }

  @Override
  public void run() {
    splitPane.setDividerLocation(0.5);
    /* Block increment is the visible extent rounded down to whole units */
    int unitBar = DalsalioComp.currentInstance.guifScroll_Bar.getUnitIncrement();
    // Integer division rounds down: extent 437 with unit 16 gives 27 * 16 = 432, and a unit
    // increment of 0 throws ArithmeticException.
    int yBar = (DalsalioComp.currentInstance.guifScroll_Bar.getModel().getExtent() / unitBar)
        * unitBar;
    DalsalioComp.currentInstance.guifScroll_Bar.setBlockIncrement(yBar);
    DalsalioComp.currentInstance.sphoScroll_Bar.setBlockIncrement(
        DalsalioComp.currentInstance.sphoScroll_Bar.getModel().getExtent());
    SwingUtilities.invokeLater(new GuifScrollSync(position, dalsalio));
  }
}
