/*
 * After the same rats countdown on the Swing event queue as the other delayed tasks, sets
 * guifScroll_Bar on the search component to the value captured at construction.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class GuifScrollTask implements Runnable {
   final DalsalioSearch search;
   final int scrollValue;

   GuifScrollTask(DalsalioSearch search, int scrollValue) {
      this.search = search;
      this.scrollValue = scrollValue;
   }

   public void run() {
      DalsalioComp[] comps = (ReBu.flag == 0) ? new DalsalioComp[0] : null;
      DalsalioSearch.getComp(this.search).rats--;
      // re-queue itself until the delay counter runs out
      if(DalsalioSearch.getComp(this.search).rats > 0) {
         SwingUtilities.invokeLater(this);
         if(comps != null) {
            return;
         }
      }

      // scrollValue is fixed per task, so each new scroll position needs a new task.
      DalsalioSearch.getComp(this.search).guifScroll_Bar.setValue(this.scrollValue);
   }
}
