package com.dalsalio.dalsalio;

import java.text.MessageFormat;

import javax.swing.SwingUtilities;

public final class MergeDoneTask implements Runnable {
    
    public final Dalsalio owner;
    
    public MergeDoneTask(Dalsalio dalsalio) {
        owner = dalsalio;
    }
    
    @Override
    public final void run() {
        // Each run decrements lastVisibleRow. For example, 3 requeues twice and does the final
        // work on the third run; a value of 1 or less finishes at once.
        Dalsalio.lastVisibleRow--;
        if(Dalsalio.lastVisibleRow>0) {
            SwingUtilities.invokeLater(this);// requeue until the counter runs out
        } else {
            owner.gotoNextDiff("true");
            String sm_MergeDone = MessageBundle.getString("sm_MergeDone");
            // currentChange+1 makes the shown index 1-based. markPositions.size() is the total
            // count.
            Object[] messageArguments = {new Integer((Dalsalio.currentChange+1)), new Integer(Dalsalio.markPositions.size())};
            MessageFormat formatter = new MessageFormat(sm_MergeDone);
            Dalsalio.statusField.setText(formatter.format(messageArguments));
            Dalsalio.statusField.paintImmediately(0,0, Dalsalio.statusField.getWidth(), Dalsalio.statusField.getHeight());
        }
    }
}
