/*
 * Builds the merge status from a localized pattern fetched through ReBu.grbGet and two numbers:
 * the current block counted from 1 and the total block count. It sets the text on jifStatus and
 * paints the label and the component at once.
 */
package com.dalsalio.dalsalio;

class StatusUpdateTask implements Runnable {
  final MergeNdiffTask holder;
  StatusUpdateTask(MergeNdiffTask holder) {
    this.holder = holder;
  }
  public void run() {
    final String format = ReBu.grbGet(statusFormat);
    Object[] objs = new Object[2];
    // Adding 1 turns the index into a count from 1. For example, index 2 with 7 blocks passes 3 as
    // {0} and 7 as {1} to MessageFormat.
    java.lang.Number next = new Integer(DalsalioMerge.getComp(holder.w).merge_Block_Index + 1);
    objs[0] = next;
    next = new Integer(DalsalioMerge.getComp(holder.w).merge_Blocks.size());
    objs[1] = next;
    DalsalioMerge.getComp(holder.w).jifStatus.setText(java.text.MessageFormat.format(format, objs));
    DalsalioMerge.getComp(holder.w).jifStatus.paintImmediately(0, 0,
      DalsalioMerge.getComp(holder.w).jifStatus.getWidth(), DalsalioMerge.getComp(holder.w).jifStatus.getHeight());
    DalsalioMerge.getComp(holder.w).RePaint_Immed();
  }
  private final static String statusFormat = decode("");

  // Strings are stored XOR-encoded with a repeating five-value key.
  private static String decode(String encoded) {
    final char[] chars = encoded.toCharArray();
    for (int index = 0; index < chars.length; index++) {
      int key;
      switch (index % 5) {
        case 0:
          key = 72;
          break;
        case 1:
          key = 45;
          break;
        case 2:
          key = 27;
          break;
        case 3:
          key = 10;
          break;
        default:
          key = 67;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
    }
    return new String(chars).intern();
  }
}
