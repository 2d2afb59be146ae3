/*
 * Sets scroll bar block increments and the divider, restores a saved scroll value and recomputes
 * diff blocks for the folder-diff view. With split_View false, it uses ftveScroll_Bar, a divider
 * at 0.0 and updateCombinedBlocks. Otherwise it uses fsveScroll_Bar, a divider at 0.5 and
 * updateSplitBlocks.
 */
package com.dalsalio.dalsalio;

class ScrollSetupTask implements Runnable {
  final DalsalioComp comp;
  final int divisor;
  final DalsalioFolDiff diff;
  ScrollSetupTask(DalsalioFolDiff diff, DalsalioComp comp, int divisor) {
    this.diff = diff;
    this.comp = comp;
    this.divisor = divisor;
  }
  public void run() {
    final boolean ENABLED = (ReBu.flag != 0);
    DalsalioFolDiff.getDalsalioComp(diff).treeScroll.setBlockIncrement(
      DalsalioFolDiff.getDalsalioComp(diff).treeScroll.getModel().getExtent()
    );
    if (!DalsalioFolDiff.getDalsalioComp(diff).split_View) {
      DalsalioFolDiff.getDalsalioComp(diff).ftveScroll_Bar.setBlockIncrement(
        DalsalioFolDiff.getDalsalioComp(diff).ftveScroll_Bar.getModel().getExtent()
      );
      comp.setDividerLocation(0.0);
      if (DalsalioFolDiff.getDalsalioComp(diff).savedScroll != 0) {
        DalsalioFolDiff.getDalsalioComp(diff).ftveScroll_Bar.
          setValue(DalsalioFolDiff.getDalsalioComp(diff).savedScroll);
      }
      diff.updateCombinedBlocks();
      if (!ENABLED) return;
    }
    // The split view pages by the visible extent divided by divisor; for example, extent 600 and
    // divisor 3 give 200. A divisor of zero throws ArithmeticException.
    DalsalioFolDiff.getDalsalioComp(diff).fsveScroll_Bar.setBlockIncrement(
      DalsalioFolDiff.getDalsalioComp(diff).fsveScroll_Bar.
      getModel().getExtent() / divisor
    );
    comp.setDividerLocation(0.5);
    if (DalsalioFolDiff.getDalsalioComp(diff).savedScroll != 0) {
      DalsalioFolDiff.getDalsalioComp(diff).fsveScroll_Bar.
        setValue(DalsalioFolDiff.getDalsalioComp(diff).savedScroll);
      if (!ENABLED) {
        diff.updateSplitBlocks();
        return;
      }
    }
    // With no saved scroll, or when ReBu.flag is non-zero, the bar is set to 1 and ScrollResetTask
    // is queued to run later.
    DalsalioFolDiff.getDalsalioComp(diff).fsveScroll_Bar.setValue(1);
    javax.swing.SwingUtilities.invokeLater(new ScrollResetTask(this));
    diff.updateSplitBlocks();
  }
}
