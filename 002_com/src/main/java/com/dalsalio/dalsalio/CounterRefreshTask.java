package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class CounterRefreshTask implements Runnable
{
  final DalsalioEditActs acts;

  CounterRefreshTask (DalsalioEditActs a)
  {
    acts = a;
  }

  public void run()
  {
    boolean b = (ReBu.flag != 0);

    // Each run uses up one pending count, and Refr_Action runs after trackEdits has been set back
    // to true.
    --DalsalioEditActs.getComp (acts).rats;
    // re-queue until the counter drops to zero
    if (DalsalioEditActs.getComp (acts).rats > 0)
    {
      SwingUtilities.invokeLater (this);
      if (!b) return;
    }

    DalsalioEditActs.getComp (acts).trackEdits = true;
    DalsalioEditActs.getComp (acts).Refr_Action();
  }
}
