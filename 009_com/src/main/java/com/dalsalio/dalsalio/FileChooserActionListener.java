/*
 * Routes chooser button commands to the dialog: CancelSelection calls cancelSelection,
 * ProceedSelection calls proceedSelection, and any other command is ignored.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class FileChooserActionListener implements ActionListener {
  public final FileChooserDialog dialog;

  public FileChooserActionListener(FileChooserDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent evt) {
    String command = evt.getActionCommand();
    // An event with a null command makes equals throw here.
    if (command.equals("CancelSelection")) {
      dialog.cancelSelection();
    } else if (command.equals("ProceedSelection")) {
      dialog.proceedSelection();
    }
  }
}
