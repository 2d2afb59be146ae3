/*
 * Runs gufy.doaBiff(foramrg) on this thread. Only when it returns 0 and jifCancel_wasHit is false
 * does it hide jifCancel and revalidate guifsrak on the Swing event thread.
 */
package com.dalsalio.guiffybd;

import javax.swing.SwingUtilities;

public class DalsalioWorker extends Thread {
	private DalsalioBD gufy;
	private boolean foramrg;

	public DalsalioWorker(DalsalioBD gufy, boolean foramrg) {
		this.gufy = gufy;
		this.foramrg = foramrg;
	}

	@Override
	public void run() {
		int status = gufy.doaBiff(this.foramrg);
		if (status != 0) {
			System.err.println("Worker, detected status nonzero after doaDiff");
			return;
		}
		if (gufy.jifCancel_wasHit == true) {
			System.err.println("Worker, detected cancel hit after doaDiff");
			// Clears the flag so a later run is not stopped by this cancel.
			gufy.jifCancel_wasHit = false;
			return;
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				gufy.jifCancel.setVisible(false);
				gufy.guifsrak.validate();
			}
		});

	}
}
