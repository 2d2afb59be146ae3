/*
 * Syntax text area that builds its UI with mode 0 from the static DalsalioComp.currentInstance,
 * not from owner.
 */
package com.dalsalio.dalsalio;

class SyntaxTextAreaMode0Alt extends SyntaxTextArea {

	final DalsalioComp owner;

	SyntaxTextAreaMode0Alt(DalsalioComp aOwner) {
		super();
		owner = aOwner;
	}

	// overriding the updateUI
	@Override
	public void updateUI() {
		setUI(DalsalioTextAreaUI.createUI(this, 0, DalsalioComp.currentInstance));
	}
}
