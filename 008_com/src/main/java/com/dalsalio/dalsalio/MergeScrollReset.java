/*
 * Runnable that resets merge-view scroll bars: an unsplit view resets togpScroll_Bar, and a split
 * view, or any view while ReBu.flag is nonzero, resets guifScroll_Bar.
 */
package com.dalsalio.dalsalio;

final class MergeScrollReset implements Runnable
{
  private final DalsalioMerge merge;
  
  MergeScrollReset(DalsalioMerge mergeref)
  {
    merge=mergeref;
  }

  public void run()
  {
    if (!DalsalioMerge.getComp(merge).split_View)
    {
      DalsalioMerge.getComp(merge).togpScroll_Bar.setValue(0);
      if (ReBu.flag == 0)
        return;
    }
    DalsalioMerge.getComp(merge).guifScroll_Bar.setValue(0);
  }
}
