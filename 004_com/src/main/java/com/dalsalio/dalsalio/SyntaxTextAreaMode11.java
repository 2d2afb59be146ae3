/*
 * Syntax text area that builds its UI with mode 11 from the static DalsalioComp.currentInstance,
 * not from owner.
 */
package com.dalsalio.dalsalio;

class SyntaxTextAreaMode11 extends SyntaxTextArea {

	final DalsalioComp owner;

	SyntaxTextAreaMode11(DalsalioComp aOwner) {
		super();
		owner = aOwner;
	}

	// overriding the updateUI
	@Override
	public void updateUI() {
		setUI(DalsalioTextAreaUI.createUI(this, 11, DalsalioComp.currentInstance));
	}
}
