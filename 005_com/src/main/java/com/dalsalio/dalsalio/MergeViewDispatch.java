/*
 * A Runnable that reapplies the merge view mode. split_View is tested first, so split_Vert only
 * matters when split_View is true: then false picks Hori_Action and true picks Vert_Action.
 */
package com.dalsalio.dalsalio;

public final class MergeViewDispatch implements Runnable {

    public final DalsalioMerge merge;

    public MergeViewDispatch(DalsalioMerge mm) {

        this.merge = mm;

    }


    public final void run() {

        if (!DalsalioMerge.getComp(merge).split_View) {
            DalsalioMerge.getComp(merge).Toge_Action();
        } else if (!DalsalioMerge.getComp(merge).split_Vert) {
            DalsalioMerge.getComp(merge).Hori_Action();
        } else {
            DalsalioMerge.getComp(merge).Vert_Action();
        }

    }

}
