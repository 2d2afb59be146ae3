/*
 * Runnable that returns scroll bars to zero; an unsplit view resets togpScroll_Bar, and a split
 * view, or any view while ReBu.flag is nonzero, resets guifScroll_Bar.
 */
package com.dalsalio.dalsalio;

final class AttActsScrollReset implements Runnable
{
  private final DalsalioAttActs attActs;
  
  AttActsScrollReset(DalsalioAttActs actsref)
  {
    attActs=actsref;
  }

  public void run()
  {
    if (!DalsalioAttActs.getComp(attActs).split_View)
    {
      DalsalioAttActs.getComp(attActs).togpScroll_Bar.setValue(0);
      if (ReBu.flag == 0)
        return;
    }
    DalsalioAttActs.getComp(attActs).guifScroll_Bar.setValue(0);
  }
}
