/*
 * Undoes the last edit only when jifDoct is exactly one character shorter than expectedLength. It
 * then clears textChanged on the comparison, whether or not the undo ran.
 */
package com.dalsalio.dalsalio;

class EditUndoCheckTask implements Runnable {
    final int        expectedLength;
    final DalsalioEditActs  editActs;

    EditUndoCheckTask(DalsalioEditActs passedDalsalioEditActs, int i) {
        super();
        editActs = passedDalsalioEditActs;
        expectedLength = i;
    }

    @Override
    public void run() {
        if (DalsalioEditActs.getComp(editActs).jifDoct.getLength() == expectedLength - 1) {
            DalsalioEditActs.getComp(editActs).Undo_Action();
        }
        DalsalioEditActs.getComp(editActs).textChanged = false;
    }

}
