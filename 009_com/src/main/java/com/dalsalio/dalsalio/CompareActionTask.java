/*
 * Runs the owner's compare action as a queued task, passing true when the shared dirty or busy
 * flag is set and false only when both are clear.
 */
package com.dalsalio.dalsalio;

public final class CompareActionTask implements Runnable {

    public final Dalsalio owner;

    public CompareActionTask(Dalsalio dalsalio) {
        owner = dalsalio;
    }

    @Override
    public final void run() {
        if (!Dalsalio.dirty && !Dalsalio.busy) {
            owner.Compare_Action(false);
        } else {
            owner.Compare_Action(true);
        }
    }
}
