/*
 * Sets mergScroll_Bar to 0 in either split_View mode, returning the merge pane to its start.
 */
package com.dalsalio.dalsalio;

public final class ResetMergeScrollBarAltTask implements Runnable {
    public final DalsalioComp comp;
    public ResetMergeScrollBarAltTask(DalsalioComp p) {
    	this.comp = p;
  	}
  	public final void run() {
		if(!comp.split_View) {
      		comp.mergScroll_Bar.setValue(0);
		} else {
		   	comp.mergScroll_Bar.setValue(0);
		 }
	}
}
