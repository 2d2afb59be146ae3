/*
 * Runs one layout action on the DalsalioMerge component: Toge_Action when split_View is false,
 * else Hori_Action when split_Vert is false, else Vert_Action.
 */
package com.dalsalio.dalsalio;

class ApplyLayoutTask implements Runnable {

    final DalsalioMerge merge;

    ApplyLayoutTask(DalsalioMerge merge) {
        this.merge = merge;
    }

    @Override
    public void run() {
        // When ReBu.flag is 0, each branch returns after its action, so exactly one action runs.
        boolean _z = (ReBu.flag != 0);
        if (!DalsalioMerge.getComp(merge).split_View) {
            DalsalioMerge.getComp(merge).Toge_Action();
            if (!_z) return;
        }
        if (!DalsalioMerge.getComp(merge).split_Vert) {
            DalsalioMerge.getComp(merge).Hori_Action();
            if (!_z) return;
        }
        DalsalioMerge.getComp(merge).Vert_Action();
    }
}
