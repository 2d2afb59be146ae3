/*
 * Clears Compare_Act_Next on the CLI's comp and then calls Compare_Action(false), so that call
 * already sees the field as null.
 */
package com.dalsalio.dalsalio;

class CompareNextResetRunnable implements Runnable {
	final DalsalioCLI cli;
	
	CompareNextResetRunnable(final DalsalioCLI cli) {
		this.cli = cli;
	}
	
	public void run() {
		cli.comp.Compare_Act_Next = null;
		cli.comp.Compare_Action(false);
	}
}
