package com.dalsalio.dalsalio;

/**
 * Ends the progress display of a folder compare once its counts are known.
 */
public final class RefreshButtonEnabler implements Runnable {

    public final DalsalioFolDiff folDiff;

    public RefreshButtonEnabler(DalsalioFolDiff fd) {
        this.folDiff = fd;
    }

    public final void run() {
        DalsalioFolDiff.getComp(folDiff).jifProgress.setVisible(false);
        DalsalioFolDiff.getComp(folDiff).jifCancel.setVisible(false);
        DalsalioFolDiff.getComp(folDiff).guifsrak.validate();
    }
}
