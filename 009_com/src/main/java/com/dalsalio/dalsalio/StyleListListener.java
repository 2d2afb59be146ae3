package com.dalsalio.dalsalio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Choosing a style in the StyleDialog list sets its colours and fonts and shows them in the samples.
 */
public class StyleListListener implements ItemListener {
   public final StyleDialog dialog;

   public StyleListListener(StyleDialog dialog) {
      this.dialog = dialog;
   }

   public final void itemStateChanged(ItemEvent e) {
      StyleDialog.refreshStyle(dialog);
   }
}
