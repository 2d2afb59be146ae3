package com.dalsalio.dalsalio;

final class ProgressBarUpdater implements Runnable {
  private final Jiffy jiffy;
  ProgressBarUpdater(Jiffy jiffy) {
    this.jiffy = jiffy;
  }

  public void run() {
    Jiffy.getGui(jiffy).progressBar.setMaximum((int)Jiffy.getProgressMax(jiffy));
    Jiffy.getGui(jiffy).progressBar.setValue((int)Jiffy.getProgressValue(jiffy));
    Jiffy.getGui(jiffy).progressBar.paintImmediately(0, 0, Jiffy.getGui(jiffy).progressBar.getWidth(), Jiffy.getGui(jiffy).progressBar.getHeight());
  }
}
