package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

/**
 * Counts rats down once per pass through the event queue, then calls Ndif_Action. Example: rats 3
 * gives three passes.
 */
public final class CountdownRetry implements Runnable {
    public CountdownRetry(DalsalioComp parent) {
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
