/*
 * Runnable that resets mergScroll_Bar to 0, whether or not split_View is set.
 */
package com.dalsalio.dalsalio;

public final  class MergeScrollReset implements Runnable  {
    public MergeScrollReset(DalsalioComp jparent) {
		comp = jparent;
    }

    public final void run() {
	if ( !comp.split_View) {
	    comp.mergScroll_Bar.setValue( 0 );
	}
	else  {
	    comp.mergScroll_Bar.setValue( 0 );
	}
    }

    public final DalsalioComp comp;
}
