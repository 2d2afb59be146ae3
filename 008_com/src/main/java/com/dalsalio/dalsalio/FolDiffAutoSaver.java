/*
 * Runnable that shows the comparison results, and when auto_Html is set, saves them as HTML before
 * calling finishAutoHtml.
 */
package com.dalsalio.dalsalio;

final class FolDiffAutoSaver implements Runnable
{
    private final DalsalioFolDiff folDiff;
    
    FolDiffAutoSaver(DalsalioFolDiff diffref)
    {
        folDiff=diffref;
    }

    public void run()
    {
      folDiff.showResults(true);
      if (DalsalioFolDiff.getComp(folDiff).auto_Html)
      {
        DalsalioFolDiff.getComp(folDiff).SavHTML_Action();
        DalsalioFolDiff.getComp(folDiff).finishAutoHtml();
      }
    }
}
