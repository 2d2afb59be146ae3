/*
 * Syntax text area that builds its UI with mode 2 from the static DalsalioComp.currentInstance,
 * not from owner.
 */
package com.dalsalio.dalsalio;

class SyntaxTextAreaMode2 extends SyntaxTextArea {

	final DalsalioComp owner;

	SyntaxTextAreaMode2(DalsalioComp aOwner) {
		super();
		owner = aOwner;
	}

	// overriding the updateUI
	@Override
	public void updateUI() {
		setUI(DalsalioTextAreaUI.createUI(this, 2, DalsalioComp.currentInstance));
	}
}
