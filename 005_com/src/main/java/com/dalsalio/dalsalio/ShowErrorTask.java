package com.dalsalio.dalsalio;

/**
 * Ends the progress display after a compare that failed with an error.
 */
public final class ShowErrorTask implements Runnable {

    public final DalsalioComp comp;

    public ShowErrorTask(DalsalioComp c) {
        this.comp = c;
    }

    public final void run() {
        comp.jifProgress.setVisible(false);
        comp.jifCancel.setVisible(false);
        comp.guifsrak.validate();
    }
}
