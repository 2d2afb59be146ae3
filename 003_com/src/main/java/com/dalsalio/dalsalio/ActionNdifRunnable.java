/*
 * When run, calls Ndif_Action with ndifActionKey on the component that DalsalioAction.getComp
 * returns for the stored action.
 */
package com.dalsalio.dalsalio;

class ActionNdifRunnable implements Runnable {
	final DalsalioAction action;
	private static final String ndifActionKey = "";
	
	ActionNdifRunnable(final DalsalioAction action) {
		this.action = action;
	}
	
	public void run() {
		DalsalioAction.getComp(action).Ndif_Action(ndifActionKey);
	}
}
