package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

/**
* Task to manage split pane changes.
*/
public final class GuifSplitTaskRetry implements Runnable {
  public final Dalsalio splitPane;
  public final int position;
  public final Dalsalio dalsalio;

  public GuifSplitTaskRetry(Dalsalio splitPane, int position, Dalsalio dalsalio) {
    this.splitPane = splitPane;
    this.position = position;
    this.dalsalio = dalsalio;
  }

  @Override
  public void run() {
    splitPane.setDividerLocation(0.5);
    /* Block increment is the visible extent rounded down to whole units */
    int unitBar = Dalsalio.GuifScroll_Bar.getUnitIncrement();
    // Example: an extent of 437 with a unit of 16 gives 432, the largest multiple of 16 not above
    // 437.
    int yBar = (Dalsalio.GuifScroll_Bar.getModel().getExtent() / unitBar)
        * unitBar;
    Dalsalio.GuifScroll_Bar.setBlockIncrement(yBar);
    // The other bar pages by its full extent, without rounding.
    Dalsalio.SphoScroll_Bar.setBlockIncrement(
        Dalsalio.SphoScroll_Bar.getModel().getExtent());
    // Queued after this task so the position is applied once the divider and increments are set.
    SwingUtilities.invokeLater(new GuifScrollSyncRetry(position, dalsalio));
  }
}
