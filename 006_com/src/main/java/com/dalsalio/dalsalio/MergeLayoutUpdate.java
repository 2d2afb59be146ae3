/*
 * Runnable that re-applies the merge view's layout from its flags. It calls Toge_Action when split
 * view is off, Hori_Action when split but not vertical, and Vert_Action otherwise.
 */
package com.dalsalio.dalsalio;

class MergeLayoutUpdate implements Runnable {
    final DalsalioMerge merge;

    MergeLayoutUpdate(DalsalioMerge m) {
        this.merge = m;
    }

    @Override
    public void run() {
        // split_View is checked first, so split_Vert has no effect when split view is off.
        if (!DalsalioMerge.getMerge(this.merge).split_View) {
            DalsalioMerge.getMerge(this.merge).Toge_Action();
            return;
        }
        if (!DalsalioMerge.getMerge(this.merge).split_Vert) {
            DalsalioMerge.getMerge(this.merge).Hori_Action();
            return;
        }
        DalsalioMerge.getMerge(this.merge).Vert_Action();
    }
}
