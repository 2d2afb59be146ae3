package com.dalsalio.dalsalio;

// sets the merge frame's progress bar to its current progress value

final class MergeValueTask implements Runnable
{
    private final DalsalioMerge merge;

    MergeValueTask(DalsalioMerge merge)
    {
	this.merge = merge;
    }

    public void run()
    {
	DalsalioMerge.getComp(merge).jifProgress.setValue(DalsalioMerge.getComp(merge).merge_Block_Index);
    }
}
