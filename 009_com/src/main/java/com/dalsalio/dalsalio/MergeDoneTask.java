/*
 * Waits out a countdown on the event thread, then refreshes the difference display and reports
 * merge progress in the status bar.
 */
package com.dalsalio.dalsalio;

import java.text.MessageFormat;

import javax.swing.SwingUtilities;

public final class MergeDoneTask implements Runnable {
    
    public final DalsalioComp owner;
    
    public MergeDoneTask(DalsalioComp dalsalio) {
        owner = dalsalio;
    }
    
    @Override
    public final void run() {
        // Each run takes one from the shared rats counter and requeues itself while it stays
        // positive, so with rats at 3 the finishing branch runs on the third pass, after the
        // events queued meanwhile.
        DalsalioComp.currentInstance.rats--;
        if(DalsalioComp.currentInstance.rats>0) {
            SwingUtilities.invokeLater(this);// requeue until the counter runs out
        } else {
            owner.Ndif_Action("true");
            String sm_MergeDone = ReBu.grbGet("sm_MergeDone");
            // Arguments are the 1-based block number and the block count: index 2 of 5 blocks
            // shows 3 and 5.
            Object[] messageArguments = {new Integer((DalsalioComp.currentInstance.merge_Block_Index+1)), new Integer(DalsalioComp.currentInstance.merge_Blocks.size())};
            MessageFormat formatter = new MessageFormat(sm_MergeDone);
            DalsalioComp.currentInstance.jifStatus.setText(formatter.format(messageArguments));
            DalsalioComp.currentInstance.jifStatus.paintImmediately(0,0, DalsalioComp.currentInstance.jifStatus.getWidth(), DalsalioComp.currentInstance.jifStatus.getHeight());
        }
    }
}
