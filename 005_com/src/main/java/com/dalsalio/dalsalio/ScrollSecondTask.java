package com.dalsalio.dalsalio;

import java.awt.Rectangle;

/**
 * Scrolls the second pane of the split view so the given text offset shows.
 */
public final class ScrollSecondTask implements Runnable {

    public final int offset;
    public final DalsalioComp comp;

    public ScrollSecondTask(int off, DalsalioComp c) {
        this.offset = off;
        this.comp = c;
    }

    public final void run() {
        try {
            Rectangle r = comp.jiftex2.modelToView(offset);
            if (r != null) {
                comp.jiftex2.scrollRectToVisible(r);
            }
        } catch (Exception e) {
            System.err.println("Scroll: Bad Loc.");
        }
        comp.rigp.paintImmediately(0, 0, comp.rigp.getWidth(), comp.rigp.getHeight());
    }
}
