package com.dalsalio.dalsalio;

/**
 * Deferred scroll-bar reset runnable. Resets the scroll bar of the
 * current view (combined or split) to position 0.
 */
final class ScrollResetTask implements Runnable {

    private final DalsalioMerge merge;

    ScrollResetTask(DalsalioMerge merge) {
        this.merge = merge;
    }

    @Override
    public void run() {
        if (!DalsalioMerge.getComp(merge).split_View) {
            DalsalioMerge.getComp(merge).togpScroll_Bar.setValue(0);
        } else {
            DalsalioMerge.getComp(merge).guifScroll_Bar.setValue(0);
        }
    }
}
