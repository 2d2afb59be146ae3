/*
 * Puts a given message in the status bar and paints it immediately.
 */
package com.dalsalio.dalsalio;

class SetTextRunnable implements Runnable
{
	private final DalsalioComp comp;
	private final String text;
	SetTextRunnable(DalsalioComp dalsalioComp, String text) // NO_UCD (use default)
	{
		comp = dalsalioComp;
		this.text = text;
	}

	public void run()
	{
		// The size is read before the text changes, so the synchronous repaint covers the label's
		// current bounds.
		int i = comp.jifStatus.getWidth();
		int j = comp.jifStatus.getHeight();
		comp.jifStatus.setText(text);
		comp.jifStatus.paintImmediately(0, 0, i, j);
	}
}
