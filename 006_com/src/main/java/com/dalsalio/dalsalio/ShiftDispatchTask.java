/*
 * Waits out a countdown held in the comparison's rats field, requeuing itself through
 * SwingUtilities.invokeLater, then picks a shift action. The choice depends on which of three
 * prefixes shiftPos starts with, and on shiftCtrl. The prefixes are built once by the static
 * initializer.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

/**
 * Decrements the comparison's {@code deferCount} and reschedules itself while it is still
 * positive. Afterwards, depending on which prefix {@link DalsalioAttActs#shiftPos} starts with,
 * runs {@code ShiftN_Action} or {@code ShiftD_Action}; when {@code shiftCtrl} is set,
 * {@code ShiftR_Action} runs instead.
 */
class ShiftDispatchTask implements Runnable {
    final DalsalioAttActs attActs;
    /**
     * Three prefixes, tested in the order index 1, 0, 2 by run().
     */
    private static final String[] shiftPrefixes;

    // Decodes the XOR-encoded constants
    static {
        String[] prefixes = new String[3];
        String[] target = prefixes;
        int slot = 0;
        String source = "";
        int step = -1;
        // Each pass converts one source string, and step chooses where the result lands. Step -1
        // fills slot 0, step 0 fills slot 1, and step 1 fills slot 2. Only after that last slot is
        // filled is the array published to shiftPrefixes.
        decodeAll: while (true) {
            int current = step;
            char[] chars = source.toCharArray();
            int length = chars.length;
            int index = 0;
            int limit = length;
            char[] buffer = chars;
            int state;
            if (length == 1) {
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
                                key = 15;
                                break;
                            case 1:
                                key = 1;
                                break;
                            case 2:
                                key = 14;
                                break;
                            case 3:
                                key = 100;
                                break;
                            default:
                                key = 66;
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
                            target = prefixes;
                            slot = 2;
                            source = "";
                            step = 1;
                            continue decodeAll;
                        case 1:
                            target[slot] = value;
                            shiftPrefixes = prefixes;
                            break decodeAll;
                        default:
                            target[slot] = value;
                            target = prefixes;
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

    ShiftDispatchTask(DalsalioAttActs passedDalsalioAttActs) {
        super();
        attActs = passedDalsalioAttActs;
    }

    @Override
    public void run() {
        // The flag is read once, so the countdown and every branch below see the same value.
        final boolean b = (ReBu.flag != 0);
        // With rats at 3, the first run leaves 2 and requeues, the second leaves 1 and requeues,
        // and the third reaches 0 and dispatches. When the flag is nonzero, a run that requeues
        // also dispatches at once.
        DalsalioAttActs.getComp(this.attActs).rats--;
        if (DalsalioAttActs.getComp(this.attActs).rats > 0) {
            SwingUtilities.invokeLater(this);
            if (!b) {
                return;
            }
        }
        // When the flag is zero, only the first matching prefix acts, and exactly one action runs.
        // Prefixes 1 and 2 lead to ShiftN_Action and prefix 0 leads to ShiftD_Action.
        if (DalsalioAttActs.getComp(this.attActs).shiftPos.startsWith(ShiftDispatchTask.shiftPrefixes[1])) {
            // A set shiftCtrl replaces the prefix's own action with ShiftR_Action. With a zero
            // flag it returns before ShiftN_Action.
            if (DalsalioAttActs.getComp(this.attActs).shiftCtrl) {
                DalsalioAttActs.getComp(this.attActs).ShiftR_Action();
                if (!b) {
                    return;
                }
            }
            DalsalioAttActs.getComp(this.attActs).ShiftN_Action();
            if (!b) {
                return;
            }
        }
        if (DalsalioAttActs.getComp(this.attActs).shiftPos.startsWith(ShiftDispatchTask.shiftPrefixes[0])) {
            if (DalsalioAttActs.getComp(this.attActs).shiftCtrl) {
                DalsalioAttActs.getComp(this.attActs).ShiftR_Action();
                if (!b) {
                    return;
                }
            }
            DalsalioAttActs.getComp(this.attActs).ShiftD_Action();
            if (!b) {
                return;
            }
        }
        if (DalsalioAttActs.getComp(this.attActs).shiftPos.startsWith(ShiftDispatchTask.shiftPrefixes[2])) {
            if (DalsalioAttActs.getComp(this.attActs).shiftCtrl) {
                DalsalioAttActs.getComp(this.attActs).ShiftR_Action();
                if (!b) {
                    return;
                }
            }
            DalsalioAttActs.getComp(this.attActs).ShiftN_Action();
        }
    }
}
