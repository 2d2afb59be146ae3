package com.dalsalio.dalsalio;

// Runs a compare without a follow-up command.
final class CompareResetTask implements Runnable {

        final DalsalioComp owner;

        CompareResetTask(DalsalioComp inOwner)
        { owner = inOwner; }

        public void run() {
            owner.Compare_Act_Next = null;
            owner.Compare_Action(false);
        }
}
