/*
 * Prepares the merge comp for further work. It sets jifStatus to a localized text looked up
 * through ReBu.grbGet, makes guifsrak visible, lays it out, and repaints both components at once.
 * It then calls continueWork on the same thread. The lookup key is built once in the static
 * initializer by XOR-ing characters with a five-value cyclic key.
 */
package com.dalsalio.dalsalio;

class MergeReadyTask implements Runnable {
    private final DalsalioMerge merge;
    private static final String statusKey;

    MergeReadyTask(DalsalioMerge merge) {
        this.merge = merge;
    }

    public void run() {
        DalsalioMerge.getComp(merge).jifStatus.setText(ReBu.grbGet(statusKey));
        // Making the panel visible first lets validate lay it out with its real size.
        DalsalioMerge.getComp(merge).guifsrak.setVisible(true);
        // Layout must come before the immediate paint, or the paint would use stale bounds for a
        // newly shown component.
        DalsalioMerge.getComp(merge).guifsrak.validate();
        DalsalioMerge.getComp(merge).guifsrak.paintImmediately(0, 0, DalsalioMerge.getComp(merge).guifsrak.getWidth(), DalsalioMerge.getComp(merge).guifsrak.getHeight());
        // Both components are painted synchronously before continueWork starts, so the user sees
        // the new status even while the event thread is busy.
        DalsalioMerge.getComp(merge).jifStatus.paintImmediately(0, 0, DalsalioMerge.getComp(merge).jifStatus.getWidth(), DalsalioMerge.getComp(merge).jifStatus.getHeight());
        DalsalioMerge.getComp(merge).continueWork();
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
                        key = 71;
                        break;

                    case 1:
                        key = 87;
                        break;

                    case 2:
                        key = 75;
                        break;

                    case 3:
                        key = 41;
                        break;

                    default:
                        key = 8;
                        break;
                }
                // The key comes from index mod 5; for example, index 3 selects 41 and index 8
                // selects 41 again.
                chars[index] = (char)(chars[index] ^ key);
                index++;
                decode = false;
                continue;
            }
            if(length <= index) {
                // The result is a resource key passed to ReBu.grbGet, not the shown text itself.
                statusKey = (new String(chars)).intern();
                break;
            }
            decode = true;
        }
    }
}
