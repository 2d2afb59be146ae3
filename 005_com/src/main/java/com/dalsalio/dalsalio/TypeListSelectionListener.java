package com.dalsalio.dalsalio;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Shows the font of the style picked in the style list in the font controls.
 */
public final class TypeListSelectionListener implements ListSelectionListener {

    public final FontDialog dialog;

    public TypeListSelectionListener(FontDialog fd) {
        this.dialog = fd;
    }

    public final void valueChanged(ListSelectionEvent e) {
        FontDialog.syncSelectionOf(dialog);
    }
}
