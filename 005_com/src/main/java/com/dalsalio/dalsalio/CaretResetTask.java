package com.dalsalio.dalsalio;

/**
 * Puts the carets of the text panes back at the start before a new compare result is shown.
 */
public final class CaretResetTask implements Runnable {

    public final DalsalioComp comp;

    public CaretResetTask(DalsalioComp c) {
        this.comp = c;
    }

    public final void run() {
        comp.jiftext.setCaretPosition(0);
        comp.jiftex1.setCaretPosition(0);
        comp.jiftex2.setCaretPosition(0);
    }
}
