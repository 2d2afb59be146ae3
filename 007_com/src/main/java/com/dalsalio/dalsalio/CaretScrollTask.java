/*
 * Scrolls an attribute-actions view so that the offset stored in an AttActsHolder comes into view,
 * then queues CaretScrollDoneTask. The comp's split_View flag chooses between the together and the
 * split text component. The offset is turned into a rectangle with modelToView and then passed to
 * scrollRectToVisible. If the conversion fails, a message goes to standard error and the scroll
 * uses whatever rectangle was last assigned.
 */
package com.dalsalio.dalsalio;

import java.awt.Rectangle;

import javax.swing.SwingUtilities;

class CaretScrollTask implements Runnable {
    private final AttActsHolder holder;
    private static final String errorText;

    CaretScrollTask(AttActsHolder holder) {
        this.holder = holder;
    }

    public void run() {
        // When ReBu.fallThrough is true, the together-view branch also works on the split text,
        // and the split rectangle replaces the together one.
        boolean flag = ReBu.fallThrough;
        // This zero-size rectangle at the origin is scrolled to when modelToView throws on the
        // first conversion.
        Rectangle rectangle = new Rectangle(0, 0, 0, 0);
        try {
            if(!DalsalioAttActs.getComp(AttActsHolder.getAttActs(holder)).split_View) {
                rectangle = DalsalioAttActs.getComp(AttActsHolder.getAttActs(holder)).togetherText.modelToView(AttActsHolder.getOffset(holder));
                if(flag) rectangle = DalsalioAttActs.getComp(AttActsHolder.getAttActs(holder)).splitText.modelToView(AttActsHolder.getOffset(holder));
            } else {
                rectangle = DalsalioAttActs.getComp(AttActsHolder.getAttActs(holder)).splitText.modelToView(AttActsHolder.getOffset(holder));
            }
        }
        catch(Exception exception) {
            // The exception is swallowed after printing, so the scroll step below always runs.
            System.err.println(errorText);
        }
        if(!DalsalioAttActs.getComp(AttActsHolder.getAttActs(holder)).split_View) {
            DalsalioAttActs.getComp(AttActsHolder.getAttActs(holder)).togetherText.scrollRectToVisible(rectangle);
            if(flag) DalsalioAttActs.getComp(AttActsHolder.getAttActs(holder)).splitText.scrollRectToVisible(rectangle);
        } else {
            DalsalioAttActs.getComp(AttActsHolder.getAttActs(holder)).splitText.scrollRectToVisible(rectangle);
        }
        // CaretScrollDoneTask runs after the current event finishes and can reach the holder
        // through getHolder.
        SwingUtilities.invokeLater(new CaretScrollDoneTask(this));
    }

    /**
     * Static accessor for the private holder, used by code that only holds the task.
     */
    static AttActsHolder getHolder(CaretScrollTask task) {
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
                        key = 72;
                        break;

                    case 1:
                        key = 104;
                        break;

                    case 2:
                        key = 17;
                        break;

                    case 3:
                        key = 11;
                        break;

                    default:
                        key = 8;
                        break;
                }
                // The key cycles with index mod 5; for example, index 9 gives 9 % 5 = 4, which
                // falls to the default key 8.
                chars[index] = (char)(chars[index] ^ key);
                index++;
                decode = false;
                continue;
            }
            if(length <= index) {
                errorText = (new String(chars)).intern();
                break;
            }
            decode = true;
        }
    }
}
