package com.dalsalio.dalsalio;

/**
 * Shows in the status line the path of a difference that is not visible in the first folder tree
 * (collapsed or filtered out).
 */
public final class FirstTreePathMissingTask implements Runnable {

    public final String pathText;
    public final DalsalioComp comp;

    public FirstTreePathMissingTask(String s, DalsalioComp c) {
        this.pathText = s;
        this.comp = c;
    }

    public final void run() {
        comp.jifStatus.setText(pathText);
        comp.jifStatus.paintImmediately(0, 0, comp.jifStatus.getWidth(), comp.jifStatus.getHeight());
    }
}
