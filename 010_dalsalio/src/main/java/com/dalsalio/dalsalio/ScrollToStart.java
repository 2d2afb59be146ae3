/*
 * Runnable that scrolls togpScroll_Bar to 0 in the single view, or guifScroll_Bar when split_View
 * is set.
 */
package com.dalsalio.dalsalio;

 public final class ScrollToStart  implements Runnable {
    public ScrollToStart(DalsalioComp jparent) {
	comp = jparent;
    }

    public final void run() {
	if ( ! comp.split_View ) comp.togpScroll_Bar.setValue(0);
	else comp.guifScroll_Bar.setValue(0);
    }

    public final DalsalioComp comp;
}
