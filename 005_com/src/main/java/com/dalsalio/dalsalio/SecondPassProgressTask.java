package com.dalsalio.dalsalio;

/**
 * Moves the progress bar to the compare worker's position in its input.
 */
public final class SecondPassProgressTask implements Runnable {

    public final int maximum;
    public final int value;
    public final DalsalioComp comp;

    public SecondPassProgressTask(int max, int val, DalsalioComp c) {
        this.maximum = max;
        this.value = val;
        this.comp = c;
    }

    public final void run() {
        comp.jifProgress.setMaximum(maximum);
        comp.jifProgress.setValue(value);
        comp.jifProgress.paintImmediately(0, 0, comp.jifProgress.getWidth(), comp.jifProgress.getHeight());
    }
}
