package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

/**
 * Counts rats down once per pass through the event queue, then calls Ndif_Action. Example: rats 3
 * gives three passes. A start at zero or below acts on the first pass.
 */
public final class CountdownTick implements Runnable {
    public CountdownTick(DalsalioComp parent) {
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
