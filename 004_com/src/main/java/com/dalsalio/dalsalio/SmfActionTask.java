/*
 * Deferred unit of work bound to one DalsalioComp, calling Osav_Action and then updating that
 * owner's flag.
 */
package com.dalsalio.dalsalio;

// Runs Osav_Action and clears isaoSMF.
final class SmfActionTask implements Runnable {

        final DalsalioComp owner;

        SmfActionTask(DalsalioComp inOwner)
        { owner = inOwner; }

        public void run() {
            owner.Osav_Action();
            // Reached only when Osav_Action returns; if it throws, isaoSMF stays set.
            owner.isaoSMF = false;
        }
}
