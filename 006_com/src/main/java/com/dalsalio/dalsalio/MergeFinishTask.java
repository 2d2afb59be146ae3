/*
 * Closes out a merge run on the event thread. It hides the progress bar and restores the default
 * cursor. It then records where the merge reached, as a plain offset and as a document Position.
 * Finally it paints the result pane at once and hands off to Ndif_Action. All state it touches
 * lives on the comparison reached through the worker's owner.
 */
package com.dalsalio.dalsalio;

import java.awt.Cursor;

class MergeFinishTask implements Runnable {
    final MergeWorker mergeRef;
    /**
     * The argument handed to Ndif_Action. It is fixed once, at class load, by the static
     * initializer below, so every run passes the same interned string.
     */
    private static final String ndifActionArg;

    // Decodes the XOR-encoded constant
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        int limit = length;
        char[] buffer = chars;
        int state;
        if (length == 1) {
            state = 0;
        } else {
            state = 1;
        }
        while (true) {
            if (state == 0) {
                char[] work = buffer;
                int pos = index;
                while (true) {
                    char c = work[pos];
                    int key;
                    switch (index % 5) {
                        case 0:
                            key = 119;
                            break;
                        case 1:
                            key = 20;
                            break;
                        case 2:
                            key = 93;
                            break;
                        case 3:
                            key = 69;
                            break;
                        default:
                            key = 30;
                            break;
                    }
                    work[pos] = (char) (c ^ key);
                    index++;
                    if (limit != 0) {
                        break;
                    }
                    work = buffer;
                    pos = limit;
                }
                state = 1;
                continue;
            }
            if (limit <= index) {
                ndifActionArg = new String(buffer).intern();
                break;
            }
            state = 0;
        }
    }

    MergeFinishTask(MergeWorker workerRef) {
        super();
        mergeRef = workerRef;
    }

    @Override
    public void run() {
        DalsalioMerge.getComp(mergeRef.owner.merge).progressBar.setVisible(false);
        DalsalioMerge.getComp(mergeRef.owner.merge).progressPanel.validate();
        DalsalioMerge.getComp(mergeRef.owner.merge).mainPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        // mergeOffset is set before the Position is built. If createPosition throws because the
        // offset lies outside firstDoc, mergeOffset holds the new value while mergePosition keeps
        // its old one.
        DalsalioMerge.getComp(mergeRef.owner.merge).mergeOffset = mergeRef.owner.offset;
        try {
            // A Swing Position, unlike the raw int, moves with later inserts and removals in
            // firstDoc.
            DalsalioMerge.getComp(mergeRef.owner.merge).mergePosition = DalsalioMerge.getComp(mergeRef.owner.merge).firstDoc
                    .createPosition(mergeRef.owner.offset);
        } catch (Exception ex) {
            // Silently ignoring
        }
        // paintImmediately paints synchronously instead of queuing a repaint. The result pane is
        // therefore up to date before Ndif_Action runs.
        DalsalioMerge.getComp(mergeRef.owner.merge).resultPane.paintImmediately(0, 0,
                DalsalioMerge.getComp(mergeRef.owner.merge).resultPane.getWidth(),
                DalsalioMerge.getComp(mergeRef.owner.merge).resultPane.getHeight());

        DalsalioMerge.getComp(mergeRef.owner.merge).Ndif_Action(ndifActionArg);
    }
}
