/*
 * Thread body that runs SavMerg_Action and calls quitApp only when that call returns 0, so a
 * nonzero result keeps the application open.
 */
package com.dalsalio.dalsalio;

class DalsalioActionSaveExitThread extends Thread {
  final DalsalioAction action;
DalsalioActionSaveExitThread (DalsalioAction action) {this.action = action;}
@Override
public void run () {
  if (DalsalioAction.getComp (this.action) .SavMerg_Action () == 0) {
    DalsalioAction.getComp (this.action) .quitApp ();
  }
}
}
