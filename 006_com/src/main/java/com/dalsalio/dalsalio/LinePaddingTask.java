/*
 * Inserts filler text into the editor documents, depending on whether mergeDoc's line count is
 * above or below minLines. It first decrements the shared pendingCount and requeues itself while
 * the count stays positive, returning in that case when ReBu.flag is zero. After inserting, it
 * turns compound editing off, resets pendingCount to 10 and queues CaretRestoreTask.
 */
package com.dalsalio.dalsalio;

import javax.swing.text.SimpleAttributeSet;

class LinePaddingTask implements Runnable {
  final int line;
  final int minLines;
  final int offset;
  final int extra;
  final DalsalioEditActs acts;
  LinePaddingTask(DalsalioEditActs acts,
                  int line, int minLines, int offset, int extra) {
    this.acts = acts;
    this.line = line;
    this.minLines = minLines;
    this.offset = offset;
    this.extra = extra;
  }
  public void run() {
    final boolean ENABLED = (ReBu.flag != 0);
    DalsalioEditActs.getComp(acts).pendingCount--;
    if (DalsalioEditActs.getComp(acts).pendingCount > 0) {
      javax.swing.SwingUtilities.invokeLater(this);
      if (!ENABLED) return;
    }
    final int sideCount =
      DalsalioEditActs.getComp(acts).mergeDoc.getLineCount();
    try {
      final int leftOffset =
        DalsalioEditActs.getComp(acts).mainDoc.getLineEndOffset(line - 1);
      final int rightOffset =
        DalsalioEditActs.getComp(acts).sideDoc.getLineEndOffset(line - 1);
      final SimpleAttributeSet attrs = new SimpleAttributeSet();
      String padding = "";
      // line is 1-based, hence line - 1. With more mergeDoc lines than minLines, the loop adds one
      // texts[1] per surplus line (12 against 9 gives 3 copies), or a single copy when ReBu.flag
      // is non-zero. The text goes into leftDoc and rightDoc at offsets taken from mainDoc and
      // sideDoc.
      if (sideCount > minLines) {
        for(int index = sideCount;
                index > minLines; --index) {
          padding += texts[1];
          if (ENABLED) break;
        }
        DalsalioEditActs.getComp(acts).leftDoc.insertString(leftOffset, padding, attrs);
        DalsalioEditActs.getComp(acts).rightDoc.insertString(rightOffset, padding, attrs);
      }
      if (sideCount < minLines) {
        final int topOffset = line - 1 + (offset - (minLines - sideCount));
        final int topDistance =
          DalsalioEditActs.getComp(acts).mergeDoc.getLineEndOffset(topOffset);
        for(int index = sideCount;
                index < minLines; ++index) {
          padding += texts[1];
          if (ENABLED) break;
        }
        DalsalioEditActs.getComp(acts).centerDoc.insertString(topDistance, padding, attrs);
      }
    } catch (Exception insert) {
      System.err.println(texts[0]);
    }
    DalsalioEditActs.getComp(acts).setCompoundEditOff();
    DalsalioEditActs.getComp(acts).pendingCount = 10;
    javax.swing.SwingUtilities.invokeLater(new CaretRestoreTask(this));
  }
  private final static String[] texts = {
    decode(""), decode("")
  };

  // Strings are stored XOR-encoded with a repeating five-value key.
  private static String decode(String encoded) {
    final char[] chars = encoded.toCharArray();
    for (int index = 0; index < chars.length; index++) {
      int key;
      switch (index % 5) {
        case 0:
          key = 83;
          break;
        case 1:
          key = 68;
          break;
        case 2:
          key = 34;
          break;
        case 3:
          key = 105;
          break;
        default:
          key = 115;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
    }
    return new String(chars).intern();
  }
}
