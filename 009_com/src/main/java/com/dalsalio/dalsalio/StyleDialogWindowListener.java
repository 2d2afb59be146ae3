package com.dalsalio.dalsalio;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the StyleDialog acts as Cancel: OKHit stays false.
 */
public class StyleDialogWindowListener extends WindowAdapter {
   public final StyleDialog dialog;

   public StyleDialogWindowListener(StyleDialog dialog) {
      this.dialog = dialog;
   }

   public final void windowClosing(WindowEvent e) {
      dialog.setVisible(false);
   }
}
