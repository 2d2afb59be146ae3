/*
 * Runnable that counts down rats on the comp object. It re-posts itself to the event queue until
 * the count is no longer positive. Then, only in split view, it scrolls to the stored value and
 * repaints both panes at once.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class EditScrollRepaint implements Runnable {

    EditScrollRepaint(final DalsalioEditActs g, final int pos) {
	lazyVal = pos;
	lazyAct = g;
    }

    final int lazyVal;
    final DalsalioEditActs lazyAct;

    @Override
    public void run() {
	// With rats at 3 this task re-posts twice and acts on the third run.
	DalsalioEditActs.getComp(lazyAct).rats--;
	if (DalsalioEditActs.getComp(lazyAct).rats > 0) {
	    SwingUtilities.invokeLater(this);
	    return;
	}
	if (!DalsalioEditActs.getComp(lazyAct).split_View) {
	    return;
	}
	// The scroll bar is moved before the panes are painted, so the paint shows the new position.
	DalsalioEditActs.getComp(lazyAct).guifScroll_Bar.setValue(lazyVal);
	DalsalioEditActs.getComp(lazyAct).guif1st_Scm.paintImmediately(0, 0,
		DalsalioEditActs.getComp(lazyAct).guif1st_Scm.getWidth(), DalsalioEditActs.getComp(lazyAct).guif1st_Scm
			.getHeight());
	DalsalioEditActs.getComp(lazyAct).guif2nd_Scm.paintImmediately(0, 0,
		DalsalioEditActs.getComp(lazyAct).guif2nd_Scm.getWidth(), DalsalioEditActs.getComp(lazyAct).guif2nd_Scm
			.getHeight());
    }
}
