/*
 * Runs on the Swing event queue once a paste into the second pane is done. Each run lowers
 * DalsalioComp's shared rats counter and requeues itself while the counter is still above zero, so
 * the padding waits for the paste's other queued work. If the second pane is longer than
 * targetLineCount, the first pane gets matching fillers; if it is shorter, the second pane is
 * filled up itself.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;
import javax.swing.text.SimpleAttributeSet;

/**
 * Queued after a paste into the second pane (as LineSyncTask is for the first): once the event
 * queue has settled, pads the other pane with filler lines until both panes have the same line
 * count, then ends the paste's compound edit.
 */
final class SecondPasteRefresh implements Runnable {

    private final DalsalioEditActs editActs;
    private final int targetLineCount;
    private final int lineIndex;
    private final int padCount;

    SecondPasteRefresh(int targetLineCount, int lineIndex, int padCount,
                       DalsalioEditActs editActs) {
        this.targetLineCount = targetLineCount;
        this.lineIndex = lineIndex;
        this.padCount = padCount;
        this.editActs = editActs;
    }

    public void run() {
        DalsalioEditActs.getComp(editActs).rats--;
        if (DalsalioEditActs.getComp(editActs).rats > 0) {
            SwingUtilities.invokeLater(this);
            return;
        }

        int curLineCount = DalsalioEditActs.getComp(editActs).jiftex2.getLineCount();
        try {
            SimpleAttributeSet set1 = new SimpleAttributeSet();
            String s = "";
            // Example: target 10 and 13 lines gives three "|\n" fillers in the first document at
            // the end of line lineIndex - 1; curLineCount ends at 10, so the next branch is
            // skipped.
            if (curLineCount > targetLineCount) {
                int sz = DalsalioEditActs.getComp(editActs).jiftex1.getLineEndOffset(lineIndex - 1);
                for (; curLineCount > targetLineCount; curLineCount--)
                    s += "|\n";
                DalsalioEditActs.getComp(editActs).jifDoc1.insertString(sz, s, set1);
            }
            if (curLineCount < targetLineCount) {
                // With lineIndex 5, padCount 4, target 10 and 8 lines: where = 4 + (4 - 2) = 6,
                // and two fillers follow that line.
                int where = (lineIndex - 1) + (padCount - (targetLineCount - curLineCount));
                int sz = DalsalioEditActs.getComp(editActs).jiftex2.getLineEndOffset(where);
                for (; curLineCount < targetLineCount; curLineCount++)
                    s += "|\n";
                DalsalioEditActs.getComp(editActs).jifDoc2.insertString(sz, s, set1);
            }
        } catch (Exception e) {
            System.err.println("fill1st Bad location");
        }

        // Runs whether or not the inserts succeeded.
        DalsalioEditActs.getComp(editActs).setCompoundEditOff();

        if (DalsalioEditActs.getComp(editActs).show_Idif) {
            DalsalioEditActs.getComp(editActs).startHiding(true);
        }
    }
}
