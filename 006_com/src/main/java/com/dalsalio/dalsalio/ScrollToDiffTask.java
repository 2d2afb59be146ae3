/*
 * Scrolls the merge view so a diff's model offset is visible, then queues DiffNavigateTask to
 * finish the jump. The combined view uses the left pane and the split view uses the right pane.
 * When ReBu.flag is non-zero, the combined view takes the right pane's rectangle and scrolls both
 * panes to it.
 */
package com.dalsalio.dalsalio;

class ScrollToDiffTask implements Runnable {
  final DiffPosition task;
  public void run() {
    final boolean ENABLED = (ReBu.flag != 0);
    java.awt.Rectangle position = new java.awt.Rectangle(0, 0, 0, 0);
    // If modelToView throws, errorMessage is printed to standard error. The zero-size rectangle at
    // 0,0 is then scrolled to instead, bringing the start of the pane into view.
    try {
      if (DalsalioMerge.getComp(task.merge).split_View == false) {
        position = DalsalioMerge.getComp(task.merge).leftPane.
          modelToView(task.modelOffset);
        if (ENABLED) {
          position = DalsalioMerge.getComp(task.merge).rightPane.
            modelToView(task.modelOffset);
        }
      } else {
        position = DalsalioMerge.getComp(task.merge).rightPane.
          modelToView(task.modelOffset);
      }
    } catch (Exception e) {
      System.err.println(errorMessage);
    }
    if (DalsalioMerge.getComp(task.merge).split_View == false) {
      DalsalioMerge.getComp(task.merge).leftPane.scrollRectToVisible(position);
      if (ENABLED) {
        DalsalioMerge.getComp(task.merge).rightPane.scrollRectToVisible(position);
      }
    } else {
      DalsalioMerge.getComp(task.merge).rightPane.scrollRectToVisible(position);
    }
    // Queuing DiffNavigateTask makes it run after events already waiting, including work caused by
    // the scroll above.
    javax.swing.SwingUtilities.invokeLater(new DiffNavigateTask(this));
  }
  ScrollToDiffTask(DiffPosition task) {
    this.task = task;
  }
  private final static String errorMessage = decode("");

  // Strings are stored XOR-encoded with a repeating five-value key.
  private static String decode(String encoded) {
    final char[] chars = encoded.toCharArray();
    for (int index = 0; index < chars.length; index++) {
      int key;
      switch (index % 5) {
        case 0:
          key = 48;
          break;
        case 1:
          key = 74;
          break;
        case 2:
          key = 112;
          break;
        case 3:
          key = 29;
          break;
        default:
          key = 46;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
    }
    return new String(chars).intern();
  }
}
