/*
 * Refreshes the merge view's progress display synchronously: the merge pane is repainted first,
 * then a localized message built from the current block position and the block count is shown in
 * the status label.
 */
package com.dalsalio.dalsalio;

import java.text.MessageFormat;

/**
 * self-contained class to update progress info<br>
 */
class MergeProgressUpdater implements Runnable {
    final DalsalioMerge merge;
    /**
     * Resource key for the progress message, computed once at class load by XOR-ing each character
     * of a literal with a mask that cycles every seven positions, then interned.
     */
    private static final String progressFormatKey;
    static {
        final String string = "";
        final char[] key = string.toCharArray();

        for (int i = 0, j = 0; i < key.length; i++, j++) {
            key[i] ^= 67 ^ (j % 7 == 0 ? 74 : j % 7 == 1 ? 55 : j % 7 == 2 ? 19 : j % 7 == 3 ? 46 : j % 7 == 4 ? 36 : j % 7 == 5 ? 27 : 114);
        }
        progressFormatKey = new String(key).intern();
    }
    MergeProgressUpdater(final DalsalioMerge compareActual) {
        this.merge = compareActual;
    }

    /**
     * repaint the merge pane<br>
     * update progress text with the current block number and block count<br>
     *
     */
    @Override
    public void run() {
        // paintImmediately paints now rather than queuing a repaint request.
        DalsalioMerge.getMergeView(merge).mergePane.paintImmediately(0, 0, DalsalioMerge.getMergeView(merge).mergePane.getWidth(), DalsalioMerge.getMergeView(merge).mergePane.getHeight());
        MessageFormat mf = new MessageFormat(ReBu.grbGet(progressFormatKey));
        Object[] ol;
        // currentBlock is zero-based, so index 0 of 5 blocks is shown as 1 and 5.
        ol = new Object[]{DalsalioMerge.getMergeView(merge).currentBlock + 1, DalsalioMerge.getMergeView(merge).merge_Blocks.size()};
        DalsalioMerge.getMergeView(merge).statusLabel.setText(mf.format(ol));
        DalsalioMerge.getMergeView(merge).statusLabel.paintImmediately(0, 0, DalsalioMerge.getMergeView(merge).statusLabel.getWidth(), DalsalioMerge.getMergeView(merge).statusLabel.getHeight());
    }
}
