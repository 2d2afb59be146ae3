/*
 * A key-binding action that runs the component's Enter_Action each time the bound key fires.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EnterKeyAction extends AbstractAction
{
	private final DalsalioComp comp;

	EnterKeyAction(DalsalioComp dalsalioComp)
	{
		comp = dalsalioComp;
	}

	/**
	 * The event contents are ignored; only the fact that the action fired matters.
	 */
	public void actionPerformed(ActionEvent actionevent)
	{
		comp.Enter_Action();
	}
}
