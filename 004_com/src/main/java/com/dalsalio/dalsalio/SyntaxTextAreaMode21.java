/*
 * Syntax text area that builds its UI with mode 21 from the static DalsalioComp.currentInstance,
 * not from owner.
 */
package com.dalsalio.dalsalio;

class SyntaxTextAreaMode21 extends SyntaxTextArea {

	final DalsalioComp owner;

	SyntaxTextAreaMode21(DalsalioComp aOwner) {
		super();
		owner = aOwner;
	}

	// overriding the updateUI
	@Override
	public void updateUI() {
		setUI(DalsalioTextAreaUI.createUI(this, 21, DalsalioComp.currentInstance));
	}
}
