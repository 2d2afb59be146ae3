/*
 * Puts a status message, looked up through ReBu.grbGet, into the merge component's jifStatus label
 * and paints it at once. The lookup key is built once, when the class loads, by a static
 * initializer that XORs a character array.
 */
package com.dalsalio.dalsalio;

class ShowTextTask implements Runnable {

    final DalsalioMerge merge;

    ShowTextTask(DalsalioMerge merge) {
        this.merge = merge;
    }

    @Override
    public void run() {
        DalsalioMerge.getComp(merge).jifStatus.setText(ReBu.grbGet(messageKey));
        // paintImmediately draws the label synchronously rather than queueing a repaint, so the
        // text shows even if the caller keeps the event thread busy.
        DalsalioMerge.getComp(merge).jifStatus.paintImmediately(0, 0,  DalsalioMerge.getComp(merge).jifStatus.getWidth(), DalsalioMerge.getComp(merge).jifStatus.getHeight());
    }

    /**
     * Shared by every instance and computed a single time.
     */
    private static final String messageKey;
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int i = 0;
        // XOR-decode in place
        if (length > 0) do {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 37;
                    break;
                case 1:
                    mask = 117;
                    break;
                case 2:
                    mask = 120;
                    break;
                case 3:
                    mask = 90;
                    break;
                case 4:
                    mask = 78;
                    break;
                case 5:
                    mask = 79;
                    break;
                default:
                    mask = 87;
                    break;
            }
            // Each character is XORed with 47 ^ mask, where mask repeats every seven positions, so
            // index 7 uses the same mask as index 0.
            chars[i] = (char) (chars[i] ^ (47 ^ mask));
            i++;
        } while (i < length);
        messageKey = new String(chars).intern();
    }
}
