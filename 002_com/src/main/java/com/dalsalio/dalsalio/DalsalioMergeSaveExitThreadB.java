/*
 * Thread body that runs SavMerg_Action only when allow_saves is set, then calls quitApp in either
 * case.
 */
package com.dalsalio.dalsalio;

class DalsalioMergeSaveExitThreadB extends Thread {
  final DalsalioMerge merge;
DalsalioMergeSaveExitThreadB (DalsalioMerge merge) {this.merge = merge;}
@Override
public void run () {
  if (DalsalioMerge.getComp (this.merge) .allow_saves) {
    DalsalioMerge.getComp (this.merge) .SavMerg_Action ();
  }
  DalsalioMerge.getComp (this.merge) .quitApp ();
}
}
