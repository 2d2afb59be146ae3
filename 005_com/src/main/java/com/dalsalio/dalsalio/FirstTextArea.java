package com.dalsalio.dalsalio;

import javax.swing.JTextArea;

public final class FirstTextArea extends JTextArea {
   public final void updateUI() {
      // Reinstalls the line-wrapping UI on every UI refresh, bound to the current
      // DalsalioComp.currentInstance.
      this.setUI(LineWrapTextAreaUI.newTextAreaUI(this, 11, DalsalioComp.currentInstance));
   }
}
