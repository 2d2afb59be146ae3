/*
 * Hides the progress bar of the component behind a DalsalioKeepUndoAll, lays out guifsrak again,
 * and repaints the status area at once.
 */
package com.dalsalio.dalsalio;

class KeepUndoAllHideRunnable implements Runnable {

   final DalsalioKeepUndoAll all;
   
   KeepUndoAllHideRunnable(DalsalioKeepUndoAll _all) {
      all = _all;
   }
   @Override
   public void run() {
      DalsalioKeepUndoAll.accessDalsalioComp(all).jifProgress.setVisible(false);
      // Calling validate after setVisible(false) lets the container lay out again without the
      // hidden bar; paintImmediately then draws the status synchronously instead of queuing it.
      DalsalioKeepUndoAll.accessDalsalioComp(all).guifsrak.validate();
      DalsalioKeepUndoAll.accessDalsalioComp(all).jifStatus.paintImmediately(0, 0,
         DalsalioKeepUndoAll.accessDalsalioComp(all).jifStatus.getWidth(),
         DalsalioKeepUndoAll.accessDalsalioComp(all).jifStatus.getHeight());
   }
}
