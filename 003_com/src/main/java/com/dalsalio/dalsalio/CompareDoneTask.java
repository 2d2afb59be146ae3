package com.dalsalio.dalsalio;

/**
 * The compare output is all read: the progress bar and the cancel button go away.
 */
public final class CompareDoneTask implements Runnable {
    public final DalsalioComp comp;
    public CompareDoneTask(DalsalioComp c) {
        this.comp = c;
    }
    public final void run() {
        comp.jifProgress.setVisible(false);
        comp.jifCancel.setVisible(false);
        comp.guifsrak.validate();
    }
}
