/*
 * Counts the panel's rats down by one per run and reposts itself on the event queue until the
 * count reaches zero, then turns trackEdits on.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class MergeCountdownTask implements Runnable
{
  final DalsalioMerge merge;
    MergeCountdownTask(final DalsalioMerge gm)
    {
      merge=gm;
    }
  public void run()
  {
    DalsalioMerge.panelOf(merge).rats--;
    int[] bprops = (ReBu.flag == 0) ? new int[0] : null;  // non-null in the normal state (ReBu.flag 0)
    if(DalsalioMerge.panelOf(merge).rats>0)
    {
      // Starting from rats 3, the runs that leave 2 and 1 repost, and the run that leaves 0 sets
      // trackEdits.
      SwingUtilities.invokeLater(this);
      if(bprops!=null){return;}
    }
    DalsalioMerge.panelOf(merge).trackEdits=true;
  }
}
