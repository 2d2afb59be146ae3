/*
 * A Runnable that restores a scroll position and then acts on the selected merge block. When the
 * merge pane mrgsp is hidden, it sets the guif scroll bar to scrollValue and stops there if
 * ReBu.flag is 0; otherwise it goes on to the merge list. If the list is not empty and an entry
 * past index 0 is selected, blockIndex, diffIndex and mergeIndex are set to the selection minus
 * two and Ndif_Action runs with ACTION_COMMAND.
 */
package com.dalsalio.dalsalio;

final class ViewScrollTask
          implements Runnable {
    private static final String ACTION_COMMAND;

    static {
        // decode the obfuscated action command
        char[] chars = "".toCharArray();
        int i = 0;
        do {
            int key;
            // Each character's key depends on its index modulo 5.
            switch (i % 5) {
                case 0:
                    key = 59;
                    break;
                case 1:
                    key = 124;
                    break;
                case 2:
                    key = 46;
                    break;
                case 3:
                    key = 22;
                    break;
                default:
                    key = 40;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        ACTION_COMMAND = new String(chars).intern();
    }

    ViewScrollTask(int scrollValue, DalsalioViewActs viewActs) {
        this.scrollValue = scrollValue;
        this.viewActs = viewActs;
    }

    public void run() {
        if(!DalsalioViewActs.getComp(viewActs).mrgsp.isVisible())
        {
            DalsalioViewActs.getComp(viewActs).guifScroll_Bar.setValue(scrollValue);
            if(ReBu.flag == 0)
                return;
        }
        // Selecting entry 4 sets all three indices to 2. An empty list, or a selection at index 0
        // or below, skips Ndif_Action.
        if(DalsalioViewActs.getComp(viewActs).mrgList.getItemCount() > 0
        && DalsalioViewActs.getComp(viewActs).mrgList.getSelectedIndex() > 0)
        {
            DalsalioViewActs.getComp(viewActs).blockIndex = DalsalioViewActs.getComp(viewActs).mrgList.getSelectedIndex() - 2;
            DalsalioViewActs.getComp(viewActs).diffIndex = DalsalioViewActs.getComp(viewActs).mrgList.getSelectedIndex() - 2;
            DalsalioViewActs.getComp(viewActs).mergeIndex = DalsalioViewActs.getComp(viewActs).mrgList.getSelectedIndex() - 2;
            DalsalioViewActs.getComp(viewActs).Ndif_Action(ACTION_COMMAND);
        }
    }

    private final int scrollValue;
    private final DalsalioViewActs viewActs;
}
