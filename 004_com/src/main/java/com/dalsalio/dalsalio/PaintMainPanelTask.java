/*
 * Paints the owner component itself, not gcon, over its full current bounds, without checking any
 * change counters first.
 */
package com.dalsalio.dalsalio;

// Unconditionally repaints the main panel immediately.
class PaintMainPanelTask implements Runnable {

        final DalsalioComp owner;

        PaintMainPanelTask(DalsalioComp inOwner)
        { owner = inOwner; }

        public void run() {
            owner.paintImmediately(0, 0,
                    owner.getWidth(), owner.getHeight());
        }
}
