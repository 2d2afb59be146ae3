/*
 * Swing action that hides its ConfirmAgain dialog each time it fires; setVisible(false) hides the
 * window without disposing it, so it can be shown again.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ConfirmAgainCloseAction extends AbstractAction {
final ConfirmAgain dialog;
ConfirmAgainCloseAction(ConfirmAgain dialog) {this.dialog = dialog;}
@Override
public void actionPerformed (ActionEvent event) {
  this.dialog.setVisible (false);
}
}
