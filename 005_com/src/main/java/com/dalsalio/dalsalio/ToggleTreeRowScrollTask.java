package com.dalsalio.dalsalio;

import javax.swing.tree.TreePath;

/**
 * Selects the difference row in the combined folder tree once its scroll bar has been moved to it.
 */
public final class ToggleTreeRowScrollTask implements Runnable {

    public final TreePath path;
    public final DalsalioComp comp;

    public ToggleTreeRowScrollTask(TreePath p, DalsalioComp c) {
        this.path = p;
        this.comp = c;
    }

    public final void run() {
        comp.togJTree.setSelectionPath(path);
        comp.togJTree.scrollPathToVisible(path);
    }
}
