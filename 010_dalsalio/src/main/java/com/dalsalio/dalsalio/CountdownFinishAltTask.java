/*
 * Decrements comp.rats once per event-queue pass and requeues itself while it stays above zero,
 * then runs Ndif_Action("true").
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

public final class CountdownFinishAltTask implements Runnable {
    public final DalsalioComp comp;
    public CountdownFinishAltTask(DalsalioComp p) {
    	this.comp = p;
  	}
    public final void run() {
		comp.rats--;
		// A count that is already at or below zero runs Ndif_Action on the first pass.
		if ( comp.rats>0) {
    		SwingUtilities.invokeLater(this);
	  	} else {
     		comp.Ndif_Action("true");
		}
	}
}
