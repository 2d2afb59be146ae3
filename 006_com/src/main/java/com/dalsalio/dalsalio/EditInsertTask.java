/*
 * Applies one deferred insert to the second document, jifDoc2, with the same undo check as the
 * first-document tasks. Unlike them, it neither repaints nor moves the caret.
 */
package com.dalsalio.dalsalio;

import javax.swing.text.SimpleAttributeSet;

class EditInsertTask implements Runnable {
    final int expectedLength, offset;
    final String text;
    final DalsalioEditActs editActs;

    EditInsertTask(DalsalioEditActs passedDalsalioEditActs, int i, int j, String s) {
        super();
        editActs = passedDalsalioEditActs;
        expectedLength = i;
        offset = j;
        text = s;
    }

    @Override
    public void run() {
        if (DalsalioEditActs.getComp(editActs).jifDoc2.getLength() == expectedLength - 1) {
            DalsalioEditActs.getComp(editActs).Undo_Action();
        }
        DalsalioEditActs.getComp(editActs).textChanged = false;
        SimpleAttributeSet simpleattributeset = new SimpleAttributeSet();
        try {
            // There is no offset guard here. A negative offset reaches insertString, and the
            // exception it raises ends run() quietly. An offset past the end is clamped down to
            // the current length, so the text is appended.
            DalsalioEditActs.getComp(editActs).jifDoc2.insertString(Math.min(offset, DalsalioEditActs.getComp(editActs).jifDoc2.getLength()), text, simpleattributeset);
        } catch (Exception ex) {
            return;
        }
    }
}
