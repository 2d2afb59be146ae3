package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CompareSelectListener implements ActionListener {
    // Reference to Dalsalio main class
    public final Dalsalio owner;

    // *****************************************************************************************
    // *************************************** CONSTRUCTOR *************************************
    public CompareSelectListener(Dalsalio root) {
        owner = root;
    }

    // *****************************************************************************************
    // ******************************************  METHODS *************************************
    // *************************************************************************************************
    // *********************************** actionPerformed  ************************************
    @Override
    public final void actionPerformed(ActionEvent e) {
        // Index 0 never navigates.
        if (Dalsalio.diffSelector.getSelectedIndex() > 0) {
            String aet = e.getActionCommand();
            Dalsalio.Curr_Act = aet;
            // Any other command only resets the combo's action command, so the next selection
            // event navigates.
            if (!aet.equals("CBlist")) {
                Dalsalio.diffSelector.setActionCommand("CBlist");
            } else {
                // List entries are offset by two: index 2 is block 0, and index 1 gives -1.
                Dalsalio.currentBlock = Dalsalio.diffSelector.getSelectedIndex() - 2;
                Dalsalio.diffIndex = Dalsalio.diffSelector.getSelectedIndex() - 2;
                int dbi = Dalsalio.diffSelector.getSelectedIndex() - 2;
                owner.gotoNextDiff("CBlist");
            }
        }
    }
}
