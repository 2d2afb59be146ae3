package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * OK and Cancel of the StyleDialog: both hide it, only OK sets OKHit, which the caller reads.
 */
public class StyleDialogActions implements ActionListener {
   public final StyleDialog dialog;

   public StyleDialogActions(StyleDialog dialog) {
      this.dialog = dialog;
   }

   public final void actionPerformed(ActionEvent e) {
      if (e.getActionCommand().equals("OK")) {
         dialog.OKHit = true;
      }
      dialog.setVisible(false);
   }
}
