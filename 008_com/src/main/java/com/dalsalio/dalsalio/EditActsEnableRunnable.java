/*
 * Runnable that delays setting trackEdits: each run decrements rats and re-posts itself while rats
 * stays positive.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

final class EditActsEnableRunnable implements Runnable
{
  private final DalsalioEditActs editActs;
  
  EditActsEnableRunnable(DalsalioEditActs actsref)
  {
    editActs=actsref;
  }

  public void run()
  {
    // Re-queue until the deferral count runs out
    DalsalioEditActs.getComp(editActs).rats--;
    if (DalsalioEditActs.getComp(editActs).rats > 0)
    {
      // With rats at 3 the first two runs re-post; the third sees 0 and sets trackEdits. A nonzero
      // ReBu.flag lets a run fall through after re-posting.
      SwingUtilities.invokeLater(this);
      if (ReBu.flag == 0)
        return;
    }
    DalsalioEditActs.getComp(editActs).trackEdits = true;
  }
}
