/*
 * Handles a resize of the component it is registered on by re-running layout actions on a
 * DalsalioComp, then clearing and revalidating its gcon container. Three owner fields decide
 * whether anything beyond that final refresh runs: tog_lines, fir_lines and compare_Dirs.
 * ReBu.flag, read once per event, decides how many of the later branches run.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeListener extends ComponentAdapter
{

  /**
   * The component whose view is redrawn. It is fixed at construction, so one listener serves one
   * DalsalioComp.
   */
  final DalsalioComp owner;

  ResizeListener(DalsalioComp guiffycomp)
  {
    super();
    owner = guiffycomp;
  }

  @Override
  public void componentResized(ComponentEvent componentevent)
  {
    // Read once so every branch sees the same value. When it is zero, the first branch that acts
    // also finishes and returns; otherwise execution falls through to the later checks.
    int i = ReBu.flag;
    // If tog_lines and fir_lines are both zero and compare_Dirs is false, only the refresh at the
    // end runs.
    if(owner.tog_lines != 0 || owner.fir_lines != 0 || owner.compare_Dirs)
    {
      // Example: with split_View false, compare_Dirs false and a zero flag, Toge_Action runs, then
      // the refresh, then the method returns.
      if(!owner.split_View)
      {
        if(owner.compare_Dirs)
        {
          owner.RePaint_Immed();
          if(i == 0)
          {
            owner.clearScreen(false, false);
            owner.gcon.invalidate();
            owner.gcon.validate();
            return;
          }
        }
        owner.Toge_Action();
        if(i == 0)
        {
          owner.clearScreen(false, false);
          owner.gcon.invalidate();
          owner.gcon.validate();
          return;
        }
      }
      // Reached with split_View true, or with a nonzero flag.
      if(owner.compare_Dirs)
      {
        owner.RePaint_Immed();
        owner.setDividerLocation(.5);
        if(i == 0)
        {
          owner.clearScreen(false, false);
          owner.gcon.invalidate();
          owner.gcon.validate();
          return;
        }
      }
      if(owner.rvm_Fb != 0)
      {
        owner.RePaint_Immed();
        if(i == 0)
        {
          owner.clearScreen(false, false);
          owner.gcon.invalidate();
          owner.gcon.validate();
          return;
        }
      }
      // Without split_Vert, Hori_Action runs and the divider is reset only for a nonzero flag.
      // With split_Vert, only the divider is reset.
      if(!owner.split_Vert)
      {
        owner.Hori_Action();
        if(i != 0)
          owner.setDividerLocation(.5);
      } else
      {
        owner.setDividerLocation(.5);
      }
    }
    // Every path, including the early returns above, ends with clearScreen(false, false) and then
    // invalidate followed by validate on gcon.
    owner.clearScreen(false, false);
    owner.gcon.invalidate();
    owner.gcon.validate();


  }
}
