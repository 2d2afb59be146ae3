/*
 * Puts the comparison window back into its idle, no-files-loaded state once a countdown in
 * deferCount runs out. The task requeues itself on the event queue until the count reaches zero.
 * It then restores the cursor, hides the progress bar and picks a status message. It blanks the
 * info and message labels and hides the merge views, clears the difference and mark lists, and
 * disables every command that needs a loaded comparison. Open, compare, recent, options and help
 * stay enabled. All of this state belongs to the comparison object reached through
 * DalsalioSideActs.getComp.
 */
package com.dalsalio.dalsalio;

import java.awt.Cursor;

import javax.swing.SwingUtilities;

class SideActsResetTask implements Runnable {
    final DalsalioSideActs sideActs;

    /**
     * Five strings, built once at class load. Slot 0 is compared with Compare_Act_Next. Slot 1
     * becomes the only entry of mrgList. Slots 2 to 4 are keys passed to ReBu.grbGet for the
     * status text.
     */
    private static final String[] resetLabels;

    // Decodes the XOR-encoded constants
    static {
        String[] labels = new String[5];
        String[] target = labels;
        int slot = 0;
        String source = "";
        int step = -1;
        // Each pass converts one source string into the slot chosen by step: -1 fills slot 0, 0
        // fills slot 1, 1 fills slot 2, 2 fills slot 3, and 3 fills slot 4. The array is published
        // to resetLabels only after slot 4 is set.
        decodeAll: while (true) {
            int current = step;
            char[] chars = source.toCharArray();
            int length = chars.length;
            int index = 0;
            int limit = length;
            char[] buffer = chars;
            int state;
            if (length <= 1) {
                state = 0;
            } else {
                state = 1;
            }
            while (true) {
                if (state == 0) {
                    char[] work = buffer;
                    int pos = index;
                    while (true) {
                        char c = work[pos];
                        int key;
                        switch (index % 5) {
                            case 0:
                                key = 19;
                                break;
                            case 1:
                                key = 34;
                                break;
                            case 2:
                                key = 8;
                                break;
                            case 3:
                                key = 14;
                                break;
                            default:
                                key = 91;
                                break;
                        }
                        work[pos] = (char) (c ^ key);
                        index++;
                        if (limit != 0) {
                            break;
                        }
                        work = buffer;
                        pos = limit;
                    }
                    state = 1;
                    continue;
                }
                if (limit <= index) {
                    String value = new String(buffer).intern();
                    switch (current) {
                        case 0:
                            target[slot] = value;
                            target = labels;
                            slot = 2;
                            source = "";
                            step = 1;
                            continue decodeAll;
                        case 1:
                            target[slot] = value;
                            target = labels;
                            slot = 3;
                            source = "";
                            step = 2;
                            continue decodeAll;
                        case 2:
                            target[slot] = value;
                            target = labels;
                            slot = 4;
                            source = "";
                            step = 3;
                            continue decodeAll;
                        case 3:
                            target[slot] = value;
                            resetLabels = labels;
                            break decodeAll;
                        default:
                            target[slot] = value;
                            target = labels;
                            slot = 1;
                            source = "";
                            step = 0;
                            continue decodeAll;
                    }
                }
                state = 0;
            }
        }
    }

    SideActsResetTask(DalsalioSideActs passedDalsalioSideActs) {
        super();
        sideActs = passedDalsalioSideActs;
    }

