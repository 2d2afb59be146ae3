package com.dalsalio.dalsalio;

/**
 * Shows the progress bar, sets its maximum to the number of merge blocks and its value to 0, then
 * validates the panel and paints the bar immediately.
 */
class ProgressBarInitTask implements Runnable {
    final DalsalioKeepUndoAll keepUndoAll;

    ProgressBarInitTask(DalsalioKeepUndoAll passedKeepUndoAll) {
        super();
        keepUndoAll = passedKeepUndoAll;
    }

    @Override
    public void run() {
        DalsalioKeepUndoAll.accessDalsalioComp(keepUndoAll).jifProgress.setVisible(true);
        DalsalioKeepUndoAll.accessDalsalioComp(keepUndoAll).jifProgress
                .setMaximum(DalsalioKeepUndoAll.accessDalsalioComp(keepUndoAll).merge_Blocks.size());

        DalsalioKeepUndoAll.accessDalsalioComp(keepUndoAll).jifProgress.setValue(0);
        DalsalioKeepUndoAll.accessDalsalioComp(keepUndoAll).guifsrak.validate();
        DalsalioKeepUndoAll.accessDalsalioComp(keepUndoAll).jifProgress.paintImmediately(0, 0,
                DalsalioKeepUndoAll.accessDalsalioComp(keepUndoAll).jifProgress.getWidth(),
                DalsalioKeepUndoAll.accessDalsalioComp(keepUndoAll).jifProgress.getHeight());
        return;
    }
}
