/*
 * Runnable that copies a Diffy's length and pointer into the progress bar as its maximum and
 * value, narrowing both to int, then paints the bar at once.
 */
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
        Diffy.dalsalioOf(diffy).jifProgress.setMaximum((int)Diffy.lengthOf(diffy));
        Diffy.dalsalioOf(diffy).jifProgress.setValue((int)Diffy.pointerOf(diffy));
        Diffy.dalsalioOf(diffy).jifProgress.paintImmediately(0, 0, Diffy.dalsalioOf(diffy).jifProgress.getWidth(), Diffy.dalsalioOf(diffy).jifProgress.getHeight());
    }
}
