package com.dalsalio.dalsalio;

class UndoAtLengthTask implements Runnable {
    final int undoLength;
    final DalsalioEditActs editor;

    UndoAtLengthTask(DalsalioEditActs editor, int undoLength) {
        this.editor = editor;
        this.undoLength = undoLength;
    }

    @Override
    public void run() {
        // This checks jifDoc2's length but undoes through lAction, and only when jifDoc2 holds
        // exactly undoLength - 1 characters.
        if (DalsalioEditActs.getComp(this.editor).jifDoc2.getLength() == (this.undoLength - 1)) {
            DalsalioEditActs.getComp(this.editor).Undo_Action();
        }
    }
}
