/*
 * Runnable that defers Ndif_Action with a fixed argument until rats runs out. Each run decrements
 * rats and re-posts itself while it stays positive.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

final class MergeNdifUpdater implements Runnable
{
  private final DalsalioMerge merge;
  
  MergeNdifUpdater(DalsalioMerge mergeref)
  {
    merge=mergeref;
  }

  public void run()
  {
    // Re-queue until the deferral count runs out
    DalsalioMerge.getComp(merge).rats--;
    // With rats at 2, the first run drops it to 1 and re-posts; the second drops it to 0 and calls
    // Ndif_Action. A nonzero ReBu.flag lets a re-posting run call it too.
    if (DalsalioMerge.getComp(merge).rats > 0)
    {
      SwingUtilities.invokeLater(this);
      if (ReBu.flag == 0)
        return;
    }
    DalsalioMerge.getComp(merge).Ndif_Action(ndifArg);
  }

  private static final String ndifArg;

  static 
  {
    // Decode the obfuscated text
    char[] chars = "".toCharArray();
    int index = 0;
    // The length check lets an empty array skip the per-index XOR loop.
    if (chars.length > 0) do
    {
      int key;
      switch (index % 5)
      {
      case 0:
        key = 113;
        break;

      case 1:
        key = 5;
        break;

      case 2:
        key = 112;
        break;

      case 3:
        key = 27;
        break;

      default:
        key = 76;
        break;
      }
      chars[index] = (char)(chars[index] ^ key);
      index++;
    } while (index < chars.length);
    ndifArg = (new String(chars)).intern();
  }
}
