/*
 * Runnable that hides the progress bar, clears fir_Is_Dirty and sec_Is_Dirty, and validates
 * guifsrak so its layout is recomputed.
 */
package com.dalsalio.dalsalio;

final class WorkerDialogHider implements Runnable
{
    private final DalsalioWorker worker;
    
    WorkerDialogHider(DalsalioWorker workerref)
    {
        worker=workerref;
    }

    public void run()
    {
      DalsalioWorker.getComp(worker).jifProgress.setVisible(false);
      DalsalioWorker.getComp(worker).fir_Is_Dirty = false;
      DalsalioWorker.getComp(worker).sec_Is_Dirty = false;
      DalsalioWorker.getComp(worker).guifsrak.validate();
    }
}
