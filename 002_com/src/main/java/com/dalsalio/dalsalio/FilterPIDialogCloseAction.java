/*
 * Swing action that hides its FilterPIDialog each time it fires, keeping the window for later
 * display.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FilterPIDialogCloseAction extends AbstractAction {
  final FilterPIDialog dialog;
FilterPIDialogCloseAction(FilterPIDialog dialog) {this.dialog = dialog;}
@Override
public void actionPerformed(ActionEvent event) {
  this.dialog.setVisible(false);
}
}
