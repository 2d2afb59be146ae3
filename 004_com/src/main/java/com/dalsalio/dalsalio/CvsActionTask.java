/*
 * Deferred unit of work bound to one DalsalioComp, calling Ocvs_Action and then updating that
 * owner's flag.
 */
package com.dalsalio.dalsalio;

// Runs Ocvs_Action and clears isaoCVS.
final class CvsActionTask implements Runnable {

        final DalsalioComp owner;

        CvsActionTask(DalsalioComp inOwner)
        { owner = inOwner; }

        public void run() {
            owner.Ocvs_Action();
            // Reached only when Ocvs_Action returns; if it throws, isaoCVS stays set.
            owner.isaoCVS = false;
        }
}
