/*
 * Refreshes the jifStatus label with text from ReBu.grbGet and paints it at once. The label's size
 * is read before the text changes, and the whole label is then painted synchronously.
 */
package com.dalsalio.dalsalio;

/**
 * Deferred status repaint runnable. Sets the status label text from the
 * resource bundle and paints it immediately.
 */
final class RepaintTask implements Runnable {

    /**
     * The key is decoded once, when the class loads, and passed to ReBu.grbGet on each run.
     */
    private static final String lookupKey = decode("");

    private final DalsalioViewActs viewActs;

    RepaintTask(DalsalioViewActs viewActs) {
        this.viewActs = viewActs;
    }

    // Restores an encoded string literal.
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 45;
                    break;
                case 1:
                    key = 43;
                    break;
                case 2:
                    key = 101;
                    break;
                case 3:
                    key = 29;
                    break;
                default:
                    key = 56;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    public void run() {
        // Width and height are taken before setText, so the paint covers the label's bounds at
        // that moment.
        int sz1 = DalsalioViewActs.getComp(viewActs).jifStatus.getWidth();
        int sz2 = DalsalioViewActs.getComp(viewActs).jifStatus.getHeight();

        DalsalioViewActs.getComp(viewActs).jifStatus.setText(ReBu.grbGet(lookupKey));
        // paintImmediately paints now rather than queueing a repaint, so the new text is visible
        // before control returns.
        DalsalioViewActs.getComp(viewActs).jifStatus.paintImmediately(0, 0, sz1, sz2);
    }
}
