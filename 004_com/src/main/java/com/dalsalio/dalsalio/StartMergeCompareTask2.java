/*
 * Reposts itself on the event queue until the panel's rats counter reaches zero. It then sets
 * merge_Way to 3, clears both ignore flags, stores nextCompareAction as Compare_Act_Next and calls
 * Compare_Action(true).
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class StartMergeCompareTask2 implements Runnable
{
  final DalsalioMerge merge;
    StartMergeCompareTask2(final DalsalioMerge gm)
    {
      merge=gm;
    }
  public void run()
  {
    DalsalioMerge.panelOf(merge).rats--;
    int[] bprops = (ReBu.flag == 0) ? new int[0] : null;  // non-null in the normal state (ReBu.flag 0)
    if(DalsalioMerge.panelOf(merge).rats>0)
    {
      SwingUtilities.invokeLater(this);
      if(bprops!=null){return;}
    }
    // The settings come before the Compare_Action call so that the call starts with them already
    // applied.
    DalsalioMerge.panelOf(merge).merge_Way=3;
    DalsalioMerge.panelOf(merge).ignore_Rexps_4Merge=false;
    DalsalioMerge.panelOf(merge).ignore_Blanklines_4Merge=false;
    DalsalioMerge.panelOf(merge).Compare_Act_Next=nextCompareAction;
    DalsalioMerge.panelOf(merge).Compare_Action(true);
  }
  private static final String nextCompareAction;
  static
  {
    // XOR-decode the action name with a seven-entry key and seed 63
    char[] chars="".toCharArray();
    int i=0;
    if(chars.length>0) do
    {
      int key;
      switch(i%7)
      {
        case 0:key=112;break;
        case 1:key=14;break;
        case 2:key=109;break;
        case 3:key=104;break;
        case 4:key=35;break;
        case 5:key=67;break;
        default:key=109;break;
      }
      // The mask is 63^key; at i=0 the key 112 gives 79, and i=7 reuses the same key.
      chars[i]=(char)(chars[i]^(63^key));
      i++;
    }
    while(i<chars.length);
    nextCompareAction=new String(chars).intern();
  }
}
