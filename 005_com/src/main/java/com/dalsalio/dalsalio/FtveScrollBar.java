/*
 * Scroll bar whose updateUI installs a delegate built by MotifScrollBarSizeUI for this bar.
 */
package com.dalsalio.dalsalio;

import javax.swing.JScrollBar;

public final class FtveScrollBar extends JScrollBar {
   public FtveScrollBar(int orientation) {
      super(orientation);
   }

   public final void updateUI() {
      this.setUI(MotifScrollBarSizeUI.newScrollBarUI(this));
   }
}
