package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

// Re-queues itself via SwingUtilities.invokeLater while the owner's defer
// counter is still positive, then starts a DeferredWorker.
class DeferredStartTask implements Runnable {

        final DalsalioComp owner;

        DeferredStartTask(DalsalioComp inOwner)
        { owner = inOwner; }

        public void run() {
            int[] flags = (ReBu.flag == 0) ? new int[0] : null;  // non-null in the normal state (ReBu.flag 0)
            owner.rats--;
            if (owner.rats > 0) {
                SwingUtilities.invokeLater(this);
                if (flags != null) {
                    return;
                }
            }
            new DeferredWorker(this).start();
        }
}
