/*
 * Calls Undo_Action on the edit comp only if jifDoc1 is exactly one shorter than expectedLength;
 * for example, expectedLength 10 undoes only when the document length is 9.
 */
package com.dalsalio.dalsalio;

class UndoIfLengthRunnable implements Runnable {
	final int expectedLength;
	final DalsalioEditActs acts;
	
	UndoIfLengthRunnable(final DalsalioEditActs acts, final int expectedLength) {
		this.acts = acts;
		this.expectedLength = expectedLength;
	}
	
	public void run() {
		if (DalsalioEditActs.getComp(acts).jifDoc1.getLength() == this.expectedLength - 1) DalsalioEditActs.getComp(acts).Undo_Action(); 
	}
}
