package com.dalsalio.dalsalio;

/**
 * Paints the combined pane and its meter at once after the lazy rebuild of the combined view.
 */
public final class TogeReadyTask implements Runnable {

    public final DalsalioComp comp;

    public TogeReadyTask(DalsalioComp c) {
        this.comp = c;
    }

    public final void run() {
        comp.togp.paintImmediately(0, 0, comp.togp.getWidth(), comp.togp.getHeight());
        comp.guiftog_Scm.paintImmediately(0, 0, comp.guiftog_Scm.getWidth(), comp.guiftog_Scm.getHeight());
    }
}
