package com.dalsalio.dalsalio;

/**
 * Queued by DalsalioTreePops once a node's folder compare has been read: tells the user the
 * tree view is being built.
 */
class CompareUiTask implements Runnable {
    final DalsalioTreePops pops;

    CompareUiTask(DalsalioTreePops pops) {
        this.pops = pops;
    }

    public void run() {
        DalsalioComp comp = DalsalioTreePops.getComp(pops);
        comp.jifStatus.setText(ReBu.grbGet("sm_BuildTreeView"));
        comp.jifStatus.paintImmediately(0, 0, comp.jifStatus.getWidth(), comp.jifStatus.getHeight());
    }
}
