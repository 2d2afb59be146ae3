/*
 * Runnable that selects a tree path and then shows a status line built from four comparison
 * counts. The text is a MessageFormat pattern fetched from the resource bundle by a key built once
 * in the static block; the counts are read from the side actions' component at run time, so they
 * reflect its state when this runs.
 */
package com.dalsalio.dalsalio;

import java.text.MessageFormat;

import javax.swing.tree.TreePath;

final class SelectionStatusUpdater implements Runnable {
  private final TreePath path;
  private final DalsalioSideActs actions;
  static private final String textKey;

  SelectionStatusUpdater(TreePath path, DalsalioSideActs actions) {
    this.path = path;
    this.actions = actions;
  }
  
  // decodes the resource key of the status text
  static {
	  // Each character is XORed with one of five keys picked by its index modulo 5, and the result
	  // is interned.
	  char chars[] = "".toCharArray();
	  for (int x = 0; x < chars.length; x++) {
	   switch (x % 5) {
	   case 0 : chars[x] ^= 0x22; break;
	   case 1 : chars[x] ^= 0x1a; break;
	   case 2 : chars[x] ^= 0x49; break;
	   case 3 : chars[x] ^= 0x16; break;
	   default: chars[x] ^= 0x37; break;
	   }
	  }
	  textKey = new String(chars).intern();
	 }

  public void run() {
    DalsalioSideActs.getComp(actions).tree.setSelectionPath(path);
    String text = ReBu.grbGet(textKey);
    // Position in this array is the placeholder index: {0} matched, {1} changed, {2} left-only,
    // {3} right-only. With counts 5, 2, 1 and 0, the pattern's {1} becomes 2.
    Object[] args = { new Integer(DalsalioSideActs.getComp(actions).matchedCount),
                      new Integer(DalsalioSideActs.getComp(actions).changedCount),
		              new Integer(DalsalioSideActs.getComp(actions).leftOnlyCount),
		              new Integer(DalsalioSideActs.getComp(actions).rightOnlyCount)
		            };
    DalsalioSideActs.getComp(actions).statusLabel.setText(MessageFormat.format(text, args));
    // Repaints the label synchronously over its full bounds so the new text shows without waiting
    // for a queued repaint.
    DalsalioSideActs.getComp(actions).statusLabel.paintImmediately(0, 0, DalsalioSideActs.getComp(actions).statusLabel.getWidth(), DalsalioSideActs.getComp(actions).statusLabel.getHeight());
  }
}
