/*
 * Handles action events from the merge-list chooser, reading and writing shared state through
 * DalsalioComp.currentInstance. Any event stores its action command as curr_Act. A command other
 * than "CBlist" only resets the list's action command. A "CBlist" event stores the selected index
 * minus two as both diff indexes and then calls owner.Ndif_Action("CBlist").
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CompareSelectListener implements ActionListener {
    // Reference to DalsalioComp main class
    public final DalsalioComp owner;

    // *****************************************************************************************
    // *************************************** CONSTRUCTOR *************************************
    public CompareSelectListener(DalsalioComp root) {
        owner = root;
    }

    // *****************************************************************************************
    // ******************************************  METHODS *************************************
    // *************************************************************************************************
    // *********************************** actionPerformed  ************************************
    @Override
    public final void actionPerformed(ActionEvent e) {
        // Index 0 is ignored entirely, so choosing the first entry neither records the command nor
        // moves to a diff.
        if (DalsalioComp.currentInstance.mrgList.getSelectedIndex() > 0) {
            String aet = e.getActionCommand();
            DalsalioComp.currentInstance.curr_Act = aet;
            // Setting the command back to "CBlist" means the next selection made in the list takes
            // the else branch below.
            if (!aet.equals("CBlist")) {
                DalsalioComp.currentInstance.mrgList.setActionCommand("CBlist");
            } else {
                // The list's first two entries come before the diffs, so selected index 5 maps to
                // diff index 3. Both indexes are set before Ndif_Action is called.
                DalsalioComp.currentInstance.tog_Diffs_Index = DalsalioComp.currentInstance.mrgList.getSelectedIndex() - 2;
                DalsalioComp.currentInstance.fir_Diffs_Index = DalsalioComp.currentInstance.mrgList.getSelectedIndex() - 2;
                int dbi = DalsalioComp.currentInstance.mrgList.getSelectedIndex() - 2;
                owner.Ndif_Action("CBlist");
            }
        }
    }
}
