/*
 * Moves the merge panel's progress bar to merge_Block_Index, measured against the maximum that
 * RepaintAllTask sets to the block count.
 */
package com.dalsalio.dalsalio;

class UpdateProgressValueTask implements Runnable
{
  final DalsalioMerge merge;
    UpdateProgressValueTask(final DalsalioMerge gm)
    {
      merge=gm;
    }
  public void run()
  {
    DalsalioMerge.panelOf(merge).jifProgress.setValue(DalsalioMerge.panelOf(merge).merge_Block_Index);
  }
}
