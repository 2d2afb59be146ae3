/*
 * Runnable that writes a summary line to the status bar once the deferral count runs out. Each run
 * decrements rats and re-posts itself while rats is still positive. The last run looks up a
 * pattern in ReBu, fills it with four counts, restores the default cursor on pcom and repaints.
 */
package com.dalsalio.dalsalio;

import java.awt.Cursor;
import java.text.MessageFormat;

import javax.swing.SwingUtilities;

final class FolDiffStatusUpdater implements Runnable
{
  private final DalsalioFolDiff folDiff;
  
  FolDiffStatusUpdater(DalsalioFolDiff diffref)
  {
    folDiff=diffref;
  }

  public void run()
  {
    // Re-queue until the deferral count runs out
    DalsalioFolDiff.getComp(folDiff).rats--;
    if (DalsalioFolDiff.getComp(folDiff).rats > 0)
    {
      SwingUtilities.invokeLater(this);
      // When ReBu.flag is nonzero, a run that has just re-posted still falls through and sets the
      // status text.
      if (ReBu.flag == 0)
        return;
    }
    String textMsg = ReBu.grbGet(statusKey);
    // The array order fixes the placeholders: met2 fills {0}, files_Changed {1}, met3 {2} and met4
    // {3}.
    Object[] misc = { new Integer(DalsalioFolDiff.getComp(folDiff).met2), new Integer(DalsalioFolDiff.getComp(folDiff).files_Changed), new Integer(DalsalioFolDiff.getComp(folDiff).met3), new Integer(DalsalioFolDiff.getComp(folDiff).met4) };
    DalsalioFolDiff.getComp(folDiff).jifStatus.setText(MessageFormat.format(textMsg, misc));
    DalsalioFolDiff.getComp(folDiff).pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    DalsalioFolDiff.getComp(folDiff).RePaint_Immed();
  }

  /**
   * Resource key for the status pattern, set once when the class loads.
   */
  private static final String statusKey;
  
  static 
  {
    // Decode the obfuscated text
    char[] chars = "".toCharArray();
    int index = 0;
    // The length check lets an empty array skip the loop. Each char is XORed with one of five keys
    // chosen by its index modulo 5, so index 7 uses the key for case 2.
    if (chars.length > 0) do
    {
      int key;
      switch (index % 5)
      {
      case 0:
        key = 29;
        break;

      case 1:
        key = 97;
        break;

      case 2:
        key = 120;
        break;

      case 3:
        key = 30;
        break;

      default:
        key = 79;
        break;
      }
      chars[index] = (char)(chars[index] ^ key);
      index++;
    } while (index < chars.length);
    statusKey = (new String(chars)).intern();
  }
}
