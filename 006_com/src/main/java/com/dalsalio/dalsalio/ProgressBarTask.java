package com.dalsalio.dalsalio;

class ProgressBarTask implements Runnable {
  final Jiffy jiffy;
  ProgressBarTask(Jiffy jiffy) {
    this.jiffy = jiffy;
  }
  public void run() {
    Jiffy.getComp(jiffy).progressBar.setMaximum(1000);
    Jiffy.getComp(jiffy).progressBar.setValue(Jiffy.getStatus(jiffy));
    Jiffy.getComp(jiffy).progressBar.paintImmediately(0, 0,
      Jiffy.getComp(jiffy).progressBar.getWidth(),
      Jiffy.getComp(jiffy).progressBar.getHeight());
    Jiffy.getComp(jiffy).refresh();
  }
}
