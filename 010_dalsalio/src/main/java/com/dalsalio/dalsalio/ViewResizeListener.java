/*
 * On each resize, calls rewrapBarsDefault, then the view action for the current mode if any lines
 * are counted, and finally calls invalidate and validate on comp.fr.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

public final class ViewResizeListener extends ComponentAdapter {
    public final DalsalioComp comp;
    public ViewResizeListener(DalsalioComp copm) 
	{ 
	this.comp = copm;
	}
    public final void componentResized(ComponentEvent e) {
    comp.rewrapBarsDefault();
 	// With tog_lines and fir_lines both 0, only the bars are rewrapped. Otherwise Toge_Action runs
 	// when unsplit, Hori_Action when split and not vertical, and Vert_Action when split and
 	// vertical.
 	if ( comp.tog_lines!=0 || comp.fir_lines!=0 ) {
		if ( !comp.split_View) {
		comp.Toge_Action();
    	} else if( !comp.split_Vert ) {
		comp.Hori_Action();
		} else {
		comp.Vert_Action();
		}
     }
     // invalidate comes before validate so that validate lays comp.fr out again.
     comp.fr.invalidate();
     comp.fr.validate();
    }
}
