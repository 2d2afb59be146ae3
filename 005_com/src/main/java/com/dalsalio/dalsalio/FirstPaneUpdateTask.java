package com.dalsalio.dalsalio;

/**
 * Shows the start of the newly filled panes: carets to the top and the panes painted at once.
 */
public final class FirstPaneUpdateTask implements Runnable {

    public final DalsalioComp comp;

    public FirstPaneUpdateTask(DalsalioComp c) {
        this.comp = c;
    }

    public final void run() {
        comp.jiftex1.setCaretPosition(0);
        comp.jiftex2.setCaretPosition(0);
        comp.lefp.paintImmediately(0, 0, comp.lefp.getWidth(), comp.lefp.getHeight());
        comp.rigp.paintImmediately(0, 0, comp.rigp.getWidth(), comp.rigp.getHeight());
    }
}
