/*
 * Paints the merge panel's progress bar at once over its full size, then calls the panel's
 * RePaint_Immed.
 */
package com.dalsalio.dalsalio;

class RepaintProgressTask implements Runnable
{
  final DalsalioMerge merge;
    RepaintProgressTask(final DalsalioMerge gm)
    {
      merge=gm;
    }
  public void run()
  {
    DalsalioMerge.panelOf(merge).jifProgress.paintImmediately(0,0,DalsalioMerge.panelOf(merge).jifProgress.getWidth(),DalsalioMerge.panelOf(merge).jifProgress.getHeight());
    DalsalioMerge.panelOf(merge).RePaint_Immed();
  }
}
