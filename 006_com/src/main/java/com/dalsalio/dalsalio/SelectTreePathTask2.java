/*
 * Selects the given path in secJTree, run as a Runnable so the selection can be deferred to the
 * event queue.
 */
package com.dalsalio.dalsalio;

class SelectTreePathTask2 implements Runnable {
  final javax.swing.tree.TreePath path;
  final DalsalioSideActs acts;
  SelectTreePathTask2(DalsalioSideActs acts, javax.swing.tree.TreePath path) {
    this.acts = acts;
    this.path = path;
  }
  public void run() {
    DalsalioSideActs.getComp(acts).secJTree.setSelectionPath(path);
  }
}
