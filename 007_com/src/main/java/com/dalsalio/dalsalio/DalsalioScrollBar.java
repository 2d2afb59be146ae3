/*
 * A scroll bar whose look is always supplied by MotifScrollBarSizeUI instead of the current look
 * and feel.
 */
package com.dalsalio.dalsalio;

import javax.swing.JScrollBar;

class DalsalioScrollBar extends JScrollBar
{
	private final DalsalioComp comp;

	DalsalioScrollBar(DalsalioComp dalsalioComp, int i)
	{
		super(i);
		comp = dalsalioComp;
	}

	/**
	 * Swing calls this from the JScrollBar constructor, before comp is assigned, and again on
	 * look-and-feel changes, so the installed UI is built from this bar alone.
	 */
	@Override
	public void updateUI()
	{
		setUI(MotifScrollBarSizeUI.newScrollBarUI(this));
	}
}
