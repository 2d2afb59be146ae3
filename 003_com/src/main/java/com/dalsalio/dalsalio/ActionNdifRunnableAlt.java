/*
 * Works like ActionNdifRunnable but passes ndifActionKeyAlt to Ndif_Action on the component from
 * DalsalioAction.getComp.
 */
package com.dalsalio.dalsalio;

class ActionNdifRunnableAlt implements Runnable {
	final DalsalioAction action;
	private static final String ndifActionKeyAlt = "";
	
	ActionNdifRunnableAlt(final DalsalioAction action) {
		this.action = action;
	}
	
	public void run() {
		DalsalioAction.getComp(action).Ndif_Action(ndifActionKeyAlt);
	}
}
