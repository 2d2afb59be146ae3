/*
 * Runnable that replaces the merge frame's progress indicator with a status message. It hides
 * jifProgress, revalidates guifsrak, repaints both components synchronously, sets the status text
 * from ReBu.grbGet, and then hands off to finishDisplay.
 */
package com.dalsalio.dalsalio;

class ResultDisplayTask
    implements Runnable {

  public void run() {
    DalsalioMerge.getMergeFrame(merge).jifProgress.setVisible(false);
    DalsalioMerge.getMergeFrame(merge).guifsrak.validate();
    // paintImmediately repaints now rather than queueing a repaint, so the cleared progress area
    // shows before the status text changes.
    DalsalioMerge.getMergeFrame(merge).jifProgress.paintImmediately(0,0,DalsalioMerge.getMergeFrame(merge).jifProgress.getWidth(),DalsalioMerge.getMergeFrame(merge).jifProgress.getHeight());
    DalsalioMerge.getMergeFrame(merge).jifStatus.setText(ReBu.grbGet(resourceKey));
    DalsalioMerge.getMergeFrame(merge).jifStatus.paintImmediately(0,0,DalsalioMerge.getMergeFrame(merge).jifStatus.getWidth(),DalsalioMerge.getMergeFrame(merge).jifStatus.getHeight());
  // Runs only after the status label has been repainted, so finishDisplay sees the final status.
  DalsalioMerge.getMergeFrame(merge).finishDisplay();
  }

  ResultDisplayTask(DalsalioMerge merge1) {
    merge = merge1;
  }

  final DalsalioMerge merge;

  /* strings are stored XOR-masked with a five-value key */
  private static String decode(String masked) {
    char[] chars = masked.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 91;
          break;
        case 1:
          key = 71;
          break;
        case 2:
          key = 116;
          break;
        case 3:
          key = 20;
          break;
        default:
          key = 63;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  /**
   * Lookup key passed to ReBu.grbGet for the status text; it is computed once when the class
   * loads.
   */
  private static final String resourceKey = decode("");

}
