/*
 * Thread body that runs SavMerg_Action on its comp and calls quitApp only when that call returns
 * 0.
 */
package com.dalsalio.dalsalio;

class DalsalioCompSaveExitThread extends Thread {
  final DalsalioComp comp;
DalsalioCompSaveExitThread (DalsalioComp comp) {this.comp = comp;}
@Override
public void run () {
  if (this.comp.SavMerg_Action () == 0) {
    this.comp.quitApp ();
  }
}
}
