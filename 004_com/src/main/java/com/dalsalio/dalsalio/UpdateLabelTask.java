/*
 * Sets the merge panel's status field to the text ReBu.grbGet gives for labelKey, and paints the
 * field at once.
 */
package com.dalsalio.dalsalio;

class UpdateLabelTask implements Runnable
{
  final DalsalioMerge merge;
  private static final String labelKey;
  static
  {
    // XOR-decode the resource key with a seven-entry key and seed 58
    char[] chars="".toCharArray();
    int i=0;
    // The guard skips the do-while on an empty array, where its first pass would index past the
    // end.
    if(chars.length>0) do
    {
      int key;
      switch(i%7)
      {
        case 0:key=96;break;
        case 1:key=84;break;
        case 2:key=59;break;
        case 3:key=45;break;
        case 4:key=40;break;
        case 5:key=102;break;
        default:key=84;break;
      }
      // The mask is 58^key; at i=0 the key 96 gives 90, and the pattern repeats every seven chars.
      chars[i]=(char)(chars[i]^(58^key));
      i++;
    }
    while(i<chars.length);
    labelKey=new String(chars).intern();
  }
    UpdateLabelTask(final DalsalioMerge gm)
    {
      merge=gm;
    }
  public void run()
  {
    DalsalioMerge.panelOf(merge).jifStatus.setText(ReBu.grbGet(labelKey));
    DalsalioMerge.panelOf(merge).jifStatus.paintImmediately(0,0,
                                             DalsalioMerge.panelOf(merge).jifStatus.getWidth(),
                                             DalsalioMerge.panelOf(merge).jifStatus.getHeight());
  }
}
