/*
 * Ends a worker run on screen: the progress bar is hidden, fir_Is_Dirty and sec_Is_Dirty are
 * cleared, and guifsrak is validated so its layout no longer includes the hidden bar.
 */
package com.dalsalio.dalsalio;

class WorkerDirtyResetRunnable implements Runnable {

   final DalsalioWorker worker;
   
   WorkerDirtyResetRunnable(DalsalioWorker _worker) {
      worker = _worker;
   }
   @Override
   public void run() {
      DalsalioWorker.getComp(worker).jifProgress.setVisible(false);
      DalsalioWorker.getComp(worker).fir_Is_Dirty = false;
      DalsalioWorker.getComp(worker).sec_Is_Dirty = false;
      DalsalioWorker.getComp(worker).guifsrak.validate();
   }
}
