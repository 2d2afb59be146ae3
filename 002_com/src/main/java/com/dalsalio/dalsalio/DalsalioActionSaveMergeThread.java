/*
 * Thread body that runs SavMerg_Action on the action's comp without checking its result.
 */
package com.dalsalio.dalsalio;

class DalsalioActionSaveMergeThread extends Thread {
  final DalsalioAction action;
DalsalioActionSaveMergeThread (DalsalioAction action) {this.action = action;}
@Override
public void run () {
  DalsalioAction.getComp (this.action) .SavMerg_Action ();
}
}
