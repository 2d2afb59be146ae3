/*
 * Runnable that matches the progress bar to a file read, with the file length as its maximum and
 * the file pointer as its value, then redraws it at once.
 */
package com.dalsalio.dalsalio;

final class ProgressBarUpdater implements Runnable {
  private final Jiffy jiffy;
  ProgressBarUpdater(Jiffy jiffy) {
    this.jiffy = jiffy;
  }

  public void run() {
    // Maximum is set first so the bar's model does not clamp the new value to an older, smaller
    // maximum.
    Jiffy.getComp(jiffy).jifProgress.setMaximum((int)Jiffy.getFileLength(jiffy));
    Jiffy.getComp(jiffy).jifProgress.setValue((int)Jiffy.getFilePointer(jiffy));
    Jiffy.getComp(jiffy).jifProgress.paintImmediately(0, 0, Jiffy.getComp(jiffy).jifProgress.getWidth(), Jiffy.getComp(jiffy).jifProgress.getHeight());
  }
}
