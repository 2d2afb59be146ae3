/*
 * Split pane whose UI comes from MotifSplitPaneUI.newSplitPaneUI on every refresh, whatever the
 * look and feel.
 */
package com.dalsalio.dalsalio;

import javax.swing.JSplitPane;

class MotifSplitPane extends JSplitPane {

	final DalsalioComp owner;

	MotifSplitPane(DalsalioComp aOwner) {
		super();
		owner = aOwner;
	}

	// overriding the updateUI
	@Override
	public void updateUI() {
		setUI(MotifSplitPaneUI.newSplitPaneUI(this));
	}

}
