/*
 * Gives the right and left panes and both margins of the merge view the component's
 * dalsalioMatchBackg colour, reading that colour afresh for each of the four calls.
 */
package com.dalsalio.dalsalio;

class MatchBackgroundTask implements Runnable {
  final DalsalioMerge merge;
  MatchBackgroundTask(DalsalioMerge merge) {
    this.merge = merge;
  }
  public void run() {
    DalsalioMerge.getComp(merge).rightPane.
      setBackground(DalsalioMerge.getComp(merge).dalsalioMatchBackg);
    DalsalioMerge.getComp(merge).leftPane.
      setBackground(DalsalioMerge.getComp(merge).dalsalioMatchBackg);
    DalsalioMerge.getComp(merge).leftMargin.
      setBackground(DalsalioMerge.getComp(merge).dalsalioMatchBackg);
    DalsalioMerge.getComp(merge).rightMargin.
      setBackground(DalsalioMerge.getComp(merge).dalsalioMatchBackg);
  }
}
