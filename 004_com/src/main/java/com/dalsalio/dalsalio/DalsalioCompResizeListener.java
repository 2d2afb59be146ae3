/*
 * Relays component resize events to DalsalioComp, choosing a relayout step from its view flags.
 * Every path ends by reformatting the headers and then invalidating and validating gcon so that
 * its layout is recomputed.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DalsalioCompResizeListener extends ComponentAdapter {
  final DalsalioComp comp;

  DalsalioCompResizeListener(DalsalioComp c)
          {super(); comp = c;}
  // remember: componentResized event can arrive for other than window size changes.
  public void componentResized(ComponentEvent e)  {
  	// Relayout runs only while a view state is nonzero or directories are compared. Otherwise only
  	// the header and layout refresh at the end runs.
  	if (   comp.firstViewState != 0
  			|| comp.secondViewState != 0	|| comp.compare_Dirs)		{
  		if (!comp.split_View)    {
  			if (comp.compare_Dirs)  {
  				comp.RePaint_Immed();
  				comp.format_Headers();
  				comp.gcon.invalidate();
  				comp.gcon.validate();
  				return;
  			}
  			comp.Toge_Action();
  			comp.format_Headers();
  			comp.gcon.invalidate();
  			comp.gcon.validate();
  			return;
  		}
  		if (comp.compare_Dirs)  {
  			comp.RePaint_Immed();
  			// A split directory comparison always re-centres the divider at half.
  			comp.setDividerLocation((double)(.5));
  			comp.format_Headers();
  			comp.gcon.invalidate();
  			comp.gcon.validate();
  			return;
  		}
  		if (comp.rvm_Fb != 0)  {
  			comp.RePaint_Immed();
  			comp.format_Headers();
  			comp.gcon.invalidate();
  			comp.gcon.validate();
  			return;
  		}
  		if (!comp.split_Vert) {
  			comp.Hori_Action();
  		}
  		else {
  			comp.setDividerLocation((double)(.5));
  		}
  	}
  	comp.format_Headers();
  	comp.gcon.invalidate();
  	comp.gcon.validate();
  }

}
