package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

/**
 * Toggle Pane Split task class. Sets the divider location, sets the
 * block increments and syncs the toggle scroll bar position.
 */
public final class TogglePaneSplitTask implements Runnable {
  public final DalsalioComp splitPane;
  public final int position;
  public final DalsalioComp dalsalio;

  public TogglePaneSplitTask(DalsalioComp splitPane, int position, DalsalioComp dalsalio) {
    this.splitPane = splitPane;
    this.position = position;
    this.dalsalio = dalsalio;
  }

  @Override
  public void run() {
    splitPane.setDividerLocation(0.0);
    /* Block increment is the visible extent rounded down to whole units */
    int unitBar = DalsalioComp.currentInstance.togpScroll_Bar.getUnitIncrement();
    // Example: an extent of 95 with a unit of 10 gives 90, so a page step moves whole units.
    int yBar = (DalsalioComp.currentInstance.togpScroll_Bar.getModel().getExtent() / unitBar) * unitBar;
    DalsalioComp.currentInstance.togpScroll_Bar.setBlockIncrement(yBar);
    // The other bar pages by its full extent, without rounding.
    DalsalioComp.currentInstance.sphoScroll_Bar.setBlockIncrement(DalsalioComp.currentInstance.sphoScroll_Bar.getModel().getExtent());
    // Queued after this task so the position is applied once the divider and increments are set.
    SwingUtilities.invokeLater(new ToggleScrollSync(position, dalsalio));
  }
}
