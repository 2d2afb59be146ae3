/*
 * Runnable that scrolls the merge frame's text panes back to their start. It maps model offset 0
 * to a view rectangle with modelToView, then scrolls mrttext when split_View is false and mrgtext
 * otherwise. ReBu.flag decides whether the non-split path also touches mrgtext.
 */
package com.dalsalio.dalsalio;

import java.awt.Rectangle;

class ScrollToViewTask2
    implements Runnable {

  public void run() {
    final int mode = ReBu.flag;
    // Zero-size default, so the scroll calls below still receive a rectangle if modelToView
    // throws.
    Rectangle r = new Rectangle(0,0,0,0);
    try {
      if (!DalsalioMerge.getMergeFrame(holder.merge).split_View) {
        int position = 0;
        r = DalsalioMerge.getMergeFrame(holder.merge).mrttext.modelToView(position);
        // With a nonzero ReBu.flag, the rectangle from mrgtext replaces the one from mrttext, and
        // that single rectangle is then used for both panes.
        if (mode != 0) {
        r = DalsalioMerge.getMergeFrame(holder.merge).mrgtext.modelToView(position);
      }} else{
      r = DalsalioMerge.getMergeFrame(holder.merge).mrgtext.modelToView(0);
      }
    }
    catch (Exception ex) {
      // The failure is only logged; scrolling below still runs with the default rectangle or with
      // the last one computed.
      System.err.println(errorMessage);
    }
    if (!DalsalioMerge.getMergeFrame(holder.merge).split_View) {
      DalsalioMerge.getMergeFrame(holder.merge).mrttext.scrollRectToVisible(r);
      if (mode == 0) {
        return;
      }
    }
    // Reached when split_View is true, or when ReBu.flag is nonzero after mrttext has been
    // scrolled.
    DalsalioMerge.getMergeFrame(holder.merge).mrgtext.scrollRectToVisible(r);
  }

  ScrollToViewTask2(MergeHolder holder1) {
    holder = holder1;
  }

  final MergeHolder holder;

  /* strings are stored XOR-masked with a five-value key */
  private static String decode(String masked) {
    char[] chars = masked.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 4;
          break;
        case 1:
          key = 87;
          break;
        case 2:
          key = 48;
          break;
        case 3:
          key = 28;
          break;
        default:
          key = 10;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  private static final String errorMessage = decode("");

}
