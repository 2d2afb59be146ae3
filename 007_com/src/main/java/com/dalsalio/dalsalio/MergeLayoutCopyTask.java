/*
 * Reapplies the merge comp's layout: the together view when split_View is false, otherwise a
 * horizontal or vertical split chosen by split_Vert. When ReBu.flag is nonzero, the later checks
 * still run and Vert_Action always runs last.
 */
package com.dalsalio.dalsalio;

class MergeLayoutCopyTask implements Runnable {
    private final DalsalioMerge merge;

    MergeLayoutCopyTask(DalsalioMerge merge) {
        this.merge = merge;
    }

    public void run() {
        boolean flag = (ReBu.flag != 0);
        if(!DalsalioMerge.getComp(merge).split_View) {
            DalsalioMerge.getComp(merge).Toge_Action();
            if(!flag) return;
        }
        if(!DalsalioMerge.getComp(merge).split_Vert) {
            DalsalioMerge.getComp(merge).Hori_Action();
            if(!flag) return;
        }
        DalsalioMerge.getComp(merge).Vert_Action();
    }
}
