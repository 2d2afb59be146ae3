package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

/**
 * Decrements the comparison's {@code deferCount} each time it runs and reschedules itself on the
 * event queue while the count is still positive. When the count runs out, {@code Ndif_Action} is
 * invoked.
 */
class AttActsCountdownTask implements Runnable {
    final DalsalioAttActs attActs;
    private static final String ndifActionArg;

    // Decodes the XOR-encoded constant
    static {
        char[] chars = "".toCharArray();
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
                            key = 41;
                            break;
                        case 1:
                            key = 65;
                            break;
                        case 2:
                            key = 13;
                            break;
                        case 3:
                            key = 43;
                            break;
                        default:
                            key = 100;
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
                ndifActionArg = new String(buffer).intern();
                break;
            }
            state = 0;
        }
    }

    AttActsCountdownTask(DalsalioAttActs passedAttActs) {
        attActs = passedAttActs;
    }

    /**
     * Runs one tick of the countdown. Decrement the counter; if still positive, reschedule; otherwise
     * run {@code Ndif_Action}.
     */
    @Override
    public void run() {
        DalsalioAttActs.getComp(attActs).rats--;
        if (DalsalioAttActs.getComp(attActs).rats > 0) {
            SwingUtilities.invokeLater(this);
            if (!(ReBu.flag != 0))
                return;
        }
        DalsalioAttActs.getComp(attActs).Ndif_Action(ndifActionArg);
    }
}
