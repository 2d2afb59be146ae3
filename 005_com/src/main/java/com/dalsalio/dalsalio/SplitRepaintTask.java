package com.dalsalio.dalsalio;

/**
 * Paints the split panes and their meters at once after the lazy rebuild of the split view.
 */
public final class SplitRepaintTask implements Runnable {

    public final DalsalioComp comp;

    public SplitRepaintTask(DalsalioComp c) {
        this.comp = c;
    }

    public final void run() {
        comp.lefp.paintImmediately(0, 0, comp.lefp.getWidth(), comp.lefp.getHeight());
        comp.rigp.paintImmediately(0, 0, comp.rigp.getWidth(), comp.rigp.getHeight());
        comp.guif1st_Scm.paintImmediately(0, 0, comp.guif1st_Scm.getWidth(), comp.guif1st_Scm.getHeight());
        comp.guif2nd_Scm.paintImmediately(0, 0, comp.guif2nd_Scm.getWidth(), comp.guif2nd_Scm.getHeight());
    }
}
