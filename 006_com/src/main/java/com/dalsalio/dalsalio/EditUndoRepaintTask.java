package com.dalsalio.dalsalio;

/**
 * If the first document is one character shorter than the expected length, undoes the last edit.
 * Then clears the busy flag and repaints via {@code RePaint_Immed()}.
 */
class EditUndoRepaintTask implements Runnable {
    final int expectedLength;
    final DalsalioEditActs editActs;

    EditUndoRepaintTask(DalsalioEditActs passedDalsalioEditActs, int i) {
        super();
        editActs = passedDalsalioEditActs;
        expectedLength = i;
    }

    @Override
    public void run() {
        if (DalsalioEditActs.getComp(editActs).jifDoc1.getLength() == expectedLength - 1) {
            DalsalioEditActs.getComp(editActs).Undo_Action();
        }
        DalsalioEditActs.getComp(editActs).textChanged = false;
        DalsalioEditActs.getComp(editActs).RePaint_Immed();
    }
}
