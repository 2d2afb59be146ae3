/*
 * Shows a fixed status text in the folder-diff comp's jifStatus label and repaints the label at
 * once. The text is built once in the static initializer by XOR-ing each character with a key that
 * cycles through five values.
 */
package com.dalsalio.dalsalio;

class FolDiffStatusTask implements Runnable {
    private final DalsalioFolDiff folDiff;
    private static final String statusText;

    FolDiffStatusTask(DalsalioFolDiff folDiff) {
        this.folDiff = folDiff;
    }

    public void run() {
        DalsalioFolDiff.getComp(folDiff).jifStatus.setText(statusText);
        // paintImmediately repaints synchronously, so the new text appears without waiting for a
        // queued repaint.
        DalsalioFolDiff.getComp(folDiff).jifStatus.paintImmediately(0, 0, DalsalioFolDiff.getComp(folDiff).jifStatus.getWidth(), DalsalioFolDiff.getComp(folDiff).jifStatus.getHeight());
    }

    static {
        // decodes the string in place; a one-character string is decoded before the length check
        char chars[] = "".toCharArray();
        int length = chars.length;
        int index = 0;
        // Unlike the other initializers here, the first pass decodes before the length check only
        // when length is exactly one.
        boolean decode = length == 1;
        while(true) {
            if(decode) {
                int key;
                switch(index % 5) {
                    case 0:
                        key = 20;
                        break;

                    case 1:
                        key = 36;
                        break;

                    case 2:
                        key = 23;
                        break;

                    case 3:
                        key = 64;
                        break;

                    default:
                        key = 93;
                        break;
                }
                // The key is chosen by index mod 5; for example, index 5 gives 0 and reuses the
                // key 20.
                chars[index] = (char)(chars[index] ^ key);
                index++;
                decode = false;
                continue;
            }
            if(length <= index) {
                // The loop stops once every index below length has been processed, and the
                // interned text becomes the shared status text.
                statusText = (new String(chars)).intern();
                break;
            }
            decode = true;
        }
    }
}
