package com.dalsalio.dalsalio;

import java.awt.Rectangle;

/**
 * Scrolls the first pane of the split view so the given text offset shows.
 */
public final class ScrollFirstTask implements Runnable {

    public final int offset;
    public final DalsalioComp comp;

    public ScrollFirstTask(int off, DalsalioComp c) {
        this.offset = off;
        this.comp = c;
    }

    public final void run() {
        try {
            Rectangle r = comp.jiftex1.modelToView(offset);
            if (r != null) {
                comp.jiftex1.scrollRectToVisible(r);
            }
        } catch (Exception e) {
            System.err.println("Scroll: Bad Loc.");
        }
        comp.lefp.paintImmediately(0, 0, comp.lefp.getWidth(), comp.lefp.getHeight());
    }
}
