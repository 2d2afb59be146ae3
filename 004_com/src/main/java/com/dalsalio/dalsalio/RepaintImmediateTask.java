/*
 * Bound to one DalsalioComp; running it only delegates to RePaint_Immed and adds no state.
 */
package com.dalsalio.dalsalio;

// Runs RePaint_Immed on the owner.
class RepaintImmediateTask implements Runnable {

        final DalsalioComp owner;

        RepaintImmediateTask(DalsalioComp inOwner)
        { owner = inOwner; }

        public void run() {
            owner.RePaint_Immed();
        }
}
