/*
 * Uses the same countdown as the edit-acts refresh, but on the merge component's rats counter.
 * When the counter reaches zero, it runs Ndif_Action with the decoded action string and queues a
 * StatusUpdateTask built around this task.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class MergeNdiffTask implements Runnable {
	public void run() {
		DalsalioMerge.getComp(w).rats--;

		// Every run except the one that brings rats to zero requeues itself, so Ndif_Action runs
		// once per countdown.
		if(DalsalioMerge.getComp(w).rats > 0){
			SwingUtilities.invokeLater(this);
			return;
		}

		DalsalioMerge.getComp(w).Ndif_Action(action);

		// The status update is queued rather than run directly, so it runs after the events
		// already pending, including the work started by Ndif_Action.
		SwingUtilities.invokeLater(new StatusUpdateTask(this));

		return;
	}
	MergeNdiffTask(final DalsalioMerge w) {
		this.w = w;
	}
	final DalsalioMerge w;

	// strings are stored XOR-masked with a repeating five-value key
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		int i = 0;
		if (chars.length > 0) do {
			int mask;
			switch (i % 5) {
				case 0: mask = 45; break;
				case 1: mask = 47; break;
				case 2: mask = 9; break;
				case 3: mask = 54; break;
				default: mask = 90; break;
			}
			chars[i] = (char) (chars[i] ^ mask);
			i++;
		} while (i < chars.length);
		return new String(chars).intern();
	}

	private static final String action = decode("");
}
