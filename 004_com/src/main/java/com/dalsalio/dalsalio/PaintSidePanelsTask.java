/*
 * Paints lefp and then rigp synchronously, each over its full size, without the change or
 * pending-paint checks that PaintPanelsTask applies.
 */
package com.dalsalio.dalsalio;

// Unconditionally repaints both side panels immediately.
class PaintSidePanelsTask implements Runnable {

        final DalsalioComp owner;

        PaintSidePanelsTask(DalsalioComp inOwner)
        { owner = inOwner; }

        public void run() {
            // Sizes are read when the task runs, not when it is created.
            owner.lefp.paintImmediately(0, 0,
                    owner.lefp.getWidth(), owner.lefp.getHeight());
            owner.rigp.paintImmediately(0, 0,
                    owner.rigp.getWidth(), owner.rigp.getHeight());
        }
}
