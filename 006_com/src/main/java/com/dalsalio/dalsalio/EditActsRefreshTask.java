/*
 * Counts down the rats counter shared on the edit-acts component and requeues itself on the Swing
 * event queue until the counter reaches zero. Then it turns edit tracking on and refreshes.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class EditActsRefreshTask implements Runnable {
	public void run() {
		DalsalioEditActs.getComp(acts).rats--;
		// Example: if rats is 3, the task runs three times, and only the third run, which sees 0,
		// goes on to refresh.
		if(DalsalioEditActs.getComp(acts).rats > 0){
			SwingUtilities.invokeLater(this);
			return;
		}
		DalsalioEditActs.getComp(acts).trackEdits = true;
		DalsalioEditActs.getComp(acts).Refr_Action();
	}
	EditActsRefreshTask(final DalsalioEditActs acts) {
		this.acts = acts;
	}
	private final DalsalioEditActs acts;
}
