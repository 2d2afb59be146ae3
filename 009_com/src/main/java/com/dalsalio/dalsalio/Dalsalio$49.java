/*
 * A text area that installs DiffTextAreaUI.createDiffUI(this, 31) whenever its UI is reset.
 */
package com.dalsalio.dalsalio;

public final class Dalsalio$49 extends JGuifArea {
	public final void updateUI() {
		setUI(DiffTextAreaUI.createDiffUI(this, 31));
	}
}
