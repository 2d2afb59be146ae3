/*
 * A Runnable that writes a formatted merge status into the jifStatus label of the merge's
 * DalsalioComp. It then repaints the label, the scroll bars and the panels at once instead of
 * waiting for the normal repaint queue. The message is the resource text under STATUS_KEY,
 * formatted with 1 and then the merge block count twice. When split_View is off, the togp scroll
 * bar and panel are painted, and the guif scroll bar and both side panels follow unless ReBu.flag
 * is 0. In split view only the guif components are painted.
 */
package com.dalsalio.dalsalio;

import java.text.MessageFormat;

final class MergeStatusRefresher
          implements Runnable {
    private static final String STATUS_KEY;

    static {
        // decode the obfuscated resource key
        char[] chars = "".toCharArray();
        int i = 0;
        // The length check keeps the XOR loop from running when there are no characters.
        if (chars.length > 0) do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 63;
                    break;
                case 1:
                    key = 22;
                    break;
                case 2:
                    key = 82;
                    break;
                case 3:
                    key = 120;
                    break;
                default:
                    key = 94;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        STATUS_KEY = new String(chars).intern();
    }

    MergeStatusRefresher(DalsalioMerge merge) {
        this.merge = merge;
    }

    public void run() {
        // The arguments fill format positions 0, 1 and 2, so with 4 merge blocks they are 1, 4 and
        // 4. The count is read from merge_Blocks when the task runs, not when it was created.
        DalsalioMerge.getComp(merge).jifStatus.setText(MessageFormat.format(ReBu.grbGet(STATUS_KEY), new Object[] {
          new Integer(1), new Integer(DalsalioMerge.getComp(merge).merge_Blocks.size()), new Integer(DalsalioMerge.getComp(merge).merge_Blocks.size())
        }));
        // paintImmediately draws synchronously, so the new text appears even if the event thread
        // stays busy after this task.
        DalsalioMerge.getComp(merge).jifStatus.paintImmediately(0,
                                     0,
                                     DalsalioMerge.getComp(merge).jifStatus.getWidth(),
                                     DalsalioMerge.getComp(merge).jifStatus.getHeight());
        if (!DalsalioMerge.getComp(merge).split_View) {
            DalsalioMerge.getComp(merge).togpScroll_Bar.paintImmediately(0,
                                                     0,
                                                     DalsalioMerge.getComp(merge).togpScroll_Bar.getWidth(),
                                                     DalsalioMerge.getComp(merge).togpScroll_Bar.getHeight());
            DalsalioMerge.getComp(merge).guiftog_Scm.paintImmediately(0,
                                                  0,
                                                  DalsalioMerge.getComp(merge).guiftog_Scm.getWidth(),
                                                  DalsalioMerge.getComp(merge).guiftog_Scm.getHeight());
            // In the combined view with flag 0, the guif components are skipped. Any other flag
            // value paints both sets.
            if (ReBu.flag == 0) {
                return;
            }
        }
        DalsalioMerge.getComp(merge).guifScroll_Bar.paintImmediately(0,
                                                 0,
                                                 DalsalioMerge.getComp(merge).guifScroll_Bar.getWidth(),
                                                 DalsalioMerge.getComp(merge).guifScroll_Bar.getHeight());
        DalsalioMerge.getComp(merge).guif1st_Scm.paintImmediately(0,
                                              0,
                                              DalsalioMerge.getComp(merge).guif1st_Scm.getWidth(),
                                              DalsalioMerge.getComp(merge).guif1st_Scm.getHeight());
        DalsalioMerge.getComp(merge).guif2nd_Scm.paintImmediately(0,
                                              0,
                                              DalsalioMerge.getComp(merge).guif2nd_Scm.getWidth(),
                                              DalsalioMerge.getComp(merge).guif2nd_Scm.getHeight());
    }

    private final DalsalioMerge merge;
}
