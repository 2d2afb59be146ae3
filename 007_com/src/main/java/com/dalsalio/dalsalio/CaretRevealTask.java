/*
 * Scrolls a merge view so that a stored text offset comes into view, then queues a follow-up task
 * on the Swing event queue. The merge and offset come from a MergeHolder. The comp's split_View
 * flag picks the together or the split text component, and the offset is turned into a view
 * rectangle with modelToView and passed to scrollRectToVisible. A failed conversion only prints a
 * message to standard error, and scrolling still runs with the last rectangle assigned.
 */
package com.dalsalio.dalsalio;

import java.awt.Rectangle;

import javax.swing.SwingUtilities;

class CaretRevealTask implements Runnable {
    private final MergeHolder holder;
    private static final String errorText;

    CaretRevealTask(MergeHolder holder) {
        this.holder = holder;
    }

    public void run() {
        // A nonzero ReBu.flag makes the together-view branch also convert and scroll in the split
        // text, and the split rectangle replaces the together one.
        boolean flag = (ReBu.flag != 0);
        // This empty rectangle at the origin is what gets scrolled to if modelToView throws before
        // any assignment.
        Rectangle rectangle = new Rectangle(0, 0, 0, 0);
        try {
            if(!DalsalioMerge.getComp(MergeHolder.getMerge(holder)).split_View) {
                rectangle = DalsalioMerge.getComp(MergeHolder.getMerge(holder)).togetherText.modelToView(MergeHolder.getOffset(holder));
                if(flag) rectangle = DalsalioMerge.getComp(MergeHolder.getMerge(holder)).splitText.modelToView(MergeHolder.getOffset(holder));
            } else {
                rectangle = DalsalioMerge.getComp(MergeHolder.getMerge(holder)).splitText.modelToView(MergeHolder.getOffset(holder));
            }
        }
        catch(Exception exception) {
            // The error is reported but not rethrown, so the scrolling below still runs.
            System.err.println(errorText);
        }
        if(!DalsalioMerge.getComp(MergeHolder.getMerge(holder)).split_View) {
            DalsalioMerge.getComp(MergeHolder.getMerge(holder)).togetherText.scrollRectToVisible(rectangle);
            if(flag) DalsalioMerge.getComp(MergeHolder.getMerge(holder)).splitText.scrollRectToVisible(rectangle);
        } else {
            DalsalioMerge.getComp(MergeHolder.getMerge(holder)).splitText.scrollRectToVisible(rectangle);
        }
        // The follow-up task is queued, not called, so it runs only after the current event,
        // including this scroll, has finished.
        SwingUtilities.invokeLater(new CaretRevealDoneTask(this));
    }

    /**
     * Static accessor that gives code holding a task reference the private holder.
     */
    static MergeHolder getHolder(CaretRevealTask task) {
        return task.holder;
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
                        key = 61;
                        break;

                    case 1:
                        key = 3;
                        break;

                    case 2:
                        key = 4;
                        break;

                    case 3:
                        key = 115;
                        break;

                    default:
                        key = 77;
                        break;
                }
                // Each character is XOR-ed with a key chosen by index mod 5, so the keys repeat
                // every five characters; for example, index 7 gives 7 % 5 = 2 and uses the key 4.
                chars[index] = (char)(chars[index] ^ key);
                index++;
                decode = false;
                continue;
            }
            if(length <= index) {
                // The loop ends once index reaches length, and the result is interned.
                errorText = (new String(chars)).intern();
                break;
            }
            decode = true;
        }
    }
}
