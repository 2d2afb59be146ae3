/*
 * Scroll pane that always installs the Motif scroll pane UI, whatever look and feel is active.
 */
package com.dalsalio.dalsalio;

import java.awt.Component;

class MotifScrollPaneAlt extends JTogpScroll {

	final DalsalioComp owner;

	MotifScrollPaneAlt(DalsalioComp aOwner, Component aView, int aVScroll, int aHScroll, DalsalioComp aOwner2) {
		super(aView, aVScroll, aHScroll, aOwner2);
		owner = aOwner;
	}

	// overriding the updateUI
	@Override
	public void updateUI() {
		// Runs on each UI refresh, so the Motif UI replaces any look-and-feel default.
		setUI(com.sun.java.swing.plaf.motif.MotifScrollPaneUI.createUI(this));
	}

}
