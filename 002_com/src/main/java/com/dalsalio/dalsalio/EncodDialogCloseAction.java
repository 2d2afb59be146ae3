/*
 * Swing action that hides its EncodDialog each time it fires, keeping the window for later
 * display.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EncodDialogCloseAction extends AbstractAction {
  final EncodDialog dialog;
EncodDialogCloseAction(EncodDialog dialog) {this.dialog = dialog;}
@Override
public void actionPerformed(ActionEvent event) {
  this.dialog.setVisible(false);
}
}
