/*
 * Lets one fixed progress value travel through the event queue. The bar is then updated on the
 * event thread, through the comparison object reached from keepUndoAll.
 */
package com.dalsalio.dalsalio;

/**
 * Sets the merge progress bar to {@code value}.
 */
class ProgressValueSetTask implements Runnable {
    final DalsalioKeepUndoAll keepUndoAll;
    final int value;

    ProgressValueSetTask(DalsalioKeepUndoAll passedDalsalioKeepUndoAll, int i) {
        keepUndoAll = passedDalsalioKeepUndoAll;
        value = i;
    }

    @Override
    public void run() {
        DalsalioKeepUndoAll.accessDalsalioComp(keepUndoAll).jifProgress.setValue(value);
    }
}
