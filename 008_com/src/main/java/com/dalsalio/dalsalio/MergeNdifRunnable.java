/*
 * Runnable that waits out deferCount by re-posting itself while the count stays positive. It then
 * calls Ndif_Action with a fixed argument and queues MergeNdifFollowUp on the event thread.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

final class MergeNdifRunnable implements Runnable
{
  private final DalsalioMerge merge;
  
  MergeNdifRunnable(DalsalioMerge mergeref)
  {
    merge=mergeref;
  }

  public void run()
  {
    // Re-queue until the deferral count runs out
    DalsalioMerge.getComp(merge).deferCount--;
    if (DalsalioMerge.getComp(merge).deferCount > 0)
    {
      SwingUtilities.invokeLater(this);
      if (ReBu.flag == 0)
        return;
    }
    DalsalioMerge.getComp(merge).Ndif_Action(ndifArg);
    // Posting the follow-up instead of calling it puts it behind the events already waiting in the
    // queue.
    SwingUtilities.invokeLater(new MergeNdifFollowUp(merge));
  }

  /**
   * Argument for Ndif_Action, set once when the class loads; each char is XORed with one of five
   * keys chosen by its index modulo 5.
   */
  private static final String ndifArg;
  
  static 
  {
    // Decode the obfuscated text
    char[] chars = "".toCharArray();
    int index = 0;
    do
    {
      int key;
      switch (index % 5)
      {
      case 0:
        key = 69;
        break;

      case 1:
        key = 28;
        break;

      case 2:
        key = 32;
        break;

      case 3:
        key = 2;
        break;

      default:
        key = 105;
        break;
      }
      chars[index] = (char)(chars[index] ^ key);
      index++;
    } while (index < chars.length);
    ndifArg = (new String(chars)).intern();
  }
}
