package com.dalsalio.dalsalio;

/**
 * Queued by TabChangeListener after a tab of the TabdStylDialog was chosen and the tab's default
 * button made the dialog's default button: gives that button the focus (as DefaultButtonFocuser
 * does for the TabdOptsDialog).
 */
class StylTabButtonFocuser implements Runnable {
    final TabChangeListener owner;

    StylTabButtonFocuser(TabChangeListener owner) {
        this.owner = owner;
    }

    public void run() {
        owner.dialog.getRootPane().getDefaultButton().requestFocus();
        owner.dialog.getRootPane().getDefaultButton().grabFocus();
    }
}
