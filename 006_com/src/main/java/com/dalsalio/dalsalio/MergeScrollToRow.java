/*
 * Runnable that scrolls the active merge text component so that position 0 is visible. It uses
 * mrttext outside split view and mrgtext in split view. The rectangle comes from modelToView. If
 * that call throws, the message decoded at class load goes to standard error and the scroll falls
 * back to an empty rectangle at the origin.
 */
package com.dalsalio.dalsalio;

import java.awt.Rectangle;

class MergeScrollToRow implements Runnable {

    final MergeContext context;
    private static final String errorText;

    MergeScrollToRow(MergeContext ctx) {
        this.context = ctx;
    }

    // decodes the xor-masked string
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int pos = 0;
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
                char[] target = buffer;
                int index = pos;
                while (true) {
                    char c = target[index];
                    int key;
                    // The key repeats every five characters: position 8 takes the case 3 key
                    // because 8 % 5 is 3.
                    switch (pos % 5) {
                        case 0:
                            key = 70;
                            break;
                        case 1:
                            key = 51;
                            break;
                        case 2:
                            key = 106;
                            break;
                        case 3:
                            key = 21;
                            break;
                        default:
                            key = 34;
                            break;
                    }
                    target[index] = (char) (c ^ key);
                    pos++;
                    if (limit != 0) {
                        break;
                    }
                    target = buffer;
                    index = limit;
                }
                state = 1;
                continue;
            }
            if (limit <= pos) {
                String s = new String(buffer).intern();
                errorText = s;
                break;
            }
            state = 0;
        }
    }

    @Override
    public void run() {
        // This zero-size rectangle at the origin is the fallback target when modelToView throws.
        Rectangle cellRect = new Rectangle(0, 0, 0, 0);
        // Always 0, so modelToView always asks for the start of the text.
        int fromRow = 0;

        try {
            if (!DalsalioMerge.getMerge(this.context.merge).split_View) {
                cellRect = DalsalioMerge.getMerge(this.context.merge).mrttext
                        .modelToView(fromRow);
            } else {
                cellRect = DalsalioMerge.getMerge(this.context.merge).mrgtext
                        .modelToView(fromRow);
            }
        }
        catch (Exception e) {
            // Only the fixed message is printed, without the exception's own details, and the
            // method goes on to scroll.
            System.err.println(errorText);
        }
        // split_View is read again here, so this picks the same component as the try block as long
        // as the flag has not changed in between.
        if (!DalsalioMerge.getMerge(this.context.merge).split_View) {
            DalsalioMerge.getMerge(this.context.merge).mrttext
                    .scrollRectToVisible(cellRect);
            return;
        }
        DalsalioMerge.getMerge(this.context.merge).mrgtext
                .scrollRectToVisible(cellRect);
    }
}
