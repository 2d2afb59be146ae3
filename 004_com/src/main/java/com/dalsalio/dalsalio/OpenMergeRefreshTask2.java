/*
 * Reposts itself on the event queue while the open-merge panel's rats counter stays above zero. It
 * then points hms at res_fileName, or at buttonName when res_fileName is null, and calls
 * RePaint_Immed.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class OpenMergeRefreshTask2 implements Runnable
{
  final String buttonName;
  final DalsalioOpenMerge owner;
  OpenMergeRefreshTask2(final DalsalioOpenMerge gom,final String name)
  {
    owner=gom;
    buttonName=name;
  }
  public void run()
  {
    DalsalioOpenMerge.panelOf(owner).rats--;
    int[] bprops = (ReBu.flag == 0) ? new int[0] : null;  // non-null in the normal state (ReBu.flag 0)
    if(DalsalioOpenMerge.panelOf(owner).rats>0)
    {
      SwingUtilities.invokeLater(this);
      if(bprops!=null){return;}
    }
    // Example: with res_fileName null and buttonName "Open", hms becomes "Open" in the normal
    // state.
    if(DalsalioOpenMerge.panelOf(owner).res_fileName==null)
    {
      DalsalioOpenMerge.panelOf(owner).hms=buttonName;
      if(bprops==null){DalsalioOpenMerge.panelOf(owner).hms=DalsalioOpenMerge.panelOf(owner).res_fileName;}
    }
    else
    {
      DalsalioOpenMerge.panelOf(owner).hms=DalsalioOpenMerge.panelOf(owner).res_fileName;
    }
    DalsalioOpenMerge.panelOf(owner).RePaint_Immed();
  }
}
