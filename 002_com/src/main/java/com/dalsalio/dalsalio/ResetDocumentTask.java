/*
 * Resets the merge view. Outside split view the second pane is pointed at the first pane's
 * document. The selected line is then cleared, a status message looked up through ReBu.grbGet is
 * painted synchronously, and updateDisplay redraws. The message key is built once by a static XOR
 * initializer.
 */
package com.dalsalio.dalsalio;

class ResetDocumentTask implements Runnable {

    final DalsalioMerge merge;

    ResetDocumentTask(DalsalioMerge merge) {
        this.merge = merge;
    }

    @Override
    public void run() {
        if (!DalsalioMerge.getComp(merge).split_View) {
            // Sharing one Document makes text changes in either pane appear in both.
            DalsalioMerge.getComp(merge).jiftex2.setDocument(DalsalioMerge.getComp(merge).jiftex1.getDocument());
        }
        // -1 lies outside any line index, so no line counts as selected.
        DalsalioMerge.getComp(merge).selectedLine=-1;
        DalsalioMerge.getComp(merge).jifStatus.setText(ReBu.grbGet(messageKey));
        // paintImmediately draws the label now, instead of waiting for a queued repaint, so the
        // message is visible while updateDisplay runs.
        DalsalioMerge.getComp(merge).jifStatus.paintImmediately(0, 0,  DalsalioMerge.getComp(merge).jifStatus.getWidth(), DalsalioMerge.getComp(merge).jifStatus.getHeight());
        DalsalioMerge.getComp(merge).updateDisplay();
    }

    private static final String messageKey;
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int i = 0;
        // XOR-decode in place; the first character is always processed
        do {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 127;
                    break;
                case 1:
                    mask = 87;
                    break;
                case 2:
                    mask = 84;
                    break;
                case 3:
                    mask = 62;
                    break;
                case 4:
                    mask = 51;
                    break;
                case 5:
                    mask = 90;
                    break;
                default:
                    mask = 69;
                    break;
            }
            // Each character is XORed with 74 ^ mask, with mask picked by i % 7 from seven values.
            chars[i] = (char) (chars[i] ^ (74 ^ mask));
            i++;
        } while (i < length);
        messageKey = new String(chars).intern();
    }
}
