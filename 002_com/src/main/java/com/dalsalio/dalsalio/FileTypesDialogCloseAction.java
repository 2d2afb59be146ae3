/*
 * Swing action that hides its FileTypesDialog each time it fires, keeping the window for later
 * display.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FileTypesDialogCloseAction extends AbstractAction {
final FileTypesDialog dialog;
FileTypesDialogCloseAction(FileTypesDialog dialog) {this.dialog = dialog;}
@Override
public void actionPerformed (ActionEvent event) {
  this.dialog.setVisible (false);
}
}
