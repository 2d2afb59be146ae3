/*
 * Forwards each change event from the source it is registered on to ColorDialog.onColorChange,
 * passing the dialog given at construction.
 */
package com.dalsalio.dalsalio;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ColorDialogChangeListener implements ChangeListener {

    private final ColorDialog dialog;

    ColorDialogChangeListener(ColorDialog dialog) {
        this.dialog = dialog;
    }

    public void stateChanged(ChangeEvent e) {
        ColorDialog.onColorChange(dialog);
    }
}
