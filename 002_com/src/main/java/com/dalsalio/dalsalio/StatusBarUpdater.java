/*
 * Queued by DiffActionTask after Ndif_Action, so it runs later on the Swing event thread. It
 * formats a pattern fetched through ReBu.grbGet with the one-based current merge block and the
 * total block count, writes the result into the merge component's jifStatus label and paints that
 * label at once. It then calls Refr_Action. It reaches the merge component through its parent
 * task's merge field, so it shares that task's state.
 */
package com.dalsalio.dalsalio;

import java.text.MessageFormat;

class StatusBarUpdater implements Runnable {
    final DiffActionTask parent;

    StatusBarUpdater(DiffActionTask parent) {
        this.parent = parent;
    }

    public void run() {
        String pattern = ReBu.grbGet(messageKey);
        // merge_Block_Index is zero-based, so index 0 of 5 blocks gives arguments 1 and 5, which
        // MessageFormat substitutes for {0} and {1}.
        Object[] args = new Object[]{Integer.valueOf(DalsalioMerge.getComp(this.parent.merge).merge_Block_Index + 1), Integer.valueOf(DalsalioMerge.getComp(this.parent.merge).merge_Blocks.size())};
        DalsalioMerge.getComp(this.parent.merge).jifStatus.setText(MessageFormat.format(pattern, args));
        // Paints the label's full bounds synchronously rather than waiting for a queued repaint,
        // so the text shows before Refr_Action runs.
        DalsalioMerge.getComp(this.parent.merge).jifStatus.paintImmediately(0, 0, DalsalioMerge.getComp(this.parent.merge).jifStatus.getWidth(), DalsalioMerge.getComp(this.parent.merge).jifStatus.getHeight());
        DalsalioMerge.getComp(this.parent.merge).Refr_Action();
    }

    /**
     * Resource key for the status pattern, assigned once at class load.
     */
    private static final String messageKey;

    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;

        // each char is XORed with a fixed seed and a key chosen by its position
        if (length > 0) do {
            char current = chars[index];
            byte key;
            switch(index % 7) {
                case 0:
                    key = 15;
                    break;
                case 1:
                    key = 30;
                    break;
                case 2:
                    key = '!';
                    break;
                case 3:
                    key = '|';
                    break;
                case 4:
                    key = 58;
                    break;
                case 5:
                    key = 66;
                    break;
                default:
                    key = 56;
            }

            // For index 4, 4 % 7 = 4 selects key 58, so that char becomes char ^ 120 ^ 58.
            chars[index] = (char)(current ^ 120 ^ key);
            index++;
        } while(index < length);

        messageKey = new String(chars).intern();
    }
}
