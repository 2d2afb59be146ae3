/*
 * Thread body that runs SavMerg_Action only when allow_saves is set, then calls quitApp in either
 * case.
 */
package com.dalsalio.dalsalio;

class DalsalioMergeSaveExitThreadA extends Thread {
  final DalsalioMerge merge;
DalsalioMergeSaveExitThreadA (DalsalioMerge merge) {this.merge = merge;}
@Override
public void run () {
  if (DalsalioMerge.getComp (this.merge) .allow_saves) {
    DalsalioMerge.getComp (this.merge) .SavMerg_Action ();
  }
  DalsalioMerge.getComp (this.merge) .quitApp ();
}
}
