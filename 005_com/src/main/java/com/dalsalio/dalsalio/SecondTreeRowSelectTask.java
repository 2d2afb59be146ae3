package com.dalsalio.dalsalio;

import javax.swing.tree.TreePath;

/**
 * Selects the matching row in the second folder tree, which follows the first tree.
 */
public final class SecondTreeRowSelectTask implements Runnable {

    public final TreePath path;
    public final DalsalioComp comp;

    public SecondTreeRowSelectTask(TreePath p, DalsalioComp c) {
        this.path = p;
        this.comp = c;
    }

    public final void run() {
        comp.secJTree.setSelectionPath(path);
        comp.secJTree.scrollPathToVisible(path);
    }
}
