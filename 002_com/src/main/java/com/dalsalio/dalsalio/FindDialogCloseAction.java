/*
 * Swing action that hides its FindDialog each time it fires, keeping the window for later display.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FindDialogCloseAction extends AbstractAction {
  final FindDialog dialog;
FindDialogCloseAction(FindDialog dialog) {this.dialog = dialog;}
@Override
public void actionPerformed(ActionEvent event) {
  this.dialog.setVisible(false);
}
}
