/*
 * Sets togpScroll_Bar to 0 when split_View is off and guifScroll_Bar to 0 when it is on.
 */
package com.dalsalio.dalsalio;

public final class ResetScrollTask implements Runnable {
    public final DalsalioComp comp;
    public ResetScrollTask(DalsalioComp p) {
    	this.comp = p;
  	}
  	public final void run() {
		if(!comp.split_View) {
      		comp.togpScroll_Bar.setValue(0);
		} else {
       		comp.guifScroll_Bar.setValue(0);
 		}
	}
}
