/*
 * Runnable that counts comp.rats down by one on each run. While the count stays above zero it
 * queues itself again with invokeLater, and it sets trackEdits back to true when the chain ends.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class CounterEnableTask implements Runnable
{
  final DalsalioEditActs acts;

  CounterEnableTask (DalsalioEditActs a)
  {
    acts = a;
  }

  public void run()
  {
    boolean b = (ReBu.flag == 0);

    --DalsalioEditActs.getComp (acts).rats;
    // re-queue until the counter drops to zero
    if (DalsalioEditActs.getComp (acts).rats > 0)
    {
      SwingUtilities.invokeLater (this);
      if (b) return;
    }

    DalsalioEditActs.getComp (acts).trackEdits = true;
  }
}
