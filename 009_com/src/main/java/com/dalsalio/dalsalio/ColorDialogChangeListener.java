/*
 * Forwards every change event from a color-dialog control to ColorDialog.onColorTypeChanged,
 * passing along the dialog given at construction.
 */
package com.dalsalio.dalsalio;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class ColorDialogChangeListener implements ChangeListener {

  public final ColorDialog dialog;

  public ColorDialogChangeListener(ColorDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void stateChanged(ChangeEvent evt) {
    ColorDialog.onColorTypeChanged(dialog);
  }
}
