/*
 * Thread body that runs Sav1AS_Action on the comp that DalsalioAction.getComp returns for its
 * action.
 */
package com.dalsalio.dalsalio;

class DalsalioActionSave1ASThread extends Thread {
final DalsalioAction action;
DalsalioActionSave1ASThread (DalsalioAction action) {this.action = action;}
@Override
public void run () {
  DalsalioAction.getComp (this.action) .Sav1AS_Action ();
}
}
