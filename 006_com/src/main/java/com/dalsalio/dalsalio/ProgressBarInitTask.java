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
        DalsalioKeepUndoAll.getDalsalioComp(keepUndoAll).progressBar.setVisible(true);
        DalsalioKeepUndoAll.getDalsalioComp(keepUndoAll).progressBar
                .setMaximum(DalsalioKeepUndoAll.getDalsalioComp(keepUndoAll).merge_Blocks.size());

        DalsalioKeepUndoAll.getDalsalioComp(keepUndoAll).progressBar.setValue(0);
        DalsalioKeepUndoAll.getDalsalioComp(keepUndoAll).guifsrak.validate();
        DalsalioKeepUndoAll.getDalsalioComp(keepUndoAll).progressBar.paintImmediately(0, 0,
                DalsalioKeepUndoAll.getDalsalioComp(keepUndoAll).progressBar.getWidth(),
                DalsalioKeepUndoAll.getDalsalioComp(keepUndoAll).progressBar.getHeight());
        return;
    }
}
