/*
 * Sets the jifStatus label text to the given string and repaints its whole area at once instead of
 * waiting for a queued repaint.
 */
package com.dalsalio.dalsalio;

class LabelRepaintTask implements Runnable  {
  final String syntaxStyle;
  final DalsalioComp comp;
  LabelRepaintTask(DalsalioComp c, String s) {
    comp = c;
    syntaxStyle = s;
  }
  public void run() {
    int w = comp.jifStatus.getWidth();
    int h = comp.jifStatus.getHeight();
    comp.jifStatus.setText(syntaxStyle);
    comp.jifStatus.paintImmediately(0,0, w, h);

  }
}
