package com.dalsalio.dalsalio;

/**
 * Queued by DalsalioTreePops after a tree node was expanded by hand: expands the same node in
 * the other tree. The caller has set comp.expOther, so that expansion runs no folder compare of
 * its own.
 */
class ExpansionSyncTask implements Runnable {
    final DalsalioTreePops pops;
    final String treeName;
    final String expansionName;

    ExpansionSyncTask(DalsalioTreePops pops, String treeName, String expansionName) {
        this.pops = pops;
        this.treeName = treeName;
        this.expansionName = expansionName;
    }

    public void run() {
        pops.leftPane.expandOtherTree(treeName, expansionName, true);
    }
}
