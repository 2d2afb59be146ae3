package com.dalsalio.dalsalio;

/**
 * Repaints the merge pane and the meters of the current view after a merge block was selected.
 */
public final class MergeBlockRepaintTask implements Runnable {

    public final DalsalioComp comp;

    public MergeBlockRepaintTask(DalsalioComp c) {
        this.comp = c;
    }

    public final void run() {
        comp.mrgsp.paintImmediately(0, 0, comp.mrgsp.getWidth(), comp.mrgsp.getHeight());
        if (!comp.split_View) {
            comp.guiftog_Scm.paintImmediately(0, 0, comp.guiftog_Scm.getWidth(), comp.guiftog_Scm.getHeight());
        } else {
            comp.guif1st_Scm.paintImmediately(0, 0, comp.guif1st_Scm.getWidth(), comp.guif1st_Scm.getHeight());
            comp.guif2nd_Scm.paintImmediately(0, 0, comp.guif2nd_Scm.getWidth(), comp.guif2nd_Scm.getHeight());
        }
    }
}
