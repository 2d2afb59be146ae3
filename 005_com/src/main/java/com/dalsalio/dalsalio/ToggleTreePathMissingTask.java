package com.dalsalio.dalsalio;

/**
 * Shows in the status line the path of a difference that is not visible in the combined folder tree
 * (collapsed or filtered out).
 */
public final class ToggleTreePathMissingTask implements Runnable {

    public final String pathText;
    public final DalsalioComp comp;

    public ToggleTreePathMissingTask(String s, DalsalioComp c) {
        this.pathText = s;
        this.comp = c;
    }

    public final void run() {
        comp.jifStatus.setText(pathText);
        comp.jifStatus.paintImmediately(0, 0, comp.jifStatus.getWidth(), comp.jifStatus.getHeight());
    }
}
