/*
 * Thread body that calls runLazyInit on the comp of the CompWorkerStarterTask it was given.
 */
package com.dalsalio.dalsalio;

class LazyInitThread extends Thread {
final CompWorkerStarterTask task;
LazyInitThread (CompWorkerStarterTask task) {this.task = task;}
@Override
public void run () {
    this.task.comp.runLazyInit ();
}
}
