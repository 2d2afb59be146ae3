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
		DalsalioFolDiff.getOwner(folDiff).statusBar.setText(text);
		DalsalioFolDiff.getOwner(folDiff).statusBar.paintImmediately(0, 0, DalsalioFolDiff.getOwner(folDiff).statusBar.getWidth(), DalsalioFolDiff.getOwner(folDiff).statusBar.getHeight());
		DalsalioFolDiff.getOwner(folDiff).refreshView();
	}
}
