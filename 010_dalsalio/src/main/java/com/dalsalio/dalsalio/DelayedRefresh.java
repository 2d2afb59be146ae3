/*
 * Starts a single-shot Swing timer when constructed, and after ms milliseconds calls
 * delayedRefresh on the component once, on the event thread.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class DelayedRefresh implements ActionListener {
   public DelayedRefresh( DalsalioComp jif, int ms ) {
	     super();
	     comp = jif;
	     Timer t = new Timer(ms, this);
	     // Without this the timer would call delayedRefresh again every ms milliseconds.
	     t.setRepeats(false);
	     t.start();
    }
    public final void actionPerformed(ActionEvent e){
	    comp.delayedRefresh();
   }

    public final DalsalioComp comp;
}
