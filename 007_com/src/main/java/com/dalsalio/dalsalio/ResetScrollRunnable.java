/*
 * Sets the merge view's scroll position back to the top, choosing which scroll bar by the
 * split-view setting.
 */
package com.dalsalio.dalsalio;

class ResetScrollRunnable implements Runnable
{
	private final MergeTask owner;

	ResetScrollRunnable(MergeTask mergeTask)
	{
		owner = mergeTask;
	}

	public void run()
	{
		// Without split view, only togpScroll_Bar is reset. In split view, guifScroll_Bar is reset
		// instead.
		if (!DalsalioMerge.getOwner(MergeTask.getMerge(owner)).split_View)
		{
			DalsalioMerge.getOwner(MergeTask.getMerge(owner)).togpScroll_Bar.setValue(0);
			if (ReBu.flag == 0)
			{
				return;
			}
		}
		DalsalioMerge.getOwner(MergeTask.getMerge(owner)).guifScroll_Bar.setValue(0);
	}
}
