/*
 * Routes each undoable edit. While comp.compoundEdit is non-null, the edit joins that group and
 * nothing else happens. Otherwise it goes to comp.undo, and the undo and redo menu states are
 * refreshed.
 */
package com.dalsalio.dalsalio;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

 public class UndoEditListener implements UndoableEditListener {
    public UndoEditListener(DalsalioComp jcomp) {
	comp = jcomp;
    }
    public final void undoableEditHappened( UndoableEditEvent event) {
	if (comp.compoundEdit != null) { comp.compoundEdit.addEdit( event.getEdit() ); return; }
	comp.undo.addEdit( event.getEdit() );
	comp.updateUndoState();
        comp.updateRedoMenu();
    }

    public final DalsalioComp comp;
}
