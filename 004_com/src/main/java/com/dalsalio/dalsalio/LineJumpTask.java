/*
 * Waits out comp.refreshPasses by re-queuing itself on the event thread, decrementing once per
 * run, and then jumps to the stored line number through DalsalioSearch.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class LineJumpTask implements Runnable  {
  final ViewStateRefresher owner;
  final String lineNo;
  LineJumpTask(ViewStateRefresher V, String s) {
    owner = V;
    lineNo = s;
  }
  public void run()  {
    owner.comp.refreshPasses--;
    if (owner.comp.refreshPasses > 0)
      SwingUtilities.invokeLater(this);
    else
      new DalsalioSearch(owner.comp.splitPane).Goto_LineNo(lineNo);
  }
}
