package com.dalsalio.dalsalio;

/**
 * Sets the progress bar maximum and value to 100, paints it one final time, then calls
 * {@code finishMerge()}.
 */
class ProgressCompleteTask implements Runnable {
    final DalsalioMerge merge;

    ProgressCompleteTask(DalsalioMerge passedMergeBlocks_Tracker) {
        super();
        merge = passedMergeBlocks_Tracker;
    }

    @Override
    public void run() {
        DalsalioMerge.getComp(merge).jifProgress.setMaximum(100);
        DalsalioMerge.getComp(merge).jifProgress.setValue(100);
        DalsalioMerge.getComp(merge).jifProgress.paintImmediately(0, 0, DalsalioMerge.getComp(merge).jifProgress.getWidth(),
                DalsalioMerge.getComp(merge).jifProgress.getHeight());
        DalsalioMerge.getComp(merge).finishMerge();
        return;
    }
}
