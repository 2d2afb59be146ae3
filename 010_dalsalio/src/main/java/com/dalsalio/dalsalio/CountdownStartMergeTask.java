/*
 * Decrements comp.rats once per event-queue pass and requeues itself while it stays above zero. At
 * zero it constructs a DelayedRefresh with comp and 100.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

public final class CountdownStartMergeTask implements Runnable {
    public final DalsalioComp comp;
    public CountdownStartMergeTask(DalsalioComp c) {
    	this.comp = c;
  	}
    public final void run() {
  		comp.rats--;
 		if ( comp.rats>0) {
   			SwingUtilities.invokeLater(this);
  		} else {
    		// The object is only constructed here and not queued; any further work is up to its
    		// constructor.
    		new DelayedRefresh(comp, 100);
 		}
	}
}
