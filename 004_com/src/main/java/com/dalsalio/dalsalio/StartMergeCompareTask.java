/*
 * Counts rats down to zero through reposts on the event queue. It then sets the merge panel to
 * merge_Way 3 with both ignore flags off, stores the next action name, and starts a comparison
 * through Compare_Action(true).
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class StartMergeCompareTask implements Runnable
{
  final DalsalioMerge merge;
    StartMergeCompareTask(final DalsalioMerge m)
    {
      merge=m;
    }
  public void run()
  {
	int[] bprops = (ReBu.flag == 0) ? new int[0] : null;  // non-null in the normal state (ReBu.flag 0)
    DalsalioMerge.panelOf(merge).rats--;
    if(DalsalioMerge.panelOf(merge).rats>0)
    {
      SwingUtilities.invokeLater(this);
      if(bprops!=null){return;}
    }
    // These fields and Compare_Act_Next are all set before Compare_Action is called, so they are
    // in place when it starts.
    DalsalioMerge.panelOf(merge).merge_Way=3;
    DalsalioMerge.panelOf(merge).ignore_Rexps_4Merge=false;
    DalsalioMerge.panelOf(merge).ignore_Blanklines_4Merge=false;
    DalsalioMerge.panelOf(merge).Compare_Act_Next=nextCompareAction;
    DalsalioMerge.panelOf(merge).Compare_Action(true);
  }
  private static final String nextCompareAction;
  static
  {
    // XOR-decode the action name with a seven-entry key and seed 54
    char[] chars="".toCharArray();
    int i=0;
    // The length check keeps the do-while from reading chars[0] of an empty array.
    if(chars.length>0) do
    {
      int key;
      switch(i%7)
      {
        case 0:key=86;break;
        case 1:key=52;break;
        case 2:key=63;break;
        case 3:key=52;break;
        case 4:key=95;break;
        case 5:key=52;break;
        default:key=104;break;
      }
      chars[i]=(char)(chars[i]^(54^key));
      i++;
    }
    while(i<chars.length);
    nextCompareAction=new String(chars).intern();
  }
}
