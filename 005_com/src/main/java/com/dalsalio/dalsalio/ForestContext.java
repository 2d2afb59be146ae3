package com.dalsalio.dalsalio;

import pridanor.ecore.DiffCallerAdapter;

/**
 * The folder trees' diff caller: a file pair picked in the trees is compared as the trees' popup
 * menu compares it (ForestContextMenu.compareFiles).
 */
public class ForestContext extends DiffCallerAdapter {

    private final DalsalioComp comp;

    public ForestContext(DalsalioComp comp) {
        this.comp = comp;
    }

    @Override
    public void compare(String relPath, boolean anyOrigin) {
        new ForestContextMenu(comp, false).compareFiles(relPath);
    }
}
