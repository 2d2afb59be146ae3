/*
 * Handles actions from the comp's merge list, but only when an entry past index 0 is selected. The
 * command is always recorded in curr_Act. A command other than ACTION_COMMAND only sets the list's
 * command back to ACTION_COMMAND. ACTION_COMMAND itself sets both diff indices from the selection
 * and calls Ndif_Action.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MergeListActionListener
          implements ActionListener {
    private static final String ACTION_COMMAND;

    static {
        // decode the obfuscated action command
        char[] chars = "".toCharArray();
        int i = 0;
        while (i < chars.length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 48;
                    break;
                case 1:
                    key = 84;
                    break;
                case 2:
                    key = 115;
                    break;
                case 3:
                    key = 83;
                    break;
                default:
                    key = 13;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        ACTION_COMMAND = new String(chars).intern();
    }

    MergeListActionListener(DalsalioComp comp) {
        this.comp = comp;
    }

    public void actionPerformed(ActionEvent e) {
        // A selection at index 0, or -1 when nothing is selected, is ignored and leaves curr_Act
        // unchanged.
        if (comp.mrgList.getSelectedIndex() > 0)
        {
            String actionCommand = e.getActionCommand();
            comp.curr_Act = actionCommand;
            if (!actionCommand.equals(ACTION_COMMAND))
            {
                // Once reset, the next action the list fires carries ACTION_COMMAND and goes on to
                // the index update.
                comp.mrgList.setActionCommand(ACTION_COMMAND);
                return;
            }
            // The selection is offset by two, so entry 2 gives index 0 and entry 5 gives 3.
            comp.tog_Diffs_Index = comp.mrgList.getSelectedIndex() - 2;
            comp.fir_Diffs_Index = comp.mrgList.getSelectedIndex() - 2;
            int mergeIndex = comp.mrgList.getSelectedIndex() - 2;
            comp.Ndif_Action(ACTION_COMMAND);
        }
    }

    private final DalsalioComp comp;
}
