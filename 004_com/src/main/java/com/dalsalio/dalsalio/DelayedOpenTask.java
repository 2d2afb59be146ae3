package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

// Re-queues itself via SwingUtilities.invokeLater while the CLI open delay
// counter is still positive, then runs Open1_Action(false, false, false).
final class DelayedOpenTask implements Runnable {

        final DalsalioComp owner;

        DelayedOpenTask(DalsalioComp inOwner)
        { owner = inOwner; }

        public void run() {
            int[] flags = ReBu.flags();
            DalsalioCLI.openDelayCount--;
            if (DalsalioCLI.openDelayCount > 0) {
                SwingUtilities.invokeLater(this);
                if (flags != null) {
                    return;
                }
            }
            owner.Open1_Action(false, false, false);
        }
}
