/*
 * Responds to resize events on the DalsalioComp it was built with by choosing a re-layout step
 * from its mode flags (tog_lines, fir_lines, compare_Dirs, split_View, rvm_Fb, split_Vert). Every
 * path ends by clearing the screen and revalidating the component's gcon container.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ComponentResizeHandler extends ComponentAdapter {
  final DalsalioComp gparent;

  ComponentResizeHandler(DalsalioComp parent) {
    gparent = parent;
  }

  // Re-lays out the views and headers after the component is resized
  @Override
  public void componentResized(ComponentEvent e) {
    // arr is non-null only when ReBu.flag is 0. In that case each non-null check below does the
    // clear-and-revalidate steps and returns, so only the first matching branch runs.
    DalsalioComp[] arr = (ReBu.flag == 0) ? new DalsalioComp[0] : null;
    // If none of these three conditions holds, a resize only clears and revalidates.
    if (gparent.tog_lines != 0 || gparent.fir_lines != 0 || gparent.compare_Dirs) {
      if (!gparent.split_View) {
        if (gparent.compare_Dirs) {
          gparent.RePaint_Immed();
          if (arr != null) {
            gparent.clearScreen(false, false);
            gparent.gcon.invalidate();
            gparent.gcon.validate();
            return;
          }
        }

        gparent.Toge_Action();
        if (arr != null) {
          gparent.clearScreen(false, false);
          gparent.gcon.invalidate();
          gparent.gcon.validate();
          return;
        }
      }
      if (gparent.compare_Dirs) {
        gparent.RePaint_Immed();
        gparent.setDividerLocation(0.5);
        if (arr != null) {
          gparent.clearScreen(false, false);
          gparent.gcon.invalidate();
          gparent.gcon.validate();
          return;
        }
      }
      if (gparent.rvm_Fb != 0) {
        gparent.RePaint_Immed();
        if (arr != null) {
          gparent.clearScreen(false, false);
          gparent.gcon.invalidate();
          gparent.gcon.validate();
          return;
        }
      }
      if (!gparent.split_Vert) {
        gparent.Hori_Action();
        // The divider is set here only when ReBu.flag is nonzero.
        if (arr == null) gparent.setDividerLocation(0.5);
      }
      else gparent.setDividerLocation(0.5);
    }
    gparent.clearScreen(false, false);
    // Invalidating first marks gcon dirty, so validate redoes its layout at the new size.
    gparent.gcon.invalidate();
    gparent.gcon.validate();
  }
};
