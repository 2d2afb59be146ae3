/*
 * Undoes one step when jifDoc2 is exactly one character shorter than expectedLength. textChanged
 * is then cleared whether or not the undo ran.
 */
package com.dalsalio.dalsalio;

class UndoCheck implements Runnable
    {
    private final DalsalioEditActs editActs;
    private final int expectedLength;

    UndoCheck(DalsalioEditActs editActs, int expectedLength)
        {
        this.editActs = editActs;
        this.expectedLength = expectedLength;
        } // UndoCheck()

    public void run()
        {
        // With expectedLength 10, a length of 9 triggers Undo_Action; a length of 10 or 8 does
        // not.
        if (DalsalioEditActs.getComp(editActs).jifDoc2.getLength() == expectedLength - 1)
            DalsalioEditActs.getComp(editActs).Undo_Action();
        DalsalioEditActs.getComp(editActs).textChanged = false;
        } // run()
    } // class UndoCheck
