/*
 * Sets the merge comp's statusLabel to a localized text looked up through ReBu.grbGet and repaints
 * it at once. The lookup key is produced once in the static initializer by XOR-ing each character
 * with one of five keys chosen by index mod 5.
 */
package com.dalsalio.dalsalio;

class MergeStatusTask implements Runnable {
    private final DalsalioMerge merge;
    private static final String statusKey;

    MergeStatusTask(DalsalioMerge merge) {
        this.merge = merge;
    }

    public void run() {
        DalsalioMerge.getComp(merge).statusLabel.setText(ReBu.grbGet(statusKey));
        // The synchronous repaint shows the text immediately instead of after pending events.
        DalsalioMerge.getComp(merge).statusLabel.paintImmediately(0, 0, DalsalioMerge.getComp(merge).statusLabel.getWidth(), DalsalioMerge.getComp(merge).statusLabel.getHeight());
    }

    static {
        // decodes the string in place; a string of at most one character is decoded before the length check
        char chars[] = "".toCharArray();
        int length = chars.length;
        int index = 0;
        boolean decode = length <= 1;
        while(true) {
            if(decode) {
                int key;
                switch(index % 5) {
                    case 0:
                        key = 60;
                        break;

                    case 1:
                        key = 103;
                        break;

                    case 2:
                        key = 75;
                        break;

                    case 3:
                        key = 73;
                        break;

                    default:
                        key = 56;
                        break;
                }
                // Key choice example: index 6 gives 6 % 5 = 1, so the character is XOR-ed with
                // 103.
                chars[index] = (char)(chars[index] ^ key);
                index++;
                decode = false;
                continue;
            }
            if(length <= index) {
                // The loop stops when index reaches length, and the interned result is used as the
                // lookup key for grbGet.
                statusKey = (new String(chars)).intern();
                break;
            }
            decode = true;
        }
    }
}
