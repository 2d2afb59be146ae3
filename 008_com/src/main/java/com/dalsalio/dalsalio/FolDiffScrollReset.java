/*
 * Runnable that sets fsveScroll_Bar of the folder-comparison component to zero.
 */
package com.dalsalio.dalsalio;

final class FolDiffScrollReset implements Runnable
{
    private final DalsalioFolDiff folDiff;
    
    FolDiffScrollReset(DalsalioFolDiff diffref)
    {
        folDiff=diffref;
    }

    public void run()
    {
        DalsalioFolDiff.getComp(folDiff).fsveScroll_Bar.setValue(0);
    }
}
