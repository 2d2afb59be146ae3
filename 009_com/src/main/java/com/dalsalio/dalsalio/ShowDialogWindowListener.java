package com.dalsalio.dalsalio;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the ShowDialog acts as Cancel: the Current_* values stay as they were.
 */
public class ShowDialogWindowListener extends WindowAdapter {
   public final ShowDialog dialog;

   public ShowDialogWindowListener(ShowDialog dialog) {
      this.dialog = dialog;
   }

   public final void windowClosing(WindowEvent e) {
      dialog.setVisible(false);
   }
}
