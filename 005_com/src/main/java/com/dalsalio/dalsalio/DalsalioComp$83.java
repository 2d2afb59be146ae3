package com.dalsalio.dalsalio;

import javax.swing.JScrollBar;

public final class DalsalioComp$83 extends JScrollBar {
   public DalsalioComp$83(int orientation) {
      super(orientation);
   }

   public final void updateUI() {
      // Keeps the Motif-sized scroll bar UI across every UI refresh, including construction.
      this.setUI(MotifScrollBarSizeUI.newScrollBarUI(this));
   }
}
