/*
 * Thread body that may save the merge under either of two conditions and then quits; every path
 * ends in quitApp.
 */
package com.dalsalio.dalsalio;

class DalsalioMergeCompleteThread extends Thread {
final DalsalioMerge merge;
DalsalioMergeCompleteThread (DalsalioMerge merge) {this.merge = merge;}
@Override
public void run () {
  boolean flag = (ReBu.flag != 0);
  // With saves allowed and ReBu.flag zero, this branch saves once and quits at once. With the flag
  // nonzero it continues to the check below.
  if (DalsalioMerge.getComp (this.merge) .allow_saves) {
    DalsalioMerge.getComp (this.merge) .SavMerg_Action ();
    if (!flag) {
      DalsalioMerge.getComp (this.merge) .quitApp ();
      return;
    }
  }
  // Saves, a second time if the branch above already saved, only when Att_Blocks is 0 and
  // mergeDone is set.
  if (DalsalioMerge.getComp (this.merge) .Att_Blocks == 0 && DalsalioMerge.getComp (this.merge) .mergeDone) {
    DalsalioMerge.getComp (this.merge) .SavMerg_Action ();
  }
  DalsalioMerge.getComp (this.merge) .quitApp ();
}
}
