/*
 * A Runnable that sets the jifStatus label of the merge's DalsalioComp to the resource text under
 * STATUS_KEY and repaints the whole label at once. Unlike MergeStatusRefresher, it formats no
 * arguments into the text and touches no other component.
 */
package com.dalsalio.dalsalio;

final class MergeStatusTextTask
          implements Runnable {
    private static final String STATUS_KEY;

    static {
        // decode the obfuscated resource key
        char[] chars = "".toCharArray();
        int i = 0;
        // The loop runs only when there are characters, and XORs each one with a key picked by its
        // index modulo 5.
        if (chars.length > 0) do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 12;
                    break;
                case 1:
                    key = 46;
                    break;
                case 2:
                    key = 110;
                    break;
                case 3:
                    key = 16;
                    break;
                default:
                    key = 40;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        STATUS_KEY = new String(chars).intern();
    }

    MergeStatusTextTask(DalsalioMerge merge) {
        this.merge = merge;
    }

    public void run() {
        DalsalioMerge.getComp(merge).jifStatus.setText(ReBu.grbGet(STATUS_KEY));
        // The synchronous paint covers the label's full bounds, so the text shows before any later
        // work on the event thread.
        DalsalioMerge.getComp(merge).jifStatus.paintImmediately(0,
                                     0,
                                     DalsalioMerge.getComp(merge).jifStatus.getWidth(),
                                     DalsalioMerge.getComp(merge).jifStatus.getHeight());
    }

    private final DalsalioMerge merge;
}
