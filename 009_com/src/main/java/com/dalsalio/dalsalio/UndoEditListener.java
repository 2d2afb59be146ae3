/*
 * Adds each undoable edit reported by a document to the owner's undo store, then refreshes the
 * undo menu and the redo item. The edit is added before the menus are updated so both refreshes
 * see it.
 */
package com.dalsalio.dalsalio;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

public class UndoEditListener implements UndoableEditListener {
    public final Dalsalio owner;

    // ****************************************************************************************
    // ************************************* CONSTRUCTOR **************************************
    public UndoEditListener(Dalsalio root) {
        owner = root;
    }

    @Override
    public final void undoableEditHappened(UndoableEditEvent e) {
        owner.undo.addEdit(e.getEdit());
        owner.updateUndoMenu();
        owner.updateRedoItem();
    }
}
