/*
 * Runnable whose action depends on whether the merge pane mrgsp is shown: when hidden it moves the
 * guif scroll bar to the saved position; when shown it aligns both diff indices with the merge
 * list selection and calls the owner's Ndif_Action.
 */
package com.dalsalio.dalsalio;

/**
 * Restores the scroll bar position, or re-selects the chosen diff
 * when the merge pane is visible.
 */
public final class GuifScrollSync implements Runnable {

  public final int position;
  public final DalsalioComp dalsalio;
  public GuifScrollSync(int position, DalsalioComp dalsalio) {
    this.position = position;
    this.dalsalio = dalsalio;
  }

  @Override
  public void run() {
    if (DalsalioComp.currentInstance.mrgsp.isVisible() == false) {
      DalsalioComp.currentInstance.guifScroll_Bar.setValue(position);
    } else {
      // Selected index i maps to diff index i - 2, so 5 gives 3 and 1 gives -1; a selected index
      // of 0 or less leaves everything unchanged.
      if (DalsalioComp.currentInstance.mrgList.getItemCount() > 0 && DalsalioComp.currentInstance.mrgList.getSelectedIndex() > 0) {
        DalsalioComp.currentInstance.tog_Diffs_Index = DalsalioComp.currentInstance.mrgList.getSelectedIndex() - 2;
        DalsalioComp.currentInstance.fir_Diffs_Index = DalsalioComp.currentInstance.mrgList.getSelectedIndex() - 2;
        int blockStart = DalsalioComp.currentInstance.mrgList.getSelectedIndex() - 2;
        dalsalio.Ndif_Action("true");
      }
    }
  }
}
