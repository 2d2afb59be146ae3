/*
 * Thread body that runs SavMerg_Action and clears merge_Is_Dirty only when that call returns 0;
 * any other result leaves the flag as it was.
 */
package com.dalsalio.dalsalio;

class DalsalioActionClearDirtyThread extends Thread {
  final DalsalioAction action;
DalsalioActionClearDirtyThread (DalsalioAction action) {this.action = action;}
@Override
public void run () {
  if (DalsalioAction.getComp (this.action) .SavMerg_Action () == 0) {
    DalsalioAction.getComp (this.action) .merge_Is_Dirty = false;
  }
}
}
