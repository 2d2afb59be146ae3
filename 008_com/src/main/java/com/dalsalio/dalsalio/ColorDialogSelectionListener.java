/*
 * Forwards every list selection change to ColorDialog.updateSelection for the dialog given at
 * construction, and never reads the event itself.
 */
package com.dalsalio.dalsalio;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ColorDialogSelectionListener
          implements ListSelectionListener {
    ColorDialogSelectionListener(ColorDialog colorDialog) {
        this.colorDialog = colorDialog;
    }

    public void valueChanged(ListSelectionEvent e) {
        ColorDialog.updateSelection(colorDialog);
    }

    private final ColorDialog colorDialog;
}
