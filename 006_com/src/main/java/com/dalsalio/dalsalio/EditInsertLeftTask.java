/*
 * Applies one deferred edit to the first document and then repaints. It may undo the previous
 * change first, inserts the stored text at a clamped offset, and steps left once. It works on the
 * comparison object reached through DalsalioEditActs.getComp.
 */
package com.dalsalio.dalsalio;

import javax.swing.text.SimpleAttributeSet;

class EditInsertLeftTask implements Runnable {
    final int           expectedLength, offset;
    final String        text;
    final int           moveLeftCount;
    final DalsalioEditActs  editActs;

    EditInsertLeftTask(DalsalioEditActs passedDalsalioEditActs, int i, int j,
            String s, int k) {
        super();
        editActs = passedDalsalioEditActs;
        expectedLength = i;
        offset = j;
        text = s;
        moveLeftCount = k;
    }

    @Override
    public void run() {
        // Undo_Action runs only when jifDoc1 is exactly one character shorter than expectedLength.
        // For example, with expectedLength 11 it runs at length 10 and at no other length.
        if (DalsalioEditActs.getComp(editActs).jifDoc1.getLength() == expectedLength - 1) {
            DalsalioEditActs.getComp(editActs).Undo_Action();
        }

        DalsalioEditActs.getComp(editActs).textChanged = false;
        final SimpleAttributeSet simpleattributeset = new SimpleAttributeSet();
        try {
            if (offset > -1) {
                // An offset of -1 or less skips the insert. Math.min appends when the offset is
                // past the end, so offset 50 on a 40-character document inserts at 40.
                DalsalioEditActs.getComp(editActs).jifDoc1.insertString(Math.min(offset, DalsalioEditActs.getComp(editActs).jifDoc1.getLength()), text, simpleattributeset);
            }
        } catch (final Exception ex) {
            // Silently ignoring
        }
        // Any positive count calls GELeft_Action once, not moveLeftCount times. Because insert
        // failures are swallowed above, this step and the repaint still run.
        if (moveLeftCount > 0) {
            editActs.GELeft_Action();
        }

        DalsalioEditActs.getComp(editActs).RePaint_Immed();

    }
}
