/*
 * A Swing action that forwards every activation to DalsalioComp.Left_Action and ignores the event
 * and its source.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class LeftAction
          extends AbstractAction {
    LeftAction(DalsalioComp comp) {
        this.comp = comp;
    }

	    public void actionPerformed(ActionEvent actionevent) {
	        comp.Left_Action();
	    }

    private final DalsalioComp comp;
}
