/*
 * Background thread that saves the merge result through the merge frame and then quits the
 * application. It saves first when allow_saves is set, and saves when Att_Blocks is zero and
 * mergeDone is set.
 */
package com.dalsalio.dalsalio;

class MergeSaveThread
    extends Thread {

  public void run() {
    if (DalsalioMerge.getMergeFrame(merge).allow_saves) {
      DalsalioMerge.getMergeFrame(merge).SavMerg_Action();
      final int mode = ReBu.flag;
        if (mode == 0) {
        DalsalioMerge.getMergeFrame(merge).quitApp();
        return;
      }
        }
    // Reached when saves are not allowed, or when ReBu.flag is nonzero after the first save; in
    // the second case a finished merge may be saved again.
    if (DalsalioMerge.getMergeFrame(merge).Att_Blocks == 0) {
        if (DalsalioMerge.getMergeFrame(merge).mergeDone) {
        DalsalioMerge.getMergeFrame(merge).SavMerg_Action();
      }}
    DalsalioMerge.getMergeFrame(merge).quitApp();
  }

  MergeSaveThread(DalsalioMerge Merge) {
    merge = Merge;
  }

  final DalsalioMerge merge;
}
