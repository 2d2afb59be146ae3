/*
 * Delays Ndif_Action on the DalsalioMerge component by re-posting itself on the Swing event queue
 * until the shared rats counter runs out. It then queues an UpdateStatusTextTask, which reads this
 * task's merge to refresh the status line. The action key is built once, when the class loads, by
 * a static initializer that XORs a character array.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class DecrementAndActionTask implements Runnable {

    final DalsalioMerge merge;

    DecrementAndActionTask(DalsalioMerge merge) {
        this.merge = merge;
    }

    @Override
    public void run() {
        boolean _z = (ReBu.flag == 0);
        // Each pass lowers rats by one; starting from 3, passes one and two re-post and the third,
        // reaching 0, acts.
        DalsalioMerge.getComp(merge).rats--;
        // re-post until the delay counter runs out
        if (DalsalioMerge.getComp(merge).rats > 0) {
            SwingUtilities.invokeLater(this);
            if (_z) {
                return;
            }
        }
        DalsalioMerge.getComp(merge).Ndif_Action(actionKey);
        // Posted instead of called directly, so the status update runs after any events already
        // queued by then.
        SwingUtilities.invokeLater(new UpdateStatusTextTask(this));
    }

    /**
     * Computed once per class load and shared by every instance.
     */
    private static final String actionKey;
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int i = 0;
        // XOR-decode in place
        if (length > 0) do {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 25;
                    break;
                case 1:
                    mask = 13;
                    break;
                case 2:
                    mask = 55;
                    break;
                case 3:
                    mask = 73;
                    break;
                case 4:
                    mask = 84;
                    break;
                case 5:
                    mask = 107;
                    break;
                default:
                    mask = 59;
                    break;
            }
            // Each character is XORed with 102 ^ mask, where mask cycles through seven values by
            // index, so index 7 reuses the mask of index 0.
            chars[i] = (char) (chars[i] ^ (102 ^ mask));
            i++;
        } while (i < length);
        actionKey = new String(chars).intern();
    }

}
