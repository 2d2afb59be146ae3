package com.dalsalio.dalsalio;

/**
 * Shows the progress bar, reset to zero, and the cancel button while a compare runs.
 */
public final class ResetViewTask implements Runnable {

    public final DalsalioComp comp;

    public ResetViewTask(DalsalioComp c) {
        this.comp = c;
    }

    public final void run() {
        comp.jifProgress.setMinimum(0);
        comp.jifProgress.setMaximum(100);
        comp.jifProgress.setValue(0);
        comp.jifProgress.setVisible(true);
        comp.jifCancel.setVisible(true);
        comp.guifsrak.validate();
        comp.guifsrak.paintImmediately(0, 0, comp.guifsrak.getWidth(), comp.guifsrak.getHeight());
    }
}
