/*
 * Runnable that scrolls the merge view back to the top by setting the scroll bar for the current
 * mode to 0. That is togpScroll_Bar outside split view and guifScroll_Bar in split view.
 */
package com.dalsalio.dalsalio;

class MergeScrollReset implements Runnable {
    final MergeContext context;

    MergeScrollReset(MergeContext ctx) {
        this.context = ctx;
    }

    @Override
    public void run() {
        if (!DalsalioMerge.getMerge(this.context.merge).split_View) {
            DalsalioMerge.getMerge(this.context.merge).togpScroll_Bar
                    .setValue(0);
            return;
        }
        DalsalioMerge.getMerge(this.context.merge).guifScroll_Bar.setValue(0);
    }
}
