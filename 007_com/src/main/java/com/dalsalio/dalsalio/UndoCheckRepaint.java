/*
 * Applies UndoCheck's length test to jifDoc1: it undoes one step when the length is expectedLength
 * minus one. It then clears textChanged and repaints the component at once.
 */
package com.dalsalio.dalsalio;

class UndoCheckRepaint implements Runnable
    {
    private final DalsalioEditActs editActs;
    private final int expectedLength;

    UndoCheckRepaint(DalsalioEditActs editActs, int expectedLength)
        {
        this.editActs = editActs;
        this.expectedLength = expectedLength;
        } // UndoCheckRepaint()

    public void run()
        {
        if (DalsalioEditActs.getComp(editActs).jifDoc1.getLength() == expectedLength - 1)
            DalsalioEditActs.getComp(editActs).Undo_Action();
        DalsalioEditActs.getComp(editActs).textChanged = false;
        // RePaint_Immed runs even when no undo took place.
        DalsalioEditActs.getComp(editActs).RePaint_Immed();
        } // run()
    } // class UndoCheckRepaint
