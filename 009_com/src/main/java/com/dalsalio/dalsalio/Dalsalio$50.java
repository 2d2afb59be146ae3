/*
 * A text area that installs DiffTextAreaUI.createDiffUI(this, 41) whenever its UI is reset.
 */
package com.dalsalio.dalsalio;

public final class Dalsalio$50 extends JGuifArea {
	public final void updateUI() {
		setUI(DiffTextAreaUI.createDiffUI(this, 41));
	}
}
