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
    DalsalioMerge.panelOf(merge).delayCount--;
    int[] bprops=ReBu.flags();
    if(DalsalioMerge.panelOf(merge).delayCount>0)
    {
      SwingUtilities.invokeLater(this);
      if(bprops!=null){return;}
    }
    DalsalioMerge.panelOf(merge).countdownDone=true;
  }
}
