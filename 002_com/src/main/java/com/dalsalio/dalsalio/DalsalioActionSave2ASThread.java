/*
 * Thread body that runs Sav2AS_Action on the comp that DalsalioAction.getComp returns for its
 * action.
 */
package com.dalsalio.dalsalio;

class DalsalioActionSave2ASThread extends Thread {
final DalsalioAction action;
DalsalioActionSave2ASThread (DalsalioAction action) {this.action = action;}
@Override
public void run () {
  DalsalioAction.getComp (this.action) .Sav2AS_Action ();
}
}
