package com.dalsalio.dalsalio;

/* Starts, on the event thread, the compare of the pair DoADiff picked, as another instance. */
class DiffLauncher implements Runnable {
	final DoADiff owner;
	final DalsalioSS forksite;
	final String command;

	DiffLauncher(DoADiff owner, DalsalioSS forksite, String command) {
		this.owner = owner;
		this.forksite = forksite;
		this.command = command;
	}

	public void run() {
		forksite.fork(command);
		if (DalsalioSS.getrunningCount() <= 1) {
			DalsalioSS.bumprunningCount();
		}
	}
}
