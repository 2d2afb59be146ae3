/*
 * Runnable that passes its StringBuffer to ForestPanel.showResultsOf for the held panel when run.
 */
package pridanor.ecore;

class StatusAppender implements Runnable {

	final ForestPanel panel;
	final StringBuffer buffer;

	StatusAppender(ForestPanel pan, StringBuffer buf) {
		panel = pan;
		buffer = buf;
	}

	public void run() {
		ForestPanel.showResultsOf(panel, buffer);
	}

}
