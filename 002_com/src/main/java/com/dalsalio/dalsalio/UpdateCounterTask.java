/*
 * Moves the progress bar to merge_Block_Index, read when the task runs rather than when it is
 * created.
 */
package com.dalsalio.dalsalio;

class UpdateCounterTask implements Runnable {

    final DalsalioMerge merge;

    UpdateCounterTask(DalsalioMerge merge) {
        this.merge = merge;
    }

    @Override
    public void run() {
        DalsalioMerge.getComp(merge).jifProgress.setValue(DalsalioMerge.getComp(merge).merge_Block_Index);
    }
}
