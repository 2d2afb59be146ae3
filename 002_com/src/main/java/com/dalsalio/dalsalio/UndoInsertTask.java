package com.dalsalio.dalsalio;

import javax.swing.text.SimpleAttributeSet;

class UndoInsertTask implements Runnable {
    final int undoLength;
    final int insertOffset;
    final String insertText;
    final int leftMoves;
    final DalsalioEditActs editor;

    UndoInsertTask(DalsalioEditActs editor, int undoLength, int insertOffset, String insertText, int leftMoves) {
        this.editor = editor;
        this.undoLength = undoLength;
        this.insertOffset = insertOffset;
        this.insertText = insertText;
        this.leftMoves = leftMoves;
    }

    @Override
    public void run() {
        // Undo runs only when jifDoc1 holds exactly one character fewer than undoLength, e.g. 9
        // characters for an undoLength of 10.
        if (DalsalioEditActs.getComp(this.editor).jifDoc1.getLength() == (this.undoLength - 1)) {
            DalsalioEditActs.getComp(this.editor).Undo_Action();
        }
        DalsalioEditActs.getComp(this.editor).textChanged = false;
        SimpleAttributeSet attSet = new SimpleAttributeSet();
        try {
            // A negative insertOffset skips the insertion, but textChanged is still cleared and the
            // repaint still happens.
            if (this.insertOffset > -1) {
                DalsalioEditActs.getComp(this.editor).jifDoc1.insertString(Math.min(this.insertOffset, DalsalioEditActs.getComp(this.editor).jifDoc1.getLength()), this.insertText, attSet);
            }
        } catch (Exception e) {
            // a failed insertion is ignored
        }
        // GELeft_Action is called once for any positive leftMoves, not once per move.
        if (this.leftMoves > 0) {
            this.editor.GELeft_Action();
        }
        DalsalioEditActs.getComp(this.editor).RePaint_Immed();
    }
}
