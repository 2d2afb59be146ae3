package com.dalsalio.dalsalio;

class LabelRepaintTask implements Runnable  {
  final String syntaxStyle;
  final DalsalioComp comp;
  LabelRepaintTask(DalsalioComp c, String s) {
    comp = c;
    syntaxStyle = s;
  }
  public void run() {
    int w = comp.statusLabel.getWidth();
    int h = comp.statusLabel.getHeight();
    comp.statusLabel.setText(syntaxStyle);
    comp.statusLabel.paintImmediately(0,0, w, h);

  }
}
