/*
 * Holds one DalsalioComp and passes run() straight to its RePaint_Immed, with no checks.
 */
package com.dalsalio.dalsalio;

// Runs RePaint_Immed on the owner.
class RepaintImmediateRetryTask implements Runnable {

        final DalsalioComp owner;

        RepaintImmediateRetryTask(DalsalioComp inOwner)
        { owner = inOwner; }

        public void run() {
            owner.RePaint_Immed();
        }
}
