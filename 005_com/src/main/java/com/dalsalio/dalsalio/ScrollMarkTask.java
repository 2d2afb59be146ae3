package com.dalsalio.dalsalio;

import java.awt.Rectangle;

/**
 * Scrolls the combined pane of the single view so the given text offset shows.
 */
public final class ScrollMarkTask implements Runnable {

    public final int offset;
    public final DalsalioComp comp;

    public ScrollMarkTask(int off, DalsalioComp c) {
        this.offset = off;
        this.comp = c;
    }

    public final void run() {
        try {
            Rectangle r = comp.jiftext.modelToView(offset);
            if (r != null) {
                comp.jiftext.scrollRectToVisible(r);
            }
        } catch (Exception e) {
            System.err.println("Scroll: Bad Loc.");
        }
        comp.togp.paintImmediately(0, 0, comp.togp.getWidth(), comp.togp.getHeight());
    }
}
