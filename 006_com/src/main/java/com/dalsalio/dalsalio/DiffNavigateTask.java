/*
 * Runs after ScrollToDiffTask to finish a jump to a diff. It restores the default cursor, records
 * the target offset both as an int and as a centerDoc Position, forces the bottom bar to paint,
 * and then calls Ndif_Action. All state comes through task.task, the DiffPosition held by the
 * scroll task.
 */
package com.dalsalio.dalsalio;

class DiffNavigateTask implements Runnable {
  final ScrollToDiffTask task;
  DiffNavigateTask(ScrollToDiffTask task) {
    this.task = task;
  }
  public void run() {
    DalsalioMerge.getComp(task.task.merge).
      mainPanel.setCursor(java.awt.Cursor.getPredefinedCursor(
        java.awt.Cursor.DEFAULT_CURSOR
      ));
    DalsalioMerge.getComp(task.task.merge).
      savedOffset = task.task.offset;
    // If createPosition throws, for example for an offset beyond centerDoc, the exception is
    // dropped. savedOffset already holds the new value, but savedPosition keeps its old one.
    try {
      DalsalioMerge.getComp(task.task.merge).savedPosition =
        DalsalioMerge.getComp(task.task.merge).centerDoc.
        createPosition(task.task.offset);
    } catch (Exception createPosition) { }
    DalsalioMerge.getComp(task.task.merge).bottomBar.
      paintImmediately(0, 0, DalsalioMerge.getComp(task.task.merge).
      bottomBar.getWidth(), DalsalioMerge.getComp(task.task.merge).
      bottomBar.getHeight());
    DalsalioMerge.getComp(task.task.merge).
      Ndif_Action(actionName);
  }
  private final static String actionName = decode("");

  // Strings are stored XOR-encoded with a repeating five-value key.
  private static String decode(String encoded) {
    final char[] chars = encoded.toCharArray();
    for (int index = 0; index < chars.length; index++) {
      int key;
      switch (index % 5) {
        case 0:
          key = 5;
          break;
        case 1:
          key = 121;
          break;
        case 2:
          key = 11;
          break;
        case 3:
          key = 127;
          break;
        default:
          key = 57;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
    }
    return new String(chars).intern();
  }
}
