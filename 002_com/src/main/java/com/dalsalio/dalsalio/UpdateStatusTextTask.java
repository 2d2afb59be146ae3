/*
 * Runs after DecrementAndActionTask has fired Ndif_Action and shows the merge position in
 * jifStatus. It fills a MessageFormat pattern, looked up through ReBu.grbGet, with the current
 * block number and block count, paints the label synchronously, then calls Refr_Action. The
 * pattern key comes from a static XOR initializer.
 */
package com.dalsalio.dalsalio;

import java.text.MessageFormat;

class UpdateStatusTextTask implements Runnable {

    final DecrementAndActionTask outer;

    UpdateStatusTextTask(DecrementAndActionTask outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        String sst = ReBu.grbGet(messageKey);
        // Argument 0 is the one-based block number and argument 1 the total. With index 2 and five
        // blocks, a pattern like "{0} of {1}" yields "3 of 5".
        Object selectedMatches[] = {
            Integer.valueOf(DalsalioMerge.getComp(outer.merge).merge_Block_Index+1),
            Integer.valueOf(DalsalioMerge.getComp(outer.merge).merge_Blocks.size())
        };
        // A new MessageFormat is built on each run, so a pattern change in ReBu is picked up next
        // time.
        MessageFormat selMatMf = new MessageFormat(sst);
        sst = selMatMf.format(selectedMatches);
        DalsalioMerge.getComp(outer.merge).jifStatus.setText(sst);
        DalsalioMerge.getComp(outer.merge).jifStatus.paintImmediately(0, 0,  DalsalioMerge.getComp(outer.merge).jifStatus.getWidth(), DalsalioMerge.getComp(outer.merge).jifStatus.getHeight());
        // Refreshes only after the status text has been painted.
        DalsalioMerge.getComp(outer.merge).Refr_Action();
    }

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
                    mask = 59;
                    break;
                case 1:
                    mask = 102;
                    break;
                case 2:
                    mask = 77;
                    break;
                case 3:
                    mask = 49;
                    break;
                case 4:
                    mask = 98;
                    break;
                case 5:
                    mask = 78;
                    break;
                default:
                    mask = 99;
                    break;
            }
            // Each character is XORed with 31 ^ mask, with mask chosen from seven values by i % 7.
            chars[i] = (char) (chars[i] ^ (31 ^ mask));
            i++;
        } while (i < length);
        messageKey = new String(chars).intern();
    }
}
