/*
 * Runs one of the merge panel's three layout actions, chosen from its split_View and split_Vert
 * flags.
 */
package com.dalsalio.dalsalio;

class DispatchActionTask implements Runnable
{
  final DalsalioMerge merge;
    DispatchActionTask(final DalsalioMerge gm)
    {
      merge=gm;
    }
  public void run()
  {
	int[] bprops = (ReBu.flag == 0) ? new int[0] : null;  // non-null in the normal state (ReBu.flag 0)
    // With split_View false Toge_Action runs; otherwise split_Vert false picks Hori_Action, and
    // both true reach Vert_Action. In the normal state the early returns let only one action run.
    if(!DalsalioMerge.panelOf(merge).split_View)
    {
      DalsalioMerge.panelOf(merge).Toge_Action();
      if(bprops!=null){return;}
    }
    if(!DalsalioMerge.panelOf(merge).split_Vert)
    {
      DalsalioMerge.panelOf(merge).Hori_Action();
      if(bprops!=null){return;}
    }
    DalsalioMerge.panelOf(merge).Vert_Action();
  }
}
