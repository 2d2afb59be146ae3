package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

/**
 * Deferred button-name update runnable. Sets the merge button name to the
 * result file name, or to the given default name when none is set, and
 * triggers an immediate repaint.
 */
final class ButtonNameTask implements Runnable {

    private final DalsalioOpenMerge openMerge;
    private final String defaultName;

    ButtonNameTask(String defaultName, DalsalioOpenMerge openMerge) {
        this.defaultName = defaultName;
        this.openMerge = openMerge;
    }

    @Override
    public void run() {
        // Re-queue until all pending deferred tasks have run
        DalsalioOpenMerge.getComp(openMerge).rats--;
        if (DalsalioOpenMerge.getComp(openMerge).rats > 0) {
            SwingUtilities.invokeLater(this);
            return;
        }

        if (DalsalioOpenMerge.getComp(openMerge).res_fileName == null) {
            DalsalioOpenMerge.getComp(openMerge).hms = defaultName;
        } else {
            DalsalioOpenMerge.getComp(openMerge).hms = DalsalioOpenMerge.getComp(openMerge).res_fileName;
        }

        DalsalioOpenMerge.getComp(openMerge).RePaint_Immed();
    }
}
