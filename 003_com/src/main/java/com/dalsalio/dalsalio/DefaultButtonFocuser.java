/*
 * Runnable that moves keyboard focus to the default button of the root pane of the dialog held by
 * the owning tab-change listener, using both requestFocus and grabFocus.
 */
package com.dalsalio.dalsalio;

class DefaultButtonFocuser implements Runnable {

    final TabdOptsTabChangeListener owner;

    DefaultButtonFocuser(final TabdOptsTabChangeListener mainDialog) {
        owner = mainDialog;
    }

    @Override
    public void run() {
        TabdOptsDialog.rootPaneOf(owner.dialog).getDefaultButton().requestFocus();
        TabdOptsDialog.rootPaneOf(owner.dialog).getDefaultButton().grabFocus();
    }
}
