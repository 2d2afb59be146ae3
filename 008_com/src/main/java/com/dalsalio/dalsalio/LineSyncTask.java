/*
 * Pads text with filler lines after queued work finishes, so that jiftex1 reaches targetLineCount
 * lines. Excess lines in jiftex1 are matched by inserting filler into jifDoc2. A shortfall is
 * filled by inserting into jifDoc1. The task waits on the shared rats counter, closes the compound
 * edit and, when show_Idif is set, starts hiding.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;
import javax.swing.text.SimpleAttributeSet;

/**
 * Deferred line-synchronization runnable. Pads one of the two text areas
 * with filler text until both report the target line count, then ends the
 * compound edit.
 */
final class LineSyncTask implements Runnable {

    /**
     * messages[1] is the filler added once per line of difference, and messages[0] is the text
     * printed to stderr when an offset lookup fails.
     */
    private static final String[] messages = { decode(""), decode("") };

    private final DalsalioEditActs editActs;
    /**
     * targetLineCount is the line count jiftex1 is compared against; lineIndex is one-based, since
     * lineIndex - 1 is what is passed to getLineEndOffset.
     */
    private final int targetLineCount;
    private final int lineIndex;
    private final int padCount;

    LineSyncTask(int targetLineCount, int lineIndex, int padCount,
                 DalsalioEditActs editActs) {
        this.targetLineCount = targetLineCount;
        this.lineIndex = lineIndex;
        this.padCount = padCount;
        this.editActs = editActs;
    }

    // Restores an encoded string literal.
    private static String decode(String text) {
        // Each char is XORed with a key picked by its position modulo 5, and the result is
        // interned.
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 74;
                    break;
                case 1:
                    key = 29;
                    break;
                case 2:
                    key = 12;
                    break;
                case 3:
                    key = 65;
                    break;
                default:
                    key = 48;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    public void run() {
        // Re-queue until all pending deferred tasks have run
        DalsalioEditActs.getComp(editActs).rats--;
        // Every run, including re-queued ones, decrements rats, so the padding below runs only
        // once the count drops to zero or below.
        if (DalsalioEditActs.getComp(editActs).rats > 0) {
            SwingUtilities.invokeLater(this);
            return;
        }

        int curLineCount = DalsalioEditActs.getComp(editActs).jiftex1.getLineCount();
        try {
            int sz = DalsalioEditActs.getComp(editActs).jiftex2.getLineEndOffset(lineIndex - 1);
            SimpleAttributeSet set1 = new SimpleAttributeSet();
            String s = "";
            // For example, with 12 lines and a target of 10, two fillers are inserted into jifDoc2
            // at the end of line lineIndex - 1 of jiftex2. curLineCount then equals the target, so
            // the next branch is skipped.
            if (curLineCount > targetLineCount) {
                for (;;) {
                    if (curLineCount <= targetLineCount) {
                        DalsalioEditActs.getComp(editActs).jifDoc2.insertString(sz, s, set1);
                        break;
                    }
                    s += messages[1];
                    curLineCount--;
                }
            }

            if (curLineCount < targetLineCount) {
                // For example, with lineIndex 5, padCount 3, target 10 and 8 lines, where1 = 4 +
                // (3 - 2) = 5. Two fillers then go into jifDoc1 at the end of that line.
                int where1 = (lineIndex - 1) + (padCount - (targetLineCount - curLineCount));
                int sz1 = DalsalioEditActs.getComp(editActs).jiftex1.getLineEndOffset(where1);
                for (;;) {
                    if (curLineCount >= targetLineCount) {
                        DalsalioEditActs.getComp(editActs).jifDoc1.insertString(sz1, s, set1);
                        break;
                    }
                    s += messages[1];
                    curLineCount++;
                }
            }
        } catch (Exception e) {
            // getLineEndOffset rejects a line number outside the text, so a bad index ends here;
            // the compound edit is still switched off below.
            System.err.println(messages[0]);
        }

        DalsalioEditActs.getComp(editActs).setCompoundEditOff();

        if (DalsalioEditActs.getComp(editActs).show_Idif) {
            DalsalioEditActs.getComp(editActs).startHiding(true);
        }
    }
}
