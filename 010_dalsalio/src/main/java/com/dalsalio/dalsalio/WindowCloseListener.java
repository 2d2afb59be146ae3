package com.dalsalio.dalsalio;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the ToolbarOptsDialog (title bar or Escape) acts as Cancel.
 */
public class WindowCloseListener extends WindowAdapter {

  public final ToolbarOptsDialog dialog;

  public WindowCloseListener(ToolbarOptsDialog dialog) {
    this.dialog = dialog;
  }

  public final void windowClosing (WindowEvent event) {
    OkCancelListener.restore (this.dialog);
    this.dialog.setVisible (false);
  }
}