    @Override
    public void run() {
        // Read once, so the countdown and the status choice below agree.
        final boolean b = (ReBu.flag != 0);
        // The countdown starts from whatever deferCount held. With 2, the first run leaves 1 and
        // requeues, and the second leaves 0 and performs the reset. When the flag is nonzero, a
        // run that requeues also resets at once.
        DalsalioSideActs.getComp(this.sideActs).deferCount--;
        if (DalsalioSideActs.getComp(this.sideActs).deferCount > 0) {
            SwingUtilities.invokeLater(this);
            if (!b) {
                return;
            }
        }
        DalsalioSideActs.getComp(this.sideActs).mainPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        // The status label's width and height are captured once. They bound both immediate paints
        // below: the progress bar's and the status label's.
        final int width = DalsalioSideActs.getComp(this.sideActs).jifStatus.getWidth();
        final int height = DalsalioSideActs.getComp(this.sideActs).jifStatus.getHeight();
        // The bar is hidden, then the layout is validated, then it is painted synchronously. The
        // bar is gone from the screen before the rest of the reset runs.
        DalsalioSideActs.getComp(this.sideActs).jifProgress.setVisible(false);
        DalsalioSideActs.getComp(this.sideActs).guifsrak.validate();
        DalsalioSideActs.getComp(this.sideActs).jifProgress.paintImmediately(0, 0, width, height);
        // There are three outcomes. If Compare_Act_Next is null, the text uses key slot 2. If it
        // equals slot 0, the text uses key slot 3, though a nonzero flag overwrites it with slot
        // 4. Any other value uses key slot 4.
        statusText: {
            if (DalsalioSideActs.getComp(this.sideActs).Compare_Act_Next == null) {
                DalsalioSideActs.getComp(this.sideActs).jifStatus.setText(ReBu.grbGet(resetLabels[2]));
                // With a zero flag, leaving the block here keeps the equals call below from being
                // reached with a null Compare_Act_Next.
                if (!b) {
                    break statusText;
                }
            }
            if (DalsalioSideActs.getComp(this.sideActs).Compare_Act_Next.equals(resetLabels[0])) {
                DalsalioSideActs.getComp(this.sideActs).jifStatus.setText(ReBu.grbGet(resetLabels[3]));
                if (b) {
                    DalsalioSideActs.getComp(this.sideActs).jifStatus.setText(ReBu.grbGet(resetLabels[4]));
                }
            } else {
                DalsalioSideActs.getComp(this.sideActs).jifStatus.setText(ReBu.grbGet(resetLabels[4]));
            }
        }
        // The status label is painted synchronously, so the new text shows before the rest of the
        // reset.
        DalsalioSideActs.getComp(this.sideActs).jifStatus.paintImmediately(0, 0, width, height);
        // All three info labels get a single space and the match background. Any colour left from
        // a previous difference is cleared.
        DalsalioSideActs.getComp(this.sideActs).firstInfoLabel.setText(new String(" "));
        DalsalioSideActs.getComp(this.sideActs).secondInfoLabel.setText(new String(" "));
        DalsalioSideActs.getComp(this.sideActs).thirdInfoLabel.setText(new String(" "));
        DalsalioSideActs.getComp(this.sideActs).firstInfoLabel.setBackground(DalsalioSideActs.getComp(this.sideActs).dalsalioMatchBackg);
        DalsalioSideActs.getComp(this.sideActs).secondInfoLabel.setBackground(DalsalioSideActs.getComp(this.sideActs).dalsalioMatchBackg);
        DalsalioSideActs.getComp(this.sideActs).thirdInfoLabel.setBackground(DalsalioSideActs.getComp(this.sideActs).dalsalioMatchBackg);
        DalsalioSideActs.getComp(this.sideActs).messageLabel.setText(new String(" "));
        DalsalioSideActs.getComp(this.sideActs).mergePanel.setVisible(false);
        DalsalioSideActs.getComp(this.sideActs).guifrrak.setVisible(false);
        DalsalioSideActs.getComp(this.sideActs).resultPane.setVisible(false);
        DalsalioSideActs.getComp(this.sideActs).firstScrollPane.setHorizontalScrollBar(DalsalioSideActs.getComp(this.sideActs).sharedHorizontalBar);
        DalsalioSideActs.getComp(this.sideActs).secondScrollPane.setHorizontalScrollBar(DalsalioSideActs.getComp(this.sideActs).sharedHorizontalBar);
        // The merge list is left with one fixed entry, resetLabels[1], and is disabled further
        // down.
        DalsalioSideActs.getComp(this.sideActs).mrgList.removeAllItems();
        DalsalioSideActs.getComp(this.sideActs).mrgList.addItem(resetLabels[1]);
        // diffEntryAttrs is cleared under the same size check as diffEntries. The two are emptied
        // together.
        if (DalsalioSideActs.getComp(this.sideActs).diffEntries.size() > 0) {
            DalsalioSideActs.getComp(this.sideActs).diffEntries.removeAllElements();
            DalsalioSideActs.getComp(this.sideActs).diffEntryAttrs.removeAllElements();
        }
        if (DalsalioSideActs.getComp(this.sideActs).fir_Diffs.size() > 0) {
            DalsalioSideActs.getComp(this.sideActs).fir_Diffs.removeAllElements();
        }
        if (DalsalioSideActs.getComp(this.sideActs).markEntries.size() > 0) {
            DalsalioSideActs.getComp(this.sideActs).markEntries.removeAllElements();
        }
        // Every menu command that works on a loaded comparison is disabled here. These include
        // navigation, find, save, print, reload, the keep, undo and redo commands, edit, copy and
        // select-all.
        DalsalioSideActs.getComp(this.sideActs).lastDiffItem.setEnabled(false);
        DalsalioSideActs.getComp(this.sideActs).gotoLineItem.setEnabled(false);
        DalsalioSideActs.getComp(this.sideActs).saveAsItem.setEnabled(false);
        DalsalioSideActs.getComp(this.sideActs).printItem.setEnabled(false);
        DalsalioSideActs.getComp(this.sideActs).reloadItem.setEnabled(false);
        DalsalioSideActs.getComp(this.sideActs).firstDiffItem.setEnabled(false);
        DalsalioSideActs.getComp(this.sideActs).prevDiffItem.setEnabled(false);
        DalsalioSideActs.getComp(this.sideActs).nextDiffItem.setEnabled(false);
        DalsalioSideActs.getComp(this.sideActs).findItem.setEnabled(false);
        DalsalioSideActs.getComp(this.sideActs).findNextItem.setEnabled(false);
        DalsalioSideActs.getComp(this.sideActs).saveItem.setEnabled(false);
        DalsalioSideActs.getComp(this.sideActs).keepLeftItem.setEnabled(false);
        DalsalioSideActs.getComp(this.sideActs).keepRightItem.setEnabled(false);
        DalsalioSideActs.getComp(this.sideActs).keepBothItem.setEnabled(false);
        DalsalioSideActs.getComp(this.sideActs).keepAllRightItem.setEnabled(false);
        DalsalioSideActs.getComp(this.sideActs).undoKeepItem.setEnabled(false);
        DalsalioSideActs.getComp(this.sideActs).redoKeepItem.setEnabled(false);
        DalsalioSideActs.getComp(this.sideActs).undoAllItem.setEnabled(false);
        DalsalioSideActs.getComp(this.sideActs).editLeftItem.setEnabled(false);
        DalsalioSideActs.getComp(this.sideActs).editRightItem.setEnabled(false);
        DalsalioSideActs.getComp(this.sideActs).keepAllLeftItem.setEnabled(false);
        DalsalioSideActs.getComp(this.sideActs).copyItem.setEnabled(false);
        DalsalioSideActs.getComp(this.sideActs).selectAllItem.setEnabled(false);
        // Only commands that start a new comparison, or change settings, remain usable.
        DalsalioSideActs.getComp(this.sideActs).openItem.setEnabled(true);
        DalsalioSideActs.getComp(this.sideActs).compareItem.setEnabled(true);
        DalsalioSideActs.getComp(this.sideActs).recentItem.setEnabled(true);
        DalsalioSideActs.getComp(this.sideActs).optionsItem.setEnabled(true);
        // Merge, report and export need a result, so they are switched off, and so are the
        // matching toolbar buttons below.
        DalsalioSideActs.getComp(this.sideActs).mergeAllItem.setEnabled(false);
        DalsalioSideActs.getComp(this.sideActs).mergeItem.setEnabled(false);
        DalsalioSideActs.getComp(this.sideActs).reportItem.setEnabled(false);
        DalsalioSideActs.getComp(this.sideActs).exportItem.setEnabled(false);
        DalsalioSideActs.getComp(this.sideActs).redoButton.setEnabled(false);
        DalsalioSideActs.getComp(this.sideActs).findButton.setEnabled(false);
        DalsalioSideActs.getComp(this.sideActs).undoButton.setEnabled(false);
        DalsalioSideActs.getComp(this.sideActs).gotoButton.setEnabled(false);
        // Compare, open and help are the only toolbar buttons left enabled.
        DalsalioSideActs.getComp(this.sideActs).compareButton.setEnabled(true);
        DalsalioSideActs.getComp(this.sideActs).openButton.setEnabled(true);
        DalsalioSideActs.getComp(this.sideActs).helpButton.setEnabled(true);
        DalsalioSideActs.getComp(this.sideActs).keepLeftButton.setEnabled(false);
        DalsalioSideActs.getComp(this.sideActs).firstDiffButton.setEnabled(false);
        DalsalioSideActs.getComp(this.sideActs).keepRightButton.setEnabled(false);
        DalsalioSideActs.getComp(this.sideActs).lastDiffButton.setEnabled(false);
        DalsalioSideActs.getComp(this.sideActs).mrgList.setEnabled(false);
        DalsalioSideActs.getComp(this.sideActs).prevDiffButton.setEnabled(false);
        DalsalioSideActs.getComp(this.sideActs).nextDiffButton.setEnabled(false);
        DalsalioSideActs.getComp(this.sideActs).saveButton.setEnabled(false);
        DalsalioSideActs.getComp(this.sideActs).printButton.setEnabled(false);
    }
}
