package com.dalsalio.dalsalio;

/**
 * Shows a message in the status line and paints it at once.
 */
public final class StatusMessageTask implements Runnable {

    public final String message;
    public final DalsalioComp comp;

    public StatusMessageTask(String s, DalsalioComp c) {
        this.message = s;
        this.comp = c;
    }

    public final void run() {
        comp.jifStatus.setText(message);
        comp.jifStatus.paintImmediately(0, 0, comp.jifStatus.getWidth(), comp.jifStatus.getHeight());
    }
}
