/*
 * Swing action that hides its EvaluDialog each time it fires, keeping the window for later
 * display.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EvaluDialogCloseAction extends AbstractAction {
  final EvaluDialog dialog;
  EvaluDialogCloseAction(EvaluDialog dialog) {this.dialog = dialog;}
  @Override
  public void actionPerformed(ActionEvent event) {
    this.dialog.setVisible(false);
  }
}
