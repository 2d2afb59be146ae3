/*
 * Works like UndoIfLengthRunnable but checks jifDoc2: Undo_Action runs only when its length is
 * expectedLength minus one, e.g. 9 for 10.
 */
package com.dalsalio.dalsalio;

class UndoIfLengthRunnableAlt implements Runnable {
	final int expectedLength;
	final DalsalioEditActs acts;
	
	UndoIfLengthRunnableAlt(final DalsalioEditActs acts, final int expectedLength) {
		this.acts = acts;
		this.expectedLength = expectedLength;
	}
	
	public void run() {
		if (DalsalioEditActs.getComp(acts).jifDoc2.getLength() == this.expectedLength - 1) DalsalioEditActs.getComp(acts).Undo_Action();
	}
}
