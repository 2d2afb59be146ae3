package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

/**
 * Counts rats down once per pass through the event queue, so other events run between ticks. It
 * calls Ndif_Action when the count reaches zero.
 */
public final class CountdownRepeat implements Runnable {
    public CountdownRepeat(DalsalioComp parent) {
	comp = parent;
    }
    public final void run() {
	comp.rats--;
	if (comp.rats > 0) {
	    SwingUtilities.invokeLater( this );
	}
	else {
	    comp.Ndif_Action( "true" );
	}
    }

    public final DalsalioComp comp;
}
