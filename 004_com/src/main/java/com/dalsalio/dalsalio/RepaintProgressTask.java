package com.dalsalio.dalsalio;

class RepaintProgressTask implements Runnable
{
  final DalsalioMerge merge;
    RepaintProgressTask(final DalsalioMerge gm)
    {
      merge=gm;
    }
  public void run()
  {
    DalsalioMerge.panelOf(merge).progressBar.paintImmediately(0,0,DalsalioMerge.panelOf(merge).progressBar.getWidth(),DalsalioMerge.panelOf(merge).progressBar.getHeight());
    DalsalioMerge.panelOf(merge).updateDisplay();
  }
}
