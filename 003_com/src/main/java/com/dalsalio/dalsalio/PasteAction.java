/*
 * Swing action that stores pasteActionCommand as the comp's curr_Act and then calls Paste_Action
 * on its lAction.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PasteAction extends AbstractAction {
	final DalsalioInit dalsalioInit;

	PasteAction(final DalsalioInit dalsalioInit) {
		super();
		this.dalsalioInit = dalsalioInit;
	}
	
	private static final String pasteActionCommand = "";

	public void actionPerformed(final ActionEvent ev) {
		// curr_Act is set first, so it is already in place when Paste_Action runs.
		DalsalioInit.getComp(dalsalioInit).curr_Act = pasteActionCommand;
		DalsalioInit.getComp(dalsalioInit).lAction.Paste_Action();
	}
}
