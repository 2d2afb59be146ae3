/*
 * Hides the merge panel's progress bar and puts resource text into its status field. Each change
 * is painted at once rather than left to the repaint queue.
 */
package com.dalsalio.dalsalio;

class HideProgressTask implements Runnable
{
  final DalsalioMerge merge;
  /**
   * Set once when the class loads, and passed to ReBu.grbGet on each run.
   */
  private static final String statusKey;
  static
  {
    // XOR-decode the resource key with a seven-entry key and seed 40
    char[] chars="".toCharArray();
    int i=0;
    while(i<chars.length)  // empty data: no loop (a do-while would fail to load)
    {
      int key;
      switch(i%7)
      {
        case 0:key=113;break;
        case 1:key=125;break;
        case 2:key=100;break;
        case 3:key=23;break;
        case 4:key=124;break;
        case 5:key=33;break;
        default:key=109;break;
      }
      // The mask is 40^key, so at i=8 (8%7=1, key 125) the char is XORed with 85.
      chars[i]=(char)(chars[i]^(40^key));
      i++;
    }
    statusKey=new String(chars).intern();
  }
    HideProgressTask(final DalsalioMerge gm)
    {
      merge=gm;
    }
  public void run()
  {
    DalsalioMerge.panelOf(merge).jifProgress.setVisible(false);
    // Lays the container out again so the hidden bar gives up its space before the painting below.
    DalsalioMerge.panelOf(merge).guifsrak.validate();
    DalsalioMerge.panelOf(merge).jifProgress.paintImmediately(0,0,
                                             DalsalioMerge.panelOf(merge).jifProgress.getWidth(),
                                             DalsalioMerge.panelOf(merge).jifProgress.getHeight());
    DalsalioMerge.panelOf(merge).jifStatus.setText(ReBu.grbGet(statusKey));
    DalsalioMerge.panelOf(merge).jifStatus.paintImmediately(0,0,
                                             DalsalioMerge.panelOf(merge).jifStatus.getWidth(),
                                             DalsalioMerge.panelOf(merge).jifStatus.getHeight());
    DalsalioMerge.panelOf(merge).RePaint_Immed();
  }
}
