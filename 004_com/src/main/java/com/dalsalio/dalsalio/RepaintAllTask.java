/*
 * Readies the merge panel's progress bar for a pass over merge_Blocks, then repaints the panel and
 * its parts at once. split_View decides which scroll bar and views get painted.
 */
package com.dalsalio.dalsalio;

class RepaintAllTask implements Runnable
{
  /**
   * The DalsalioMerge whose panel, looked up through panelOf on each access, receives all the work
   * below.
   */
  final DalsalioMerge merge;
    RepaintAllTask(final DalsalioMerge gm)
    {
      merge=gm;
    }
  public void run()
  {
    DalsalioMerge.panelOf(merge).jifProgress.setVisible(true);
    // The maximum is the block count. With 40 blocks the bar is full once UpdateProgressValueTask
    // sets it to merge_Block_Index 40; with no blocks the maximum is 0.
    DalsalioMerge.panelOf(merge).jifProgress.setMaximum(DalsalioMerge.panelOf(merge).merge_Blocks.size());
    int[] bprops = (ReBu.flag == 0) ? new int[0] : null;  // non-null in the normal state (ReBu.flag 0)
    DalsalioMerge.panelOf(merge).jifProgress.setValue(0);
    // Lays out guifsrak again so the bar, just made visible, has its size before getWidth and
    // getHeight are read for painting.
    DalsalioMerge.panelOf(merge).guifsrak.validate();
    DalsalioMerge.panelOf(merge).jifProgress.paintImmediately(0,0,
                                             DalsalioMerge.panelOf(merge).jifProgress.getWidth(),
                                             DalsalioMerge.panelOf(merge).jifProgress.getHeight());
    // paintImmediately draws synchronously, so these calls belong on the event dispatch thread and
    // show the new state before run returns.
    DalsalioMerge.panelOf(merge).paintImmediately(0,0,
                                          DalsalioMerge.panelOf(merge).getWidth(),
                                          DalsalioMerge.panelOf(merge).getHeight());
    DalsalioMerge.panelOf(merge).mrgsp.paintImmediately(0,0,
                                             DalsalioMerge.panelOf(merge).mrgsp.getWidth(),
                                             DalsalioMerge.panelOf(merge).mrgsp.getHeight());
    DalsalioMerge.panelOf(merge).guiffrak.paintImmediately(0,0,
                                                   DalsalioMerge.panelOf(merge).guiffrak.getWidth(),
                                                   DalsalioMerge.panelOf(merge).guiffrak.getHeight());
    DalsalioMerge.panelOf(merge).guifrrak.paintImmediately(0,0,
                                                   DalsalioMerge.panelOf(merge).guifrrak.getWidth(),
                                                   DalsalioMerge.panelOf(merge).guifrrak.getHeight());
    // With split_View false, only togpScroll_Bar and guiftog_Scm are painted, and in the normal
    // state the early return skips the split-view parts.
    if(!DalsalioMerge.panelOf(merge).split_View)
    {
      DalsalioMerge.panelOf(merge).togpScroll_Bar.paintImmediately(0,0,
                                                           DalsalioMerge.panelOf(merge).togpScroll_Bar.getWidth(),
                                                           DalsalioMerge.panelOf(merge).togpScroll_Bar.getHeight());
      DalsalioMerge.panelOf(merge).guiftog_Scm.paintImmediately(0,0,
                                                        DalsalioMerge.panelOf(merge).guiftog_Scm.getWidth(),
                                                        DalsalioMerge.panelOf(merge).guiftog_Scm.getHeight());
      if(bprops!=null){return;}
    }
    // Reached when split_View is true: guifScroll_Bar and both views, guif1st_Scm and guif2nd_Scm,
    // are painted.
    DalsalioMerge.panelOf(merge).guifScroll_Bar.paintImmediately(0,0,
                                                         DalsalioMerge.panelOf(merge).guifScroll_Bar.getWidth(),
                                                         DalsalioMerge.panelOf(merge).guifScroll_Bar.getHeight());
    DalsalioMerge.panelOf(merge).guif1st_Scm.paintImmediately(0,0,
                                                      DalsalioMerge.panelOf(merge).guif1st_Scm.getWidth(),
                                                      DalsalioMerge.panelOf(merge).guif1st_Scm.getHeight());
    DalsalioMerge.panelOf(merge).guif2nd_Scm.paintImmediately(0,0,
                                                      DalsalioMerge.panelOf(merge).guif2nd_Scm.getWidth(),
                                                      DalsalioMerge.panelOf(merge).guif2nd_Scm.getHeight());
  }
}
