/*
 * Scrolls the merge comp back to the start. In the together view it resets togpScroll_Bar,
 * otherwise guifScroll_Bar; when ReBu.fallThrough is true, both are reset.
 */
package com.dalsalio.dalsalio;

class ScrollResetTask implements Runnable {
    private final MergeHolder holder;

    ScrollResetTask(MergeHolder holder) {
        this.holder = holder;
    }

    public void run() {
        if(!DalsalioMerge.getComp(MergeHolder.getMerge(holder)).split_View) {
            DalsalioMerge.getComp(MergeHolder.getMerge(holder)).togpScroll_Bar.setValue(0);
            if(!ReBu.fallThrough) return;
        }
        DalsalioMerge.getComp(MergeHolder.getMerge(holder)).guifScroll_Bar.setValue(0);
    }
}
