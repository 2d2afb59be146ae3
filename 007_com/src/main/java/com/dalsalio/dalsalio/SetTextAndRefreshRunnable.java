/*
 * Puts a given message in the folder-compare status bar and paints it at once. It then asks the
 * component to repaint everything immediately, so the new text shows without waiting for queued
 * repaints.
 */
package com.dalsalio.dalsalio;

class SetTextAndRefreshRunnable implements Runnable
{
	private final DalsalioFolDiff folDiff;
	private final String text;

	SetTextAndRefreshRunnable(DalsalioFolDiff guiffyfolDiff, String text) // NO_UCD (use default)
	{
		folDiff = guiffyfolDiff;
		this.text = text;
	}

	public void run()
	{
		DalsalioFolDiff.getComp(folDiff).jifStatus.setText(text);
		DalsalioFolDiff.getComp(folDiff).jifStatus.paintImmediately(0, 0, DalsalioFolDiff.getComp(folDiff).jifStatus.getWidth(), DalsalioFolDiff.getComp(folDiff).jifStatus.getHeight());
		DalsalioFolDiff.getComp(folDiff).RePaint_Immed();
	}
}
