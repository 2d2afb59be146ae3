package com.dalsalio.dalsalio;

/**
 *
 *  The RepaintTask is a runnable passed to the Swing
 *  GUI thread.  When executed by the GUI thread,
 *  it repaints the Dalsalio window.
 *
 **/
class RepaintTask 
             implements Runnable
{
  final RunLater target;


  RepaintTask (final RunLater target1)
  {
    this.target = target1;
  }


  public void run()
  {
    RunLater.targetOf (target).RePaint_Immed();
  }
}
