package com.dalsalio.dalsalio;

import javax.swing.tree.TreePath;

/**
 * Selects the difference row in the first folder tree once its scroll bar has been moved to it.
 */
public final class FirstTreeRowScrollTask implements Runnable {

    public final TreePath path;
    public final DalsalioComp comp;

    public FirstTreeRowScrollTask(TreePath p, DalsalioComp c) {
        this.path = p;
        this.comp = c;
    }

    public final void run() {
        comp.firJTree.setSelectionPath(path);
        comp.firJTree.scrollPathToVisible(path);
    }
}
