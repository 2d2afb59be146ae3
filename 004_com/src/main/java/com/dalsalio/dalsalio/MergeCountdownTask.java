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
    int[] bprops=null;
    if(DalsalioMerge.panelOf(merge).rats>0)
    {
      SwingUtilities.invokeLater(this);
      if(bprops!=null){return;}
    }
    DalsalioMerge.panelOf(merge).countdownDone=true;
  }
}
