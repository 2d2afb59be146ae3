/*
 * Runnable that selects a path in dirTree, then rewrites the status bar from a pattern looked up
 * in ReBu. fileCount, changedCount, firstOnlyCount and secondOnlyCount fill placeholders 0 to 3,
 * and the label is painted immediately instead of waiting for a later repaint pass.
 */
package com.dalsalio.dalsalio;

import java.text.MessageFormat;

import javax.swing.tree.TreePath;

final class SideActsTreeSelect implements Runnable
{
  private final TreePath path;
  
  private final DalsalioSideActs sideActs;
  
  SideActsTreeSelect(TreePath pathref, DalsalioSideActs actsref)
  {
    path=pathref;
    sideActs=actsref;
  }

  public void run()
  {
    // setSelectionPath notifies the tree's selection listeners synchronously, so they run before
    // the status text changes.
    DalsalioSideActs.getComp(sideActs).dirTree.setSelectionPath(path);
    String textMsg = ReBu.grbGet(statusKey);
    Object[] misc = { new Integer(DalsalioSideActs.getComp(sideActs).fileCount), new Integer(DalsalioSideActs.getComp(sideActs).changedCount), new Integer(DalsalioSideActs.getComp(sideActs).firstOnlyCount), new Integer(DalsalioSideActs.getComp(sideActs).secondOnlyCount) };
    DalsalioSideActs.getComp(sideActs).jifStatus.setText(MessageFormat.format(textMsg, misc));
    DalsalioSideActs.getComp(sideActs).jifStatus.paintImmediately(0, 0, DalsalioSideActs.getComp(sideActs).jifStatus.getWidth(), DalsalioSideActs.getComp(sideActs).jifStatus.getHeight());
  }

  /**
   * Resource key for the status pattern, set once when the class loads by XORing each char with
   * one of five keys chosen by its index modulo 5.
   */
  private static final String statusKey;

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
        key = 58;
        break;

      case 1:
        key = 101;
        break;

      case 2:
        key = 74;
        break;

      case 3:
        key = 94;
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
