/*
 * Sets two columns of the folder-diff tree to the pixel width of a sample string drawn in the
 * match font, then revalidates the header and tree and repaints the tree so the new widths show.
 * Each access goes through DalsalioFolDiff.getComp(diff). Nothing changes when the font is null or
 * the measured width is not positive.
 */
package com.dalsalio.dalsalio;

class ColumnWidthTask implements Runnable {
  final DalsalioFolDiff diff;
  private final static String basicString = decode("");
  ColumnWidthTask(DalsalioFolDiff diff) {
    this.diff = diff;
  }
  public void run() {
    int maxWidth = 0;
    final java.awt.Font font = DalsalioFolDiff.getComp(diff).dalsalioMatchfont;
    if (font != null) {
      maxWidth = DalsalioFolDiff.getComp(diff).
        getFontMetrics(font).stringWidth(basicString);
    }
    if (maxWidth > 0) {
      DalsalioFolDiff.getComp(diff).togJTree.
        getColumn(2).width = maxWidth;
      DalsalioFolDiff.getComp(diff).togJTree.
        getColumn(4).width = maxWidth;
      diff.togHeader.revalidate();
      DalsalioFolDiff.getComp(diff).togJTree.revalidate();
      DalsalioFolDiff.getComp(diff).togJTree.repaint();
    }
  }

  // Strings are stored XOR-encoded with a repeating five-value key.
  private static String decode(String encoded) {
    final char[] chars = encoded.toCharArray();
    for (int index = 0; index < chars.length; index++) {
      int key;
      // The key repeats with the character index. For example, index 7 gives 7 % 5 = 2, so that
      // character is XORed with 28, and applying the same step twice gives back the input.
      switch (index % 5) {
        case 0:
          key = 11;
          break;
        case 1:
          key = 121;
          break;
        case 2:
          key = 28;
          break;
        case 3:
          key = 60;
          break;
        default:
          key = 21;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
    }
    return new String(chars).intern();
  }
}
