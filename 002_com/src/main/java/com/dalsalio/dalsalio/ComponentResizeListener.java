/*
 * Handles resize events for the component. It then repaints, runs Toge_Action or Hori_Action, or
 * puts the divider back at 0.5, depending on the line counts, split_View, split_Vert, compare_Dirs
 * and rvm_Fb. Each path finishes by clearing the screen and laying out gcon again.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ComponentResizeListener extends ComponentAdapter
{
  final DalsalioComp comp;

  ComponentResizeListener (DalsalioComp c)
  {
    comp = c;
  }

  @Override
  public void componentResized (ComponentEvent e) {
    boolean b = (ReBu.flag != 0);

    // With tog_lines and fir_lines both zero and no folder compare, a resize only reformats headers and lays the
    // panel out again.
    if (comp.tog_lines != 0  ||  comp.fir_lines != 0  ||  comp.compare_Dirs)
    {
      // When split_View is off, a folder compare repaints first and Toge_Action runs next. Either
      // step can end the resize early with the same clear and layout sequence.
      if (comp.split_View == false)
      {
        if (comp.compare_Dirs)
        {
          comp.RePaint_Immed();

          if (!b)
          {
            comp.clearScreen(false, false);
            comp.gcon.invalidate();
            comp.gcon.validate();
            return;
          }
        }

        comp.Toge_Action();
        if (!b)
        {
          comp.clearScreen(false, false);
          comp.gcon.invalidate();
          comp.gcon.validate();
          return;
        }
      }

      if (comp.compare_Dirs)
      {
        comp.RePaint_Immed();
        comp.setDividerLocation (0.5);
        if (!b)
        {
          comp.clearScreen(false, false);
          comp.gcon.invalidate();
          comp.gcon.validate();
          return;
        }
      }

      if (comp.rvm_Fb != 0)
      {
        comp.RePaint_Immed();
        if (!b)
        {
          comp.clearScreen(false, false);
          comp.gcon.invalidate();
          comp.gcon.validate();
          return;
        }
      }

      // In a horizontal split Hori_Action rebuilds the layout. A vertical split only needs the
      // divider reset.
      if (!comp.split_Vert)
      {
        comp.Hori_Action();
        if (b) comp.setDividerLocation (0.5);
      }
      else
      {
        comp.setDividerLocation (0.5);
      }
    }

    // Every exit runs the invalidate-then-validate pair on gcon, which makes its layout be
    // recomputed for the new size.
    comp.clearScreen(false, false);
    comp.gcon.invalidate();
    comp.gcon.validate();
  }
}
