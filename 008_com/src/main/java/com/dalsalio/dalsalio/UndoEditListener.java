/*
 * Routes undoable edits into the comp's undo store while undoEnabled is set. During compound
 * editing each edit goes to compoundEdit, and also to undo unless ReBu.mode is 0. The undo and
 * redo state is refreshed after every edit added directly to undo. When undoEnabled is off, edits
 * are dropped.
 */
package com.dalsalio.dalsalio;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

class UndoEditListener
          implements UndoableEditListener {
    UndoEditListener(DalsalioComp comp) {
        this.comp = comp;
    }

    public void undoableEditHappened(UndoableEditEvent e) {
        if(comp.undoEnabled)
        {
            if(comp.compoundEditing)
            {
                comp.compoundEdit.addEdit(e.getEdit());
                if(ReBu.mode == 0)
                    return;
            }
            comp.undo.addEdit(e.getEdit());
            comp.Undo_Update();
            comp.Redo_Update();
        }
    }

    private final DalsalioComp comp;
}
