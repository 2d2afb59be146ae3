/*
 * Runnable that, once deferCount runs out, calls Ndif_Action with the second stored string and, in
 * diffMode 0, shows the block position in the status bar. Each run decrements deferCount and
 * re-posts itself while it is still positive. The pattern is looked up in ReBu by the first stored
 * string, and the label is painted at once.
 */
package com.dalsalio.dalsalio;

import java.text.MessageFormat;

import javax.swing.SwingUtilities;

final class MergeStatusUpdater implements Runnable
{
  private final DalsalioMerge merge;
  
  MergeStatusUpdater(DalsalioMerge mergeref)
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
      // When ReBu.flag is nonzero, a run that has just re-posted still continues into Ndif_Action.
      if (ReBu.flag == 0)
        return;
    }
    DalsalioMerge.getComp(merge).Ndif_Action(texts[1]);
    if (DalsalioMerge.getComp(merge).diffMode == 0)
    {
      String textMsg = ReBu.grbGet(texts[0]);
      // currentBlock starts at zero, so the first placeholder adds one: with currentBlock 2 and 7
      // merge blocks the text gets 3 and 7.
      Object[] misc = { new Integer(DalsalioMerge.getComp(merge).currentBlock + 1), new Integer(DalsalioMerge.getComp(merge).merge_Blocks.size()) };
      DalsalioMerge.getComp(merge).jifStatus.setText(MessageFormat.format(textMsg, misc));
      DalsalioMerge.getComp(merge).jifStatus.paintImmediately(0, 0, DalsalioMerge.getComp(merge).jifStatus.getWidth(), DalsalioMerge.getComp(merge).jifStatus.getHeight());
    }
  }

  /**
   * Index 0 holds the status resource key and index 1 the Ndif_Action argument; both are set when
   * the class loads.
   */
  private static final String[] texts;
  
  static 
  {
    // Decode the obfuscated texts
    String[] decoded = new String[2];
    char[] chars = "".toCharArray();
    int index = 0;
    do
    {
      int key;
      switch (index % 5)
      {
      case 0:
        key = 61;
        break;

      case 1:
        key = 69;
        break;

      case 2:
        key = 96;
        break;

      case 3:
        key = 91;
        break;

      default:
        key = 90;
        break;
      }
      chars[index] = (char)(chars[index] ^ key);
      index++;
    } while (index < chars.length);
    decoded[0] = (new String(chars)).intern();
    // The second string is built with the same five per-index XOR keys as the first.
    chars = "".toCharArray();
    index = 0;
    do
    {
      int key;
      switch (index % 5)
      {
      case 0:
        key = 61;
        break;

      case 1:
        key = 69;
        break;

      case 2:
        key = 96;
        break;

      case 3:
        key = 91;
        break;

      default:
        key = 90;
        break;
      }
      chars[index] = (char)(chars[index] ^ key);
      index++;
    } while (index < chars.length);
    decoded[1] = (new String(chars)).intern();
    texts = decoded;
  }
}
