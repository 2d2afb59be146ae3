package com.dalsalio.dalsalio;

/**
 * Deferred view-layout runnable. Determines which layout (combined,
 * horizontal, or vertical) to apply based on the current split state
 * and invokes the matching layout method on the merge view object.
 */
final class ViewLayoutTask implements Runnable {

    private final DalsalioMerge merge;

    ViewLayoutTask(DalsalioMerge merge) {
        this.merge = merge;
    }

    @Override
    public void run() {
        if (!DalsalioMerge.getComp(merge).split_View) {
            DalsalioMerge.getComp(merge).Toge_Action();
        } else if (!DalsalioMerge.getComp(merge).split_Vert) {
            DalsalioMerge.getComp(merge).Hori_Action();
        } else {
            DalsalioMerge.getComp(merge).Vert_Action();
        }
    }
}
