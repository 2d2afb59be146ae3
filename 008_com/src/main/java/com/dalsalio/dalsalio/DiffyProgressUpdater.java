package com.dalsalio.dalsalio;

final class DiffyProgressUpdater implements Runnable
{
    private final Diffy diffy;
    
    DiffyProgressUpdater(Diffy diffyref)
    {
        diffy=diffyref;
    }

    public void run()
    {
        Diffy.getComp(diffy).progressBar.setMaximum((int)Diffy.getProgressMax(diffy));
        Diffy.getComp(diffy).progressBar.setValue((int)Diffy.getProgressValue(diffy));
        Diffy.getComp(diffy).progressBar.paintImmediately(0, 0, Diffy.getComp(diffy).progressBar.getWidth(), Diffy.getComp(diffy).progressBar.getHeight());
    }
}
